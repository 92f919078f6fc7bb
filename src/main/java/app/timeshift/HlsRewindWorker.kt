/*
 * Keeps a rolling local buffer of a live HLS stream for rewind. loadSegment repeats
 * prepareSegment, pausing half the target duration between reads. Each read resolves the media
 * playlist, following a master playlist to its highest-bandwidth variant and remembering that URL.
 * It then fetches each listed segment whose sequence is newer than lastSequence, trims the held
 * deque to the window and publishes the buffered total. snapshot copies the deque under its
 * monitor and writes a VOD playlist with localPlaylist, which the DASH worker also calls.
 */
package app.timeshift

import app.brarevel.domain.model.StreamInfo
import app.brarevel.playback2.RewindResponseReader
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/** A master playlist: its variant streams as (URI, bandwidth) pairs. */
internal data class VariantPlaylist(val variants: List<Pair<String, Long>>) : Playlist

/**
 * Local live rewind of an HLS stream: follows the live media playlist, fetches each new segment
 * (into memory or into the session folder, as [storageMode] says) and keeps the last [windowMs]
 * of them; a snapshot is a local VOD playlist of the kept segments.
 */
internal class HlsRewindWorker(
    owner: TimeshiftCacheManager,
    stream: StreamInfo,
    config: TimeshiftConfig,
    storageMode: CacheBackend,
    directory: File,
) : OkHttpXtreamApi(owner, stream, config, storageMode, directory) {
    /**
     * data is null in DISK mode, where file holds the bytes; otherwise file is written only when a
     * snapshot needs it.
     */
    private class HeldSegment(val sequence: Long, val durationMs: Long, val file: File, val data: ByteArray?)

    /**
     * Oldest first in sequence order; only touched inside synchronized(held).
     */
    private val held = ArrayDeque<HeldSegment>()
    private var mediaPlaylistUrl: String? = null
    /**
     * -1 until the first read, so that read fetches every segment the live playlist lists, unlike
     * the DASH worker.
     */
    private var lastSequence = -1L
    /**
     * Replaced on each read by the playlist's target duration, and it sets the polling pause.
     */
    private var targetDurationMs = DEFAULT_TARGET_MS

    override suspend fun loadSegment() {
        while (true) {
            try {
                prepareSegment()
            } catch (e: Exception) {
                // A released session cancels its call; that ends the loop, not the session's state.
                if (!currentCoroutineContext().isActive) return
                // Any failure while the coroutine is still active leaves the loop and reaches the
                // caller.
                throw e
            }
            // Half the target duration, clamped to 1–10 s: a 6 s target waits 3000 ms, a 30 s one
            // 10000 ms, a 1 s one 1000 ms.
            delay((targetDurationMs / 2).coerceIn(1_000L, 10_000L))
        }
    }

    /** Reads the live playlist once and fetches the segments that are new since the last read. */
    override suspend fun prepareSegment() = withContext(Dispatchers.IO) {
        val playlist = mediaPlaylist()
        targetDurationMs = playlist.targetDurationSeconds * 1000L
        playlist.segments.forEachIndexed { index, entry ->
            val segment = entry as RemoteHlsSegment
            // A segment's sequence is the playlist's media sequence plus its position, so segments
            // already fetched are recognised after the list slides forward.
            val sequence = playlist.mediaSequence + index
            if (sequence > lastSequence) {
                fetch(segment, sequence)
                // Set after each fetch, so a failed fetch is retried on the next read.
                lastSequence = sequence
            }
        }
        val buffered = synchronized(held) {
            // The oldest segment goes while the rest still cover windowMs, and at least one always
            // stays.
            while (held.size > 1 && held.sumOf { it.durationMs } - held.first().durationMs >= windowMs) {
                held.removeFirst().file.delete()
            }
            held.sumOf { it.durationMs }
        }
        OkHttpXtreamApi.publishRewindState(this@HlsRewindWorker, buffered)
    }

    private fun mediaPlaylist(): MediaPlaylist {
        // The first read uses the stream URL; later reads go straight to the remembered media
        // playlist.
        val url = mediaPlaylistUrl ?: stream.url
        return when (val playlist = parsePlaylist(url, download(url))) {
            is MediaPlaylist -> playlist.also { mediaPlaylistUrl = url }
            is VariantPlaylist -> {
                // The best variant is buffered; the snapshot then plays at that quality.
                val best = playlist.variants.maxByOrNull { it.second } ?: throw IOException("HLS master playlist has no variants")
                // Variants without a bandwidth rank as 0; the variant URL is remembered before its
                // playlist is read.
                mediaPlaylistUrl = best.first
                parsePlaylist(best.first, download(best.first)) as? MediaPlaylist
                    ?: throw IOException("HLS variant is not a media playlist")
            }
            else -> throw IOException("Unknown HLS playlist")
        }
    }

    /** The playlist's text (the first commit's reader, [RewindResponseReader] 11). */
    private fun download(url: String): String = executeCall(buildRequest(url), RewindResponseReader(11)) as String

    private fun fetch(segment: RemoteHlsSegment, sequence: Long) {
        // Files are named by sequence, so each segment keeps one name for deletion and snapshots.
        val file = File(directory, "segment-$sequence.ts")
        // DISK mode writes the body to the file after checkStorage; memory mode keeps the bytes in
        // data.
        val data = if (storageMode == CacheBackend.DISK) {
            checkStorage()
            executeCall(buildRequest(segment.uri), SegmentFileWriter(file, 1))
            null
        } else {
            executeCall(buildRequest(segment.uri), RewindResponseReader(10)) as ByteArray
        }
        synchronized(held) { held.addLast(HeldSegment(sequence, segment.durationMs, file, data)) }
    }

    override fun snapshot(): LiveTimeshiftSnapshot? {
        val segments = synchronized(held) { held.toList() }
        // No snapshot until at least one segment is held.
        if (segments.isEmpty()) return null
        // Memory-held segments are written out only if an earlier snapshot has not done so.
        segments.forEach { segment -> segment.data?.let { if (!segment.file.exists()) segment.file.writeBytes(it) } }
        val playlist = File(directory, "snapshot-${nextSequence.incrementAndGet()}.m3u8")
        // Every entry is media, so the playlist gets no map and version 3; numbering starts at the
        // oldest held sequence.
        playlist.writeText(
            localPlaylist(segments.map { DashSnapshotPlaylistSegment(it.file.name, it.durationMs, false) }, segments.first().sequence),
        )
        return LiveTimeshiftSnapshot(playlist.toURI().toString(), segments.sumOf { it.durationMs }, storageMode)
    }

    companion object {
        /**
         * Used before the first playlist is read, when a playlist omits its target duration, and
         * for segments without #EXTINF.
         */
        const val DEFAULT_TARGET_MS = 6_000L

        /**
         * Parses an HLS playlist read from [baseUrl]: a master playlist gives its variants, a
         * media playlist its target duration, sequence numbers, end flag and segments (URIs
         * resolved against [baseUrl]).
         */
        fun parsePlaylist(baseUrl: String, text: String): Playlist {
            // Blank lines are dropped, and the first remaining line must be #EXTM3U.
            val lines = text.lineSequence().map(TrimStringFunction.trimmer).filter { it.isNotEmpty() }.toList()
            if (lines.firstOrNull() != "#EXTM3U") throw IOException("Not an HLS playlist")
            // One #EXT-X-STREAM-INF line makes the whole text a master playlist; media tags in it
            // are then ignored.
            if (lines.any { it.startsWith("#EXT-X-STREAM-INF") }) {
                val variants = ArrayList<Pair<String, Long>>()
                lines.forEachIndexed { index, line ->
                    if (line.startsWith("#EXT-X-STREAM-INF")) {
                        // The match must start the attribute list or follow a comma, so
                        // AVERAGE-BANDWIDTH is skipped: ':AVERAGE-BANDWIDTH=900,BANDWIDTH=1200'
                        // gives 1200.
                        val bandwidth = Regex("(?:^|[:,])BANDWIDTH=(\\d+)").find(line)?.groupValues?.get(1)?.toLongOrNull() ?: 0L
                        // A variant tag not followed by a URI line adds no variant.
                        val uri = lines.getOrNull(index + 1)?.takeIf { !it.startsWith("#") } ?: return@forEachIndexed
                        variants += OkHttpXtreamApi.resolveUrl(baseUrl, uri) to bandwidth
                    }
                }
                return VariantPlaylist(variants)
            }
            var targetDuration = (DEFAULT_TARGET_MS / 1000L).toInt()
            var mediaSequence = 0L
            var discontinuitySequence = 0L
            var endList = false
            var pendingDurationMs: Long? = null
            val segments = ArrayList<RemoteHlsSegment>()
            for (line in lines) {
                when {
                    // An unreadable target duration keeps the previous value; unreadable sequence
                    // numbers below become 0.
                    line.startsWith("#EXT-X-TARGETDURATION:") -> targetDuration = line.substringAfter(':').toIntOrNull() ?: targetDuration
                    line.startsWith("#EXT-X-MEDIA-SEQUENCE:") -> mediaSequence = line.substringAfter(':').toLongOrNull() ?: 0L
                    line.startsWith("#EXT-X-DISCONTINUITY-SEQUENCE:") -> discontinuitySequence = line.substringAfter(':').toLongOrNull() ?: 0L
                    line == "#EXT-X-ENDLIST" -> endList = true
                    line.startsWith("#EXTINF:") ->
                        pendingDurationMs = ((line.substringAfter(':').substringBefore(',').toDoubleOrNull() ?: 0.0) * 1000).toLong()
                    !line.startsWith("#") -> {
                        // A URI without a preceding #EXTINF gets the target duration; the pending
                        // value is then cleared so it applies to one segment only.
                        segments += RemoteHlsSegment(OkHttpXtreamApi.resolveUrl(baseUrl, line), pendingDurationMs ?: targetDuration * 1000L, mediaSequence + segments.size)
                        pendingDurationMs = null
                    }
                }
            }
            return MediaPlaylist(targetDuration, endList, mediaSequence, discontinuitySequence, segments)
        }

        /**
         * A VOD playlist over local files of the session folder, in play order (an initialisation
         * segment becomes its map), numbered from [firstSequence].
         */
        fun localPlaylist(segments: List<DashSnapshotPlaylistSegment>, firstSequence: Long): String = buildString {
            val media = segments.filterNot { it.isInit }
            // The longest media segment rounded up to whole seconds: 5005 and 6000 ms give 6, 6001
            // ms gives 7, and no media entries give 6.
            val target = ((media.maxOfOrNull { it.durationMs } ?: DEFAULT_TARGET_MS) + 999L) / 1000L
            // Version 7 when an initialisation entry adds an #EXT-X-MAP line, otherwise 3.
            append("#EXTM3U\n#EXT-X-VERSION:").append(if (segments.any { it.isInit }) 7 else 3).append('\n')
            append("#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-TARGETDURATION:").append(target).append('\n')
            append("#EXT-X-MEDIA-SEQUENCE:").append(firstSequence).append('\n')
            // Only the first initialisation entry becomes the map, and init entries never appear
            // as media.
            segments.firstOrNull { it.isInit }?.let { append("#EXT-X-MAP:URI=\"").append(it.fileName).append("\"\n") }
            for ((name, durationMs, _) in media) {
                // Locale.ROOT keeps a dot as the decimal mark in any device locale, so 5005 ms is
                // written as 5.005.
                append("#EXTINF:").append(String.format(Locale.ROOT, "%.3f", durationMs / 1000.0)).append(",\n")
                append(name).append('\n')
            }
            // The end tag marks the list complete, so the snapshot is a fixed recording.
            append("#EXT-X-ENDLIST\n")
        }
    }
}
