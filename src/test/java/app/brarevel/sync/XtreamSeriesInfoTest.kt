/*
 * Feeds XtreamSeriesInfo.parse a series-info body that mixes text and numeric fields and lists its
 * seasons out of order, then checks how it merges into a stored series row and orders the
 * episodes.
 */
package app.brarevel.sync

import app.brarevel.data.local.entity.SeriesEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class XtreamSeriesInfoTest {
    @Test
    fun detailsAndEpisodesOfSeriesInfo() {
        // The stored row's id 7, not its seriesId 70, is what each parsed episode must point at.
        val stored = SeriesEntity(id = 7, seriesId = 70, name = "Old", plot = "kept", rating = 6f, providerId = 3, syncFingerprint = "", cacheState = "SUMMARY_ONLY")
        // The ids and episode numbers come as both strings and numbers, the rating is text, and
        // season "2" is listed before season "1".
        val body = """{"info":{"name":"New","plot":"","rating":"8.5","backdrop_path":["b.jpg"]},
            "episodes":{"2":[{"id":"902","episode_num":"1","title":"S2E1","container_extension":"mkv"}],
                        "1":[{"id":902,"episode_num":2,"title":"S1E2","info":{"duration_secs":"1500"}},{"id":"901","episode_num":1,"title":"S1E1","season":1}]}}"""
        val (series, episodes) = XtreamSeriesInfo.parse(body, stored)
        // Given values win, a blank one keeps the stored text.
        assertEquals(listOf("New", "kept", "b.jpg"), listOf(series.name, series.plot, series.backdropUrl))
        assertEquals(8.5f, series.rating)
        // Episodes take their listed season, sorted by season then number, as rows of the stored series.
        assertEquals(listOf("S1E1", "S1E2", "S2E1"), episodes.map { it.title })
        assertEquals(listOf(1, 1, 2), episodes.map { it.seasonNumber })
        // Index 1 is S1E2, whose info gives the text "1500" as its duration.
        assertEquals(1500, episodes[1].durationSeconds)
        // Index 2 is S2E1, the only episode with a container extension.
        assertEquals("mkv", episodes[2].containerExtension)
        assertEquals(setOf(7L), episodes.map { it.seriesId }.toSet())
    }
}
