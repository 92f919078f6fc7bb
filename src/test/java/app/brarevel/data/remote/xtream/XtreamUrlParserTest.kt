/*
 * Checks pure helpers on fixed strings: parsing stream URLs into kind, server, credentials and
 * stream key; building player_api URLs; reading panel timestamps; and masking credentials in log
 * text.
 */
package app.brarevel.data.remote.xtream

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class XtreamUrlParserTest {
    @Test
    fun parsesKindCredentialsAndStreamKey() {
        // %40 in the password is decoded to "@", and the ".ts" ending is cut from the stream key.
        val live = XtreamUrlParser.parse("http://panel.example:8080/live/joe/p%40ss/1234.ts")!!
        assertEquals(XtreamStreamKind.LIVE, live.kind)
        assertEquals("http://panel.example:8080", live.serverUrl)
        assertEquals("p@ss", live.password)
        assertEquals("1234", live.streamKey)
        val movie = XtreamUrlParser.parse("https://panel.example/iptv/movie/joe/pw/77.mkv")!!
        assertEquals(XtreamStreamKind.MOVIE, movie.kind)
        // A path prefix before the kind segment ("/iptv") stays part of serverUrl.
        assertEquals("https://panel.example/iptv", movie.serverUrl)
        // A user/password/id path with no kind segment is taken as LIVE.
        assertEquals(XtreamStreamKind.LIVE, XtreamUrlParser.parse("http://panel.example/joe/pw/55")!!.kind)
        assertNull(XtreamUrlParser.parse("http://cdn.example/video/playlist.m3u8"))
    }

    @Test
    fun buildsPlayerApiUrlAndReadsTimestamps() {
        assertEquals(
            "http://panel.example/player_api.php?username=joe&password=a%26b&action=get_live_categories",
            XtreamUrlBuilder.buildUrl("panel.example/", "joe", "a&b", "get_live_categories"),
        )
        assertEquals(1_700_000_000_000L, XtreamTimestampParser.parseTimestamp("1700000000"))
        // Read as UTC: 2024-01-01 00:00 is 1704067200 s, plus one day and 3:04:05 (97445 s) gives
        // 1704164645 s.
        assertEquals(1_704_164_645_000L, XtreamTimestampParser.parseTimestamp("2024-01-02 03:04:05"))
        // "Unlimited" maps to Long.MAX_VALUE, so it sorts after every real expiry.
        assertEquals(Long.MAX_VALUE, XtreamTimestampParser.parseTimestamp("Unlimited"))
        assertNull(XtreamTimestampParser.parseTimestamp(" null "))
        // The double space collapses to one, and credentials are masked in both the path form and
        // the query form.
        assertEquals(
            "failed: http://h:80/live/<redacted>/<redacted>/1.ts and /player_api.php?username=<redacted>&password=<redacted>",
            XtreamUrlCodec.normalize("failed:  http://h:80/live/joe/pw/1.ts and /player_api.php?username=joe&password=pw"),
        )
    }
}
