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
    private fun category(code: Int) = ErrorClassifier.categorize(PlaybackException("test", null, code))

    @Test
    fun networkFailuresRetryWithDoublingCappedDelay() {
        assertEquals(listOf(1000L, 2000L, 4000L, 8000L, 8000L), (1..5).map { Media3PlayerEngine.retryDelayMs(it) })
        assertEquals(ErrorCategory.HTTP, category(PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS))
        assertTrue(Media3PlayerEngine.isRetryable(category(PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED)))
        assertTrue(Media3PlayerEngine.isRetryable(category(PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW)))
        assertEquals(ErrorCategory.FORMAT_UNSUPPORTED, category(PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED))
        assertFalse(Media3PlayerEngine.isRetryable(category(PlaybackException.ERROR_CODE_DECODING_FAILED)))
        assertFalse(Media3PlayerEngine.isRetryable(category(PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED)))
    }
}
