/*
 * Decodes the series-info model with a lenient `Json` to show loose field types normalising. A
 * numeric rating and category id become strings, a string tmdb id becomes a Long, and a missing
 * plot is null. A backdrop sent as the text "[]" reads as an empty list.
 */
package app.serialization

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class SeriesInfoTest {
    @Test
    fun theSeriesInfoObjectReadsItsSnakeCaseKeysLeniently() {
        val json = Json { ignoreUnknownKeys = true }
        val info = json.decodeFromString(
            SeriesInfo.serializer(),
            """{"name":"Show","cover":"http://img/c.jpg","releaseDate":"2020-01-01","rating_5based":4.5,
               "backdrop_path":["http://img/b.jpg"],"episode_run_time":"45","tmdb":"1399","category_id":12,"kinopoisk_url":""}""",
        )
        assertEquals("Show", info.name)
        assertEquals("2020-01-01", info.releaseDate)
        assertEquals("4.5", info.rating5based)
        assertEquals(listOf("http://img/b.jpg"), info.backdropPath)
        assertEquals("45", info.episodeRunTime)
        assertEquals(1399L, info.tmdbId)
        assertEquals("12", info.categoryId)
        assertEquals(null, info.plot)
    }

    @Test
    fun anEmptyBracketedBackdropTextReadsAsNoBackdrop() {
        // The backdrop here is a string holding brackets, not a JSON array, and still yields an
        // empty list.
        val info = Json { ignoreUnknownKeys = true }.decodeFromString(SeriesInfo.serializer(), """{"name":"Show","backdrop_path":"[]"}""")
        assertEquals(emptyList<String>(), info.backdropPath)
    }
}
