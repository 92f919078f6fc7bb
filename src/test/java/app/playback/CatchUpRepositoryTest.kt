/*
 * Tests the URL builders of CatchUpRepository for a 45 min 30 s programme in UTC.
 * xtreamArchiveUrls builds a path form and a timeshift.php query form. templateUrl fills
 * placeholders from the start, end and now, and for a query-only source it merges the query into
 * the channel's own link.
 */
package app.playback

import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class CatchUpRepositoryTest {
    /**
     * Passing UTC makes the {Y}/{H} fields and the Xtream start text independent of the machine's
     * zone.
     */
    private val utc = TimeZone.getTimeZone("UTC")

    // 2024-01-02 20:15 UTC, a 45 min 30 s programme.
    private val start = 1704226500L
    /**
     * The end is start + 2730 s.
     */
    private val end = start + 45 * 60 + 30

    @Test
    fun xtreamArchiveLinksNameTheStartInTheZoneAndTheLengthInWholeMinutesRoundedUp() {
        val provider = Provider(name = "p", type = ProviderType.XTREAM_CODES, serverUrl = "panel.example:8080/", username = "user one")
        // 2730 s is 45.5 minutes, rounded up to 46, and the start appears as 2024-01-02:20-15 in
        // the given zone.
        assertEquals(
            listOf(
                "http://panel.example:8080/timeshift/user+one/p%26w/46/2024-01-02:20-15/77.ts",
                "http://panel.example:8080/streaming/timeshift.php?username=user+one&password=p%26w&stream=77&start=2024-01-02:20-15&duration=46",
            ),
            CatchUpRepository.xtreamArchiveUrls(provider, "p&w", 77L, start, end, utc),
        )
    }

    @Test
    fun aCatchUpSourceIsFilledWithTheTimesAndAQueryOnlySourceJoinsTheChannelsOwnLink() {
        // now is 600 s past the end and only feeds {lutc}.
        val now = end + 600
        // Here ${start} and {utc} give start in epoch seconds, {utcend} gives the end, and
        // {duration} gives 2730 seconds.
        assertEquals(
            "http://tv.example/arc/2024/01/02/20-15.m3u8?from=$start&to=$end&len=2730",
            CatchUpRepository.templateUrl("http://tv.example/live/1.m3u8", "http://tv.example/arc/{Y}/{m}/{d}/{H}-{M}.m3u8?from=\${start}&to={utcend}&len={duration}", start, end, now, utc),
        )
        // The channel link already has "?token=a", so the source's query is joined with "&" rather
        // than a second "?".
        assertEquals(
            "http://tv.example/live/1.m3u8?token=a&utc=$start&lutc=$now",
            CatchUpRepository.templateUrl("http://tv.example/live/1.m3u8?token=a", "?utc={utc}&lutc={lutc}", start, end, now, utc),
        )
        // A link that already names the times gets the programme's in their place, not a second pair.
        assertEquals(
            "http://tv.example/live/1.m3u8?utc=$start&token=a&lutc=$now",
            CatchUpRepository.templateUrl("http://tv.example/live/1.m3u8?utc=1&token=a&lutc=2", "?utc={utc}&lutc={lutc}", start, end, now, utc),
        )
    }
}
