/*
 * Checks PlaybackRetryPolicy's delays and retry decisions, plus one ErrorClassifier mapping.
 */
package app.brarevel.playback

import androidx.media3.common.PlaybackException
import app.timeshift.StreamType2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaybackRetryPolicyTest {
    private fun error(code: Int) = PlaybackException("test", null, code)

    @Test
    fun networkFailuresRetryWithDoublingDelayAndMoreAttemptsForLive() {
        // The delay doubles from 1000 ms each attempt and stops at 8000 ms: attempts 4 and 5 both
        // wait 8000.
        assertEquals(listOf(1000L, 2000L, 4000L, 8000L, 8000L), (1..5).map { PlaybackRetryPolicy.retryDelayMs(it) })
        assertEquals(ErrorCategory.HTTP, ErrorClassifier.categorize(error(PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS)))
        val live = PlaybackRetryPolicy(StreamType2.HLS)
        val network = error(PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED)
        // Live HLS retries network failures up to attempt 5 and stops at 6.
        assertTrue(live.shouldRetry(network, live.context, false, 5))
        assertFalse(live.shouldRetry(network, live.context, false, 6))
        val vod = PlaybackRetryPolicy(StreamType2.CONTAINER_FILE)
        // A container file still retries a behind-live-window error at attempt 3, but not a
        // network failure at attempt 4.
        assertTrue(vod.shouldRetry(error(PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW), vod.context, false, 3))
        assertFalse(vod.shouldRetry(network, vod.context, false, 4))
        // Decoding failures and malformed containers are not retried, even at attempt 1.
        assertFalse(vod.shouldRetry(error(PlaybackException.ERROR_CODE_DECODING_FAILED), vod.context, false, 1))
        assertFalse(vod.shouldRetry(error(PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED), vod.context, false, 1))
    }
}
