package recorder

import app.brarevel.domain.model.RecordingSourceType
import app.brarevel.recording3.ResolvedRecordingSource
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.currentCoroutineContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Captures a live stream into an output until its end time: a transport stream is copied as it
 * arrives, an HLS playlist is polled and each new media segment appended in order. DASH cannot be
 * captured to a single file and is refused. [onProgress] is told the bytes written so far after
 * every write; cancelling the calling coroutine stops the capture.
 */
class RecordingPlaybackSource(okHttpClient: OkHttpClient) {
    /** A live stream never ends by itself, so the capture client waits long for data. */
    private val client: OkHttpClient = okHttpClient.newBuilder()
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    suspend fun capture(
        source: ResolvedRecordingSource,
        api: RecordingApiClient,
        output: OutputStream,
        endAtMs: Long,
        now: () -> Long,
        onProgress: suspend (bytesWritten: Long) -> Unit,
    ): Long = when (source.sourceType) {
        RecordingSourceType.HLS -> captureHls(source, api, output, endAtMs, now, onProgress)
        RecordingSourceType.DASH -> throw IOException("DASH streams are unsupported for recording.")
        else -> captureStream(source, api, output, endAtMs, now, onProgress)
    }

    private suspend fun captureStream(
        source: ResolvedRecordingSource,
        api: RecordingApiClient,
        output: OutputStream,
        endAtMs: Long,
        now: () -> Long,
        onProgress: suspend (Long) -> Unit,
    ): Long {
        var written = 0L
        api.open(api.request(source.url, source), client).use { response ->
            val input = response.body?.byteStream() ?: throw IOException("Empty stream")
            val buffer = ByteArray(BUFFER_SIZE)
            while (now() < endAtMs) {
                currentCoroutineContext().ensureActive()
                val read = input.read(buffer)
                if (read < 0) break
                output.write(buffer, 0, read)
                written += read
                onProgress(written)
            }
        }
        output.flush()
        return written
    }

    private suspend fun captureHls(
        source: ResolvedRecordingSource,
        api: RecordingApiClient,
        output: OutputStream,
        endAtMs: Long,
        now: () -> Long,
        onProgress: suspend (Long) -> Unit,
    ): Long {
        var playlistUrl = source.url
        var written = 0L
        val seen = LinkedHashSet<String>()
        while (now() < endAtMs) {
            currentCoroutineContext().ensureActive()
            val playlist = api.readText(playlistUrl, source)
            val entries = playlistEntries(playlist)
            // A master playlist names variant playlists: the first (highest listed) one is recorded.
            if (playlist.contains("#EXT-X-STREAM-INF")) {
                playlistUrl = resolve(playlistUrl, entries.firstOrNull() ?: throw IOException("Empty HLS master playlist"))
                continue
            }
            if (playlist.contains("#EXT-X-KEY") && !playlist.contains("METHOD=NONE")) {
                throw IOException("Encrypted (DRM) HLS streams cannot be recorded.")
            }
            for (entry in entries) {
                val segmentUrl = resolve(playlistUrl, entry)
                if (!seen.add(segmentUrl)) continue
                currentCoroutineContext().ensureActive()
                api.open(api.request(segmentUrl, source), client).use { response ->
                    val bytes = response.body?.bytes() ?: ByteArray(0)
                    output.write(bytes)
                    written += bytes.size
                }
                onProgress(written)
                if (now() >= endAtMs) break
            }
            // A finished (VOD) playlist has nothing more to offer.
            if (playlist.contains("#EXT-X-ENDLIST")) break
            delay(targetDurationMs(playlist) / 2)
        }
        output.flush()
        return written
    }

    private fun playlistEntries(playlist: String): List<String> =
        playlist.lineSequence().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.toList()

    private fun targetDurationMs(playlist: String): Long {
        val seconds = playlist.lineSequence()
            .firstOrNull { it.startsWith("#EXT-X-TARGETDURATION:") }
            ?.substringAfter(':')?.trim()?.toLongOrNull()
        return (seconds ?: DEFAULT_TARGET_DURATION_S).coerceAtLeast(1L) * 1000L
    }

    private fun resolve(base: String, reference: String): String =
        base.toHttpUrlOrNull()?.resolve(reference)?.toString() ?: reference

    private companion object {
        const val BUFFER_SIZE = 64 * 1024
        const val DEFAULT_TARGET_DURATION_S = 6L
    }
}
