/*
 * Drives HlsRewindWorker through a TimeshiftCacheManager whose OkHttpClient is answered by an
 * interceptor, so each playlist or segment comes from a lambda keyed on the request path. One test
 * reads a one-segment live playlist and expects that segment's bytes on disk under its media
 * sequence number, then expects a 404 playlist to raise an IOException naming the status. The
 * other starts a memory-backed session, waits for LIVE, cancels its loading job and expects the
 * state to stay LIVE.
 */
package app.timeshift

import androidx.test.core.app.ApplicationProvider
import app.brarevel.domain.model.StreamInfo
import app.brarevel.domain.model.TimeshiftBackendPreference
import java.io.File
import java.io.IOException
import java.nio.file.Files
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live rewind reads a stream's playlist and segments through the first commit's readers (playback2/RewindResponseReader). */
@RunWith(RobolectricTestRunner::class)
class RewindFetchTest {
    /**
     * Each call builds its own client and manager. The lambda sees only the encoded path, so it
     * tells a playlist from a segment by the .m3u8 suffix.
     */
    private fun worker(answer: (String) -> Pair<Int, ByteArray>, dir: File): HlsRewindWorker {
        // The shared client answers in place of a server.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val (code, body) = answer(chain.request().url.encodedPath)
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody()).build()
        }.build()
        val manager = TimeshiftCacheManager(ApplicationProvider.getApplicationContext(), client)
        // The worker uses the memory backend and a 30-minute configuration; snapshot writes the
        // buffered segments into dir.
        return HlsRewindWorker(manager, StreamInfo(url = "http://tv.example/live/ch1.m3u8"),
            TimeshiftConfig(true, 30, TimeshiftBackendPreference.AUTOMATIC), CacheBackend.MEMORY, dir)
    }

    @Test
    fun aLivePlaylistsSegmentsAreBufferedAndAFailedPlaylistFailsWithItsStatus() = runBlocking {
        val dir = Files.createTempDirectory("rewind").toFile()
        val segment = byteArrayOf(0x47, 1, 2, 3)
        val live = worker({ path ->
            if (path.endsWith(".m3u8")) 200 to "#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:41\n#EXTINF:6.0,\nseg41.ts\n".toByteArray()
            else 200 to segment
        }, dir)
        // prepareSegment fetches the playlist and its one segment, and snapshot then writes that
        // segment to a file named from media sequence 41.
        live.prepareSegment()
        live.snapshot()
        assertArrayEquals(segment, File(dir, "segment-41.ts").readBytes())

        try {
            // Every path answers 404 with an empty body, so the first playlist read fails.
            worker({ 404 to ByteArray(0) }, dir).prepareSegment()
            fail("a playlist answering 404 was read")
        } catch (e: IOException) {
            assertEquals("Timeshift playlist failed with HTTP 404", e.message)
        }
    }

    /** A session's loading cancelled while it waits for the playlist's next read (as a release cancels it) is no failure. */
    @Test
    fun aCancelledSessionIsNotReportedFailed() = runBlocking {
        val manager = worker({ path ->
            if (path.endsWith(".m3u8")) 200 to "#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:41\n#EXTINF:6.0,\nseg41.ts\n".toByteArray()
            else 200 to byteArrayOf(0x47, 1, 2, 3)
        }, Files.createTempDirectory("rewind").toFile()).owner
        manager.config = TimeshiftConfig(true, 30, TimeshiftBackendPreference.MEMORY)
        manager.resolveStream(StreamType2.HLS, StreamInfo(url = "http://tv.example/live/ch1.m3u8"), "ch1")
        // The timeout bounds the wait, so a session that never reaches LIVE fails the test instead
        // of hanging it.
        withTimeout(10_000L) { manager.stateHolder.first { it.status == TimeshiftStatus.LIVE } }
        // cancelAndJoin returns only once the job has finished, so the state read next reflects
        // the cancellation.
        manager.activeSession!!.job!!.cancelAndJoin()
        assertEquals(TimeshiftStatus.LIVE, manager.stateHolder.value.status)
    }
}
