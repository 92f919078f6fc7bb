/*
 * Tests how Media3PlayerEngine handles playback failures, using a PlaybackCompatibilityStore stub
 * that reports no known-bad records and ignores writes. The first test plays a file that does not
 * exist. It advances real time and the Robolectric main looper together, collecting each new retry
 * attempt number, and expects attempts 1, 2, 3 followed by the ERROR state. The second test
 * injects decoder errors straight into the engine's listener. The first error switches the active
 * video decoder to software, and a second one ends in ERROR.
 */
package app.brarevel.playback

import android.content.Context
import android.os.Looper
import androidx.media3.common.PlaybackException
import androidx.test.core.app.ApplicationProvider
import app.brarevel.domain.model.DecoderMode
import app.brarevel.domain.model.PlaybackCompatibilityKey
import app.brarevel.domain.model.PlaybackCompatibilityRecord
import app.brarevel.domain.model.StreamInfo
import java.io.File
import java.time.Duration
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Media3PlayerEngineFailureTest {
    private val history = object : PlaybackCompatibilityStore {
        override suspend fun findKnownBadRecords(deviceFingerprint: String, sinkProfile: String, mediaUrl: String, mediaType: String) =
            emptyList<PlaybackCompatibilityRecord>()
        override suspend fun recordFailure(key: PlaybackCompatibilityKey, failureType: String, now: Long) = Unit
        override suspend fun recordSuccess(key: PlaybackCompatibilityKey) = Unit
        override suspend fun pruneStaleRecords(maxRecords: Int, oldestAllowed: Long) = Unit
    }

    @Test
    fun aMissingStreamIsRetriedByThePolicyThenEndsInError() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val engine = Media3PlayerEngine(context, OkHttpClient(), history, AudioCompatibilityStore(context), CrashReportFile(context))
        val missing = File(context.cacheDir, "missing.mp4")
        // missing.mp4 is never created, so every load attempt fails.
        engine.startPlayback(StreamInfo(url = "file://" + missing.absolutePath), resumePlayback = false, seekPositionMs = null, autoPlayWhenReady = true)
        val attempts = mutableListOf<Int>()
        // Up to 300 rounds of 10 ms real time plus 100 ms of looper time give the engine up to 30
        // s on its clock for its retry delays to pass.
        repeat(300) {
            // The player works on its own thread; real time lets it, idling moves the engine's clock.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // An attempt number is added only when it differs from the last one recorded, so an
            // attempt seen across several rounds counts once.
            engine.retryStatus.value?.attempt?.let { if (attempts.lastOrNull() != it) attempts += it }
            if (engine.playbackState.value == PlaybackState.ERROR) return@repeat
        }
        // The message carries the final state and error text, which shows why the attempt list
        // came out differently.
        assertEquals("state=${engine.playbackState.value} error=${engine.errorMessage}", listOf(1, 2, 3), attempts)
        assertEquals(PlaybackState.ERROR, engine.playbackState.value)
        assertNotNull(engine.errorMessage)
        engine.release()
    }

    /** A decoder failure with hardware decoders asked for plays the stream again on software ones; failing there too, it ends in error. */
    @Test
    fun aHardwareDecoderFailureFallsBackToSoftwareOnce() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val engine = Media3PlayerEngine(context, OkHttpClient(), history, AudioCompatibilityStore(context), CrashReportFile(context))
        // Hardware decoding is asked for in both modes, so a software fallback has a mode to
        // switch from.
        engine.setDecoderModes(DecoderMode.HARDWARE, DecoderMode.HARDWARE)
        engine.startPlayback(StreamInfo(url = "file://" + File(context.cacheDir, "clip.mp4").absolutePath), resumePlayback = false, seekPositionMs = null, autoPlayWhenReady = true)
        val failure = PlaybackException("decoder", null, PlaybackException.ERROR_CODE_DECODING_FAILED)
        // Calling the listener directly is synchronous, so the decoder mode can be checked at once
        // without pumping the looper.
        engine.listener.onPlayerError(failure)
        assertEquals(DecoderMode.SOFTWARE, engine.activeVideoDecoderMode)
        // The same failure again, now on software decoders, has no further fallback and moves the
        // engine to ERROR.
        engine.listener.onPlayerError(failure)
        assertEquals(PlaybackState.ERROR, engine.playbackState.value)
        engine.release()
    }
}
