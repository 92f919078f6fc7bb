/*
 * Feeds MovieSync a stub PlaybackHistoryRepository holding one episode and one movie for provider
 * 1, then checks what getHistory finds. An episode is found by series, season and episode number
 * even under a content id that was never saved, while a movie is matched only by its id and
 * provider.
 */
package sync

import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Result
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MovieSyncTest {
    @Test
    fun anEpisodeSavedUnderAnotherIdIsFoundByItsSeriesSeasonAndNumberAMovieOnlyByItsId() = runBlocking {
        val saved = listOf(
            PlaybackHistory(contentId = 7L, contentType = ContentType.SERIES_EPISODE, providerId = 1L, resumePositionMs = 90_000L,
                seriesId = 3L, seasonNumber = 2, episodeNumber = 5),
            PlaybackHistory(contentId = 8L, contentType = ContentType.MOVIE, providerId = 1L, resumePositionMs = 60_000L),
        )
        // The stub serves the saved list from both read flows, filtering by provider only in
        // recentHistoryForProvider; its write methods succeed without storing anything.
        val history = object : PlaybackHistoryRepository {
            override fun recentHistoryForProvider(limit: Int, providerId: Long) = flowOf(saved.filter { it.providerId == providerId })
            override fun recentHistory(limit: Int, providerIds: Set<Long>) = flowOf(saved)
            override suspend fun recordPlayback(history: PlaybackHistory): Result<Unit> = Result.Success(Unit)
            override suspend fun clearHistory(): Result<Unit> = Result.Success(Unit)
        }
        val sync = MovieSync(history)
        // Id 70 was never saved, yet series 3, season 2, episode 5 finds the episode saved as id 7
        // and returns its 90_000 ms position.
        assertEquals(90_000L, sync.getHistory(70L, ContentType.SERIES_EPISODE, 1L, 3L, 2, 5)?.resumePositionMs)
        // Episode 6 of the same season matches nothing, so the result is null.
        assertNull(sync.getHistory(70L, ContentType.SERIES_EPISODE, 1L, 3L, 2, 6))
        assertEquals(60_000L, sync.getHistory(8L, ContentType.MOVIE, 1L, null, null, null)?.resumePositionMs)
        // Movie 8 asked for under provider 2 is not found, so the lookup is bound to the provider.
        assertNull(sync.getHistory(8L, ContentType.MOVIE, 2L, null, null, null))
    }
}
