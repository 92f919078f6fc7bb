/*
 * Feeds a fixed playback history through a stub repository into GetContinueWatching and checks
 * which entries survive. Live items, nearly finished items and repeated content are removed first,
 * and only then do a limit and a content category cut down the rest.
 */
package app.commands

import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class GetContinueWatchingTest {
    /**
     * Every entry belongs to provider 3 and has a default length of 100 000 ms, so pos alone sets
     * how much of it was watched.
     */
    private fun entry(id: Long, contentId: Long, type: ContentType, pos: Long, total: Long = 100_000L) =
        PlaybackHistory(id = id, contentId = contentId, contentType = type, providerId = 3L,
            resumePositionMs = pos, totalDurationMs = total)

    @Test
    fun dropsLiveAndFinishedAndDedupsBeforeTheLimit() = runBlocking {
        val history = listOf(
            entry(1, 42, ContentType.MOVIE, 10_000),
            entry(2, 42, ContentType.MOVIE, 20_000), // same key as 1: dropped before the limit counts
            entry(3, 7, ContentType.LIVE, 0),
            entry(4, 8, ContentType.MOVIE, 99_000), // 99 % watched: completed
            entry(5, 9, ContentType.SERIES_EPISODE, 5_000),
            entry(6, 10, ContentType.MOVIE, 1_000),
        )
        // Both queries return the whole list whatever limit or providers are asked for, so all the
        // filtering and limiting seen below is done by the use case itself.
        val repo = object : PlaybackHistoryRepository {
            override fun recentHistoryForProvider(limit: Int, providerId: Long): Flow<List<PlaybackHistory>> = flowOf(history)
            override fun recentHistory(limit: Int, providerIds: Set<Long>): Flow<List<PlaybackHistory>> = flowOf(history)
            override suspend fun recordPlayback(history: PlaybackHistory) = Result.success(Unit)
            override suspend fun clearHistory() = Result.success(Unit)
        }
        val useCase = GetContinueWatching(repo)
        // Entry 3 is live, 2 repeats 1 and 4 is finished, which leaves 1, 5 and 6; a limit of 2
        // keeps 1 and 5.
        val picked = useCase.continueWatching(3L, 2, ContentCategory.ALL_VOD, true).first().items
        assertEquals(listOf(1L, 5L), picked.map { it.id })
        // Across providers 3 and 4 with MOVIES, episode 5 is also dropped, which leaves 1 and 6.
        val movies = useCase.forProviders(setOf(3L, 4L), ContentCategory.MOVIES).first().items
        assertEquals(listOf(1L, 6L), movies.map { it.id })
        // Provider id 0 yields nothing, although the stub still holds entries.
        assertEquals(emptyList<PlaybackHistory>(), useCase.continueWatching(0L, 5).first().items)
    }
}
