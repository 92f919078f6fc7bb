/*
 * Keeps a rolling local buffer of a live DASH stream for rewind. loadSegment repeats
 * prepareSegment and pauses about one segment length between passes. Each pass reads the manifest
 * only once per worker and writes the initialisation segment only once. It then fetches every
 * segment number up to the computed live edge, trims the held deque to the window and publishes
 * the buffered total. held is only read or changed inside synchronized(held), so snapshot copies
 * it consistently and writes a VOD playlist through HlsRewindWorker.localPlaylist.
 */
package app.timeshift

import app.brarevel.domain.model.StreamInfo
import app.brarevel.playback2.RewindResponseReader
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.time.Instant
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import org.w3c.dom.Element
import org.xml.sax.InputSource

/**
 * Local live rewind of a live DASH stream described by a numbered SegmentTemplate: the best
 * representation's initialisation segment and each new media segment up to the live edge are
 * fetched (into memory or into the session folder, as [storageMode] says) and the last [windowMs]
 * kept; a snapshot is a local playlist of the kept fMP4 segments behind their initialisation map.
 */
internal class DashRewindWorker(
    owner: TimeshiftCacheManager,
    stream: StreamInfo,
    config: TimeshiftConfig,
    storageMode: CacheBackend,
    directory: File,
) : OkHttpXtreamApi(owner, stream, config, storageMode, directory) {
    /**
     * In DISK mode data is null and file already holds the bytes; otherwise data holds them and
     * file is only the name they are written under when a snapshot needs it.
     */
    private class HeldSegment(val number: Long, val durationMs: Long, val file: File, val data: ByteArray?)

    /**
     * Oldest segment first, in rising segment number, because fetch appends in number order.
     */
    private val held = ArrayDeque<HeldSegment>()
    /**
     * Null until the first manifest read; once set the manifest is never read again, so the
     * representation and timing stay fixed for the worker's life.
     */
    private var representation: RepresentationInfo? = null
    private var availabilityStartMs = 0L
    private var initFile: File? = null
    /**
     * Number of the newest fetched segment; -1 means nothing fetched yet, which prepareSegment
     * turns into the live edge minus one.
     */
    private var lastNumber = -1L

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
            // The pause follows the segment length, clamped to 1–10 s: a 4 s segment waits 4000
            // ms, a 500 ms one 1000 ms, a 20 s one 10000 ms.
            delay(segmentDurationMs().coerceIn(1_000L, 10_000L))
        }
    }

    /** Fetches the segments published since the last call, up to the live edge. */
    override suspend fun prepareSegment() = withContext(Dispatchers.IO) {
        val info = representation ?: readManifest()
        if (initFile == null) {
            // The initialisation segment goes to disk whatever storageMode says, since the
            // snapshot playlist refers to it by file name.
            val file = File(directory, "init.mp4")
            file.writeBytes(download(fill(info.initTemplate, info, 0L)))
            initFile = file
        }
        val edge = liveEdgeNumber(info, availabilityStartMs, System.currentTimeMillis())
        // On the first pass only the newest complete segment is fetched, not the backlog: with the
        // edge at 100, lastNumber becomes 99 and the loop fetches 100 alone.
        if (lastNumber < 0L) lastNumber = edge - 1
        // Empty when no new segment has completed since the last pass.
        for (number in (lastNumber + 1)..edge) {
            fetch(info, number)
            // Updated after each fetch, so if one throws, the next pass starts again at that
            // number.
            lastNumber = number
        }
        val buffered = synchronized(held) {
            // The oldest segment goes while the others alone still cover windowMs, and one always
            // stays: with a 60000 ms window and four 20000 ms segments, 80000 − 20000 = 60000
            // drops the first, then 60000 − 20000 = 40000 stops, keeping 60000 ms.
            while (held.size > 1 && held.sumOf { it.durationMs } - held.first().durationMs >= windowMs) {
                // For a memory segment this removes the copy a snapshot wrote; if none was
                // written, delete just returns false.
                held.removeFirst().file.delete()
            }
            held.sumOf { it.durationMs }
        }
        publishRewindState(this@DashRewindWorker, buffered)
    }

    /**
     * Segment length in ms from the template: duration 180000 at timescale 90000 gives 2000.
     * Before the manifest is read the HLS default of 6000 ms is used.
     */
    private fun segmentDurationMs(): Long =
        representation?.let { it.segmentDuration * 1000L / it.timescale } ?: HlsRewindWorker.DEFAULT_TARGET_MS

    private fun readManifest(): RepresentationInfo {
        // Both values are stored so later passes skip the manifest; availabilityStartMs feeds
        // liveEdgeNumber.
        val (start, info) = parseManifest(stream.url, executeCall(buildRequest(stream.url), RewindResponseReader(8)) as String)
        availabilityStartMs = start
        representation = info
        return info
    }

    private fun download(url: String): ByteArray = executeCall(buildRequest(url), RewindResponseReader(9)) as ByteArray

    private fun fetch(info: RepresentationInfo, number: Long) {
        val url = fill(info.mediaTemplate, info, number)
        val file = File(directory, "segment-$number.m4s")
        // DISK mode writes the body straight to the segment file after checkStorage; memory mode
        // keeps the bytes and leaves the file unwritten.
        val data = if (storageMode == CacheBackend.DISK) {
            checkStorage()
            executeCall(buildRequest(url), SegmentFileWriter(file, 0))
            null
        } else {
            download(url)
        }
        // Integer division drops fractional milliseconds; every segment of one worker gets the
        // same length.
        synchronized(held) { held.addLast(HeldSegment(number, info.segmentDuration * 1000L / info.timescale, file, data)) }
    }

    override fun snapshot(): LiveTimeshiftSnapshot? {
        // No snapshot exists before the initialisation segment is written or while no segment is
        // held.
        val init = initFile ?: return null
        // The deque is copied under its lock so fetching and trimming can go on while files are
        // written.
        val segments = synchronized(held) { held.toList() }
        if (segments.isEmpty()) return null
        // Memory-held segments are written out only if no earlier snapshot wrote them.
        segments.forEach { segment -> segment.data?.let { if (!segment.file.exists()) segment.file.writeBytes(it) } }
        // The init entry comes first with isInit set, so localPlaylist makes it the map rather
        // than a media entry.
        val entries = listOf(DashSnapshotPlaylistSegment(init.name, 0L, true)) +
            segments.map { DashSnapshotPlaylistSegment(it.file.name, it.durationMs, false) }
        // nextSequence gives each snapshot its own file name, so an earlier playlist is never
        // overwritten.
        val playlist = File(directory, "snapshot-${nextSequence.incrementAndGet()}.m3u8")
        // Numbering starts at the oldest held segment's number.
        playlist.writeText(HlsRewindWorker.localPlaylist(entries, segments.first().number))
        return LiveTimeshiftSnapshot(playlist.toURI().toString(), segments.sumOf { it.durationMs }, storageMode)
    }

    companion object {
        /**
         * Reads a live MPD: its availability start (epoch ms) and the highest-bandwidth video
         * representation (or the first adaptation set's when none is marked video) with its
         * numbered SegmentTemplate, templates resolved against [baseUrl].
         */
        fun parseManifest(baseUrl: String, xml: String): Pair<Long, RepresentationInfo> {
            val builder = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            // Any external entity resolves to empty input, so the parser never loads one from its
            // location.
            builder.setEntityResolver { _, _ -> InputSource(StringReader("")) }
            val document = builder.parse(xml.byteInputStream())
            val mpd = document.documentElement
            // A missing or unparseable availabilityStartTime becomes 0, so the edge is then
            // reckoned from the epoch.
            val start = mpd.getAttribute("availabilityStartTime").takeIf { it.isNotBlank() }
                ?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() } ?: 0L
            val sets = mpd.getElementsByTagName("AdaptationSet").let { list -> (0 until list.length).map { list.item(it) as Element } }
            // getElementsByTagName searches all descendants, so a set also counts as video through
            // any nested Representation's mimeType.
            fun isVideo(set: Element) = set.getAttribute("contentType") == "video" || set.getAttribute("mimeType").startsWith("video") ||
                set.getElementsByTagName("Representation").let { reps -> (0 until reps.length).any { (reps.item(it) as Element).getAttribute("mimeType").startsWith("video") } }
            val set = sets.firstOrNull(::isVideo) ?: sets.firstOrNull() ?: throw IOException("DASH manifest has no adaptation set")
            val reps = set.getElementsByTagName("Representation").let { list -> (0 until list.length).map { list.item(it) as Element } }
            // A representation without a numeric bandwidth ranks as 0.
            val rep = reps.maxByOrNull { it.getAttribute("bandwidth").toLongOrNull() ?: 0L } ?: throw IOException("DASH manifest has no representation")
            // A template on the representation wins over one on its adaptation set.
            val template = rep.childElement("SegmentTemplate") ?: set.childElement("SegmentTemplate")
                ?: throw IOException("DASH manifest without a SegmentTemplate cannot use local rewind yet.")
            // Only numbered templates are handled, because segment numbers come from the clock in
            // liveEdgeNumber.
            if (template.childElement("SegmentTimeline") != null) throw IOException("DASH SegmentTimeline manifests cannot use local rewind yet.")
            val duration = template.getAttribute("duration").toLongOrNull() ?: throw IOException("DASH SegmentTemplate has no duration")
            // A missing, zero or negative timescale becomes 1, a missing startNumber 1 and a
            // missing bandwidth 0.
            val info = RepresentationInfo(
                id = rep.getAttribute("id"),
                bandwidth = rep.getAttribute("bandwidth").toIntOrNull() ?: 0,
                initTemplate = OkHttpXtreamApi.resolveUrl(baseUrl, template.getAttribute("initialization")),
                mediaTemplate = OkHttpXtreamApi.resolveUrl(baseUrl, template.getAttribute("media")),
                timescale = template.getAttribute("timescale").toLongOrNull()?.takeIf { it > 0L } ?: 1L,
                segmentDuration = duration,
                startNumber = template.getAttribute("startNumber").toLongOrNull() ?: 1L,
            )
            return start to info
        }

        /** The number of the newest segment complete at [nowMs]. */
        fun liveEdgeNumber(info: RepresentationInfo, availabilityStartMs: Long, nowMs: Long): Long {
            // At least 1 ms, so the division below never divides by zero.
            val durationMs = (info.segmentDuration * 1000L / info.timescale).coerceAtLeast(1L)
            // Elapsed time in whole segments, minus one for the segment still being written:
            // startNumber 1, 2000 ms segments and 10500 ms elapsed give 1 + (5 − 1) = 5. Before
            // the availability start the result is startNumber.
            return info.startNumber + ((nowMs - availabilityStartMs) / durationMs - 1).coerceAtLeast(0L)
        }

        /** Fills a SegmentTemplate's $RepresentationID$, $Bandwidth$ and $Number$ (with its width format) identifiers. */
        fun fill(template: String, info: RepresentationInfo, number: Long): String =
            Regex("\\$(RepresentationID|Bandwidth|Number)(%0(\\d+)d)?\\$|\\$\\$").replace(template) { match ->
                val value = when (match.groupValues[1]) {
                    "RepresentationID" -> info.id
                    "Bandwidth" -> info.bandwidth.toString()
                    "Number" -> number.toString()
                    else -> return@replace "$"
                }
                // $Number%05d$ with number 42 becomes 00042 and $$ becomes $; padStart never
                // shortens, so 123456 stays whole.
                val width = match.groupValues[3].toIntOrNull() ?: 0
                value.padStart(width, '0')
            }

        private fun Element.childElement(name: String): Element? {
            val children = childNodes
            // Only direct children are searched, unlike getElementsByTagName, and the tag name
            // must match exactly.
            return (0 until children.length).map { children.item(it) }.firstOrNull { it is Element && it.nodeName == name } as Element?
        }
    }
}
