package app.brarevel.playback

import androidx.media3.common.PlaybackException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Media3PlayerEngineRetryTest {
    private fun error(code: Int) = PlaybackException("test", null, code)

    @Test
    fun networkFailuresRetryWithDoublingCappedDelay() {
        assertEquals(listOf(1000L, 2000L, 4000L, 8000L, 8000L), (1..5).map { Media3PlayerEngine.retryDelayMs(it) })
        assertTrue(Media3PlayerEngine.isRetryable(error(PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS)))
        assertTrue(Media3PlayerEngine.isRetryable(error(PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW)))
        assertFalse(Media3PlayerEngine.isRetryable(error(PlaybackException.ERROR_CODE_DECODING_FAILED)))
        assertFalse(Media3PlayerEngine.isRetryable(error(PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED)))
    }
}
