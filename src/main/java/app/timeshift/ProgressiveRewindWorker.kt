package app.timeshift

import app.brarevel.domain.model.StreamInfo
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Local live rewind of a continuous stream (MPEG-TS and other progressive live feeds): the feed is
 * read without end and cut into chunks of about [CHUNK_MS] (in memory or in the session folder,
 * as [storageMode] says); the last [windowMs] of them are kept, and a snapshot joins them into one
 * local file.
 */
internal class ProgressiveRewindWorker(
    owner: TimeshiftCacheManager,
    stream: StreamInfo,
    config: TimeshiftConfig,
    storageMode: CacheBackend,
    directory: File,
) : OkHttpXtreamApi(owner, stream, config, storageMode, directory) {
    private class HeldChunk(val durationMs: Long, val file: File, val data: ByteArray?)

    private val held = ArrayDeque<HeldChunk>()

    override suspend fun loadSegment() {
        while (true) {
            try {
                prepareSegment()
            } catch (e: Exception) {
                // A released session cancels its call; that ends the loop, not the session's state.
                if (!currentCoroutineContext().isActive) return
                throw e
            }
            // The server closed the feed: it is opened again after a pause.
            delay(RECONNECT_DELAY_MS)
        }
    }

    /** Opens the feed and buffers it chunk by chunk until the server ends it. */
    override suspend fun prepareSegment() = withContext(Dispatchers.IO) {
        executeCall(buildRequest(stream.url)) { response ->
            if (!response.isSuccessful) throw IOException("Timeshift stream failed with HTTP ${response.code}")
            val input = response.body?.byteStream() ?: throw IOException("Timeshift stream returned an empty body")
            val buffer = ByteArray(64 * 1024)
            val chunk = ByteArrayOutputStream(CHUNK_BYTES)
            var chunkStart = System.currentTimeMillis()
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                chunk.write(buffer, 0, read)
                val now = System.currentTimeMillis()
                if (now - chunkStart >= CHUNK_MS || chunk.size() >= CHUNK_BYTES) {
                    store(chunk.toByteArray(), now - chunkStart)
                    chunk.reset()
                    chunkStart = now
                }
            }
            if (chunk.size() > 0) store(chunk.toByteArray(), System.currentTimeMillis() - chunkStart)
        }
    }

    private fun store(bytes: ByteArray, durationMs: Long) {
        val file = File(directory, "chunk-${nextSequence.incrementAndGet()}.bin")
        val data = if (storageMode == CacheBackend.DISK) {
            checkStorage()
            file.writeBytes(bytes)
            null
        } else {
            bytes
        }
        val buffered = synchronized(held) {
            held.addLast(HeldChunk(durationMs, file, data))
            while (held.size > 1 && held.sumOf { it.durationMs } - held.first().durationMs >= windowMs) {
                held.removeFirst().file.delete()
            }
            held.sumOf { it.durationMs }
        }
        publishRewindState(this, buffered)
    }

    override fun snapshot(): LiveTimeshiftSnapshot? {
        return synchronized(held) {
            val chunks = held.toList()
            if (chunks.isEmpty()) return null
            val extension = (stream.containerExtension ?: stream.url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', ""))
                .lowercase(Locale.ROOT).takeIf { it.isNotEmpty() && it.length <= 4 } ?: "ts"
            val target = File(directory, "snapshot-${nextSequence.incrementAndGet()}.$extension")
            target.outputStream().use { output ->
                chunks.forEach { chunk -> if (chunk.data != null) output.write(chunk.data) else chunk.file.inputStream().use { it.copyTo(output) } }
            }
            LiveTimeshiftSnapshot(target.toURI().toString(), chunks.sumOf { it.durationMs }, storageMode)
        }
    }

    companion object {
        const val CHUNK_MS = 2_000L
        const val CHUNK_BYTES = 2 * 1024 * 1024
        const val RECONNECT_DELAY_MS = 1_000L
    }
}
