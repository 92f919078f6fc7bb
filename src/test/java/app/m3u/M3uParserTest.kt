/*
 * Feeds a two-entry playlist through VodKeywords().parse, which reports the header to the first
 * callback and each entry to the second, and checks the collected fields. The playlist exercises a
 * byte-order mark before #EXTM3U, a comma inside a name, a name left empty after the comma, an
 * #EXTVLCOPT line, an #EXTGRP line and a blank line between entries.
 */
package app.m3u

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class M3uParserTest {
    @Test
    fun headerAndEntriesAreReadInOrder() {
        val playlist = """
            |${'\uFEFF'}#EXTM3U x-tvg-url="http://epg.example.test/guide.xml"
            |#EXTINF:-1 tvg-id="one.uk" tvg-chno="7" group-title="News" catchup-days="3",One, HD
            |#EXTVLCOPT:http-user-agent=Player/1.0
            |http://example.test/live/1.ts
            |
            |#EXTINF:5400 tvg-name="Film",
            |#EXTGRP:Movies
            |http://example.test/movie/2.mp4
        """.trimMargin()
        val headers = ArrayList<M3uHeader>()
        val entries = ArrayList<M3uEntry>()
        runBlocking {
            VodKeywords().parse(playlist.byteInputStream(), { headers.add(it) }, { entries.add(it) })
        }
        // Only x-tvg-url is given, so the header's second field stays null.
        assertEquals(listOf(M3uHeader("http://epg.example.test/guide.xml", null)), headers)
        assertEquals(2, entries.size)
        val live = entries[0]
        // The name is everything after the attribute list's comma, so the inner comma of "One, HD"
        // stays in it.
        assertEquals("One, HD", live.name)
        assertEquals("News", live.groupTitle)
        assertEquals(7, live.tvgChno)
        assertEquals(3, live.catchUpDays)
        // A duration of -1 yields null, while 5400 on the second entry is kept as seconds.
        assertNull(live.durationSeconds)
        assertEquals("Player/1.0", live.userAgent)
        val movie = entries[1]
        // The empty text after the comma falls back to the tvg-name attribute, and #EXTGRP
        // supplies the group.
        assertEquals("Film", movie.name)
        assertEquals("Movies", movie.groupTitle)
        assertEquals(5400, movie.durationSeconds)
        assertEquals("http://example.test/movie/2.mp4", movie.url)
    }
}
