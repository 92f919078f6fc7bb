/*
 * Checks SeriesDetailViewModel.resumeEpisode, which picks the episode to continue from a series'
 * seasons and a playback history list, or returns null. entry builds a SERIES_EPISODE history row
 * at 10 of 100 ms, or 100 of 100 ms when completed, for series 7 unless another id is given.
 */
package app.brarevel.series

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.Series
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SeriesResumeEpisodeTest {
    private val e1 = Episode(id = 11, title = "One", episodeNumber = 1, seasonNumber = 1, watchProgress = 500, lastWatchedAt = 5)
    private val e2 = Episode(id = 12, title = "Two", episodeNumber = 2, seasonNumber = 1)
    private val series = Series(id = 7, name = "Show", seasons = listOf(Season(1, "Season 1", listOf(e1, e2))))

    private fun entry(contentId: Long, at: Long, completed: Boolean = false, seriesId: Long = 7) = PlaybackHistory(
        contentId = contentId, contentType = ContentType.SERIES_EPISODE, seriesId = seriesId, lastWatchedAt = at,
        resumePositionMs = if (completed) 100 else 10, totalDurationMs = 100,
    )

    @Test
    fun historyWinsThenSavedPosition() {
        // The newest unfinished entry of this series names the episode.
        assertEquals(12L, SeriesDetailViewModel.resumeEpisode(series, listOf(entry(11, 1), entry(12, 9), entry(11, 20, completed = true)))?.id)
        // Entries of another series are ignored; the episode with a saved position is used.
        assertEquals(11L, SeriesDetailViewModel.resumeEpisode(series, listOf(entry(12, 9, seriesId = 8)))?.id)
        // With no history and only e2, which has no saved progress, no episode is picked.
        assertNull(SeriesDetailViewModel.resumeEpisode(series.copy(seasons = listOf(Season(1, "S1", listOf(e2)))), emptyList()))
    }
}
