/*
 * Checks which video renderers Media3PlayerEngine builds for a decoder mode. For each mode the
 * helper creates an engine, starts a missing file without autoplay so the player and its renderers
 * exist, and records for each renderer index whether it is a SimpleVideoRenderer. COMPATIBILITY
 * must produce at least one such renderer, while AUTO must produce none. Each build also checks
 * the A/V sync offset path before releasing the engine.
 */
package app.brarevel.playback

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.brarevel.domain.model.DecoderMode
import app.brarevel.domain.model.PlaybackCompatibilityKey
import app.brarevel.domain.model.PlaybackCompatibilityRecord
import app.brarevel.domain.model.StreamInfo
import java.io.File
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaybackRenderersTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val history = object : PlaybackCompatibilityStore {
        override suspend fun findKnownBadRecords(deviceFingerprint: String, sinkProfile: String, mediaUrl: String, mediaType: String) =
            emptyList<PlaybackCompatibilityRecord>()
        override suspend fun recordFailure(key: PlaybackCompatibilityKey, failureType: String, now: Long) = Unit
        override suspend fun recordSuccess(key: PlaybackCompatibilityKey) = Unit
        override suspend fun pruneStaleRecords(maxRecords: Int, oldestAllowed: Long) = Unit
    }

    /**
     * Returns one Boolean per renderer index, true where that renderer is a SimpleVideoRenderer.
     */
    private fun videoRenderersFor(mode: DecoderMode): List<Boolean> {
        val engine = Media3PlayerEngine(context, OkHttpClient(), history, AudioCompatibilityStore(context), CrashReportFile(context))
        engine.setDecoderModes(mode, DecoderMode.AUTO)
        engine.startPlayback(StreamInfo(url = "file://" + File(context.cacheDir, "none.mp4").absolutePath), resumePlayback = false, seekPositionMs = null, autoPlayWhenReady = false)
        val player = engine.player!!
        val simple = (0 until player.rendererCount).map { player.getRenderer(it) is SimpleVideoRenderer }
        // The A/V sync sink is built with every player and adds the audio offset, in microseconds.
        assertTrue(engine.audioVideoSyncActive)
        engine.setAudioOffsetMs(250)
        // 250 ms of audio offset is expected back as 250,000 µs from a supplier built with the
        // engine and 7.
        assertEquals(250_000L, PlayerStateSupplier(engine, 7).invoke())
        engine.release()
        return simple
    }

    @Test
    fun theCompatibilityVideoModeRendersWithTheSimpleVideoRenderer() {
        assertTrue(videoRenderersFor(DecoderMode.COMPATIBILITY).contains(true))
        assertTrue(videoRenderersFor(DecoderMode.AUTO).none { it })
    }
}
