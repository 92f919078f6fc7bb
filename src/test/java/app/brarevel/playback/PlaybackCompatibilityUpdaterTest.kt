/*
 * Checks how PlaybackCompatibilityUpdater turns stored failure records into the engine's known-bad
 * decoder and surface sets. Four records are applied under the engine's current epoch. Then an
 * empty update tagged with an older epoch is applied, and it must leave the sets unchanged.
 */
package app.brarevel.playback

import androidx.test.core.app.ApplicationProvider
import app.brarevel.domain.model.PlaybackCompatibilityKey
import app.brarevel.domain.model.PlaybackCompatibilityRecord
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaybackCompatibilityUpdaterTest {
    /**
     * Every record shares one key apart from decoder and surface. The arguments after the key are
     * the failure type, last failure time, last success time, failure count and a last field that
     * is always 0 here.
     */
    private fun record(decoder: String, surface: String, failures: Int, lastFailed: Long, lastSucceeded: Long) = PlaybackCompatibilityRecord(
        PlaybackCompatibilityKey("fp", "model", 35, "HLS", "video/avc", "1080", decoder, surface), "stall", lastFailed, lastSucceeded, failures, 0
    )

    @Test
    fun repeatedUnrecoveredFailuresMarkDecodersAndSurfacesKnownBad() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val history = object : PlaybackCompatibilityStore {
            override suspend fun findKnownBadRecords(deviceFingerprint: String, sinkProfile: String, mediaUrl: String, mediaType: String) =
                emptyList<PlaybackCompatibilityRecord>()
            override suspend fun recordFailure(key: PlaybackCompatibilityKey, failureType: String, now: Long) = Unit
            override suspend fun recordSuccess(key: PlaybackCompatibilityKey) = Unit
            override suspend fun pruneStaleRecords(maxRecords: Int, oldestAllowed: Long) = Unit
        }
        val engine = Media3PlayerEngine(context, OkHttpClient(), history, AudioCompatibilityStore(context), CrashReportFile(context))
        // Expected outcomes: bad has 3 failures, the last at 200, after its success at 100, so it
        // is marked. recovered has 5 failures but succeeded at 200, after failing at 100. rare
        // failed only twice. unknown has 9 failures, yet neither its decoder nor its SURFACE_VIEW
        // surface ends up marked.
        val records = listOf(
            record("c2.bad.avc", "TEXTURE_VIEW", 3, 200L, 100L),
            record("c2.recovered.avc", "SURFACE_VIEW", 5, 100L, 200L),
            record("c2.rare.avc", "SURFACE_VIEW", 2, 200L, 0L),
            record("unknown", "SURFACE_VIEW", 9, 200L, 0L),
        )
        runBlocking { PlaybackCompatibilityUpdater(engine.epoch, engine, records, null).invoke(this, null) }
        assertEquals(setOf("c2.bad.avc"), engine.knownBadDecoders)
        assertEquals(setOf("TEXTURE_VIEW"), engine.knownBadSurfaces)
        // This update is tagged with an epoch older than the engine's, and it carries no records;
        // the unchanged set shows it was not applied.
        runBlocking { PlaybackCompatibilityUpdater(engine.epoch - 1, engine, emptyList<Any>(), null).invoke(this, null) }
        assertEquals(setOf("c2.bad.avc"), engine.knownBadDecoders)
    }
}
