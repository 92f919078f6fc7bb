/*
 * Parses a playlist stream. It posts a "Parsing Playlist..." status and a zero LIVE progress, then
 * peeks at the first two bytes to decide whether to gunzip. It runs the stream parser with
 * HeaderParseContinuation for the header and EntryImportContinuation for the entries, passing the
 * shared counters, id sets and batches through to the entry handler. The stream is closed both on
 * the direct path and, after a suspension, on the label 1 resume path, with any failure attached
 * to the close.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.sync2

import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.MovieEntity
import app.brarevel.domain.model.Provider
import app.brarevel.sync2.Sha256ThreadLocal as CompatWrapper
import kotlin.io.closeFinally
import app.m3u.VodKeywords
import playlist.PlaylistParser
import progress.ImportMode
import progress.ImportProgress
import java.io.BufferedInputStream
import java.io.FilterInputStream
import java.util.zip.GZIPInputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

internal class PlaylistStreamContinuation(
    val parser: PlaylistParser, val provider: Provider, val callback: Function1<Any?, Any?>,
    val warnings: ArrayList<String>, val holder: Ref.ObjectRef<Any?>, val processed: Ref.IntRef,
    val total: Ref.IntRef, val counter: Ref.IntRef, val replaceExisting: Boolean,
    val categoryCache: CompatWrapper, val seenIds: LinkedHashSet<Long>?, val duplicateCounter: CategoryIdCache,
    val movieBatch: ArrayList<MovieEntity>, val skippedCounter: Ref.IntRef, val batchSize: Int,
    val providerId: Long, val liveEnabled: Boolean, val seenChannelIds: LinkedHashSet<Long>?,
    val channelDuplicates: CategoryIdCache, val channelBatch: ArrayList<ChannelEntity>,
    val channelCounter: Ref.IntRef, completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Kept in a field so the resumed run can close the same stream the parser was reading.
     */
    var stream: FilterInputStream? = null
    var label = 0
    /**
     * The StreamedPlaylist set by create, cleared before the parser is started.
     */
    var input: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = create(p1, p2 as Continuation<*>) as PlaylistStreamContinuation
        return continuation.invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = PlaylistStreamContinuation(parser, provider, callback, warnings, holder, processed, total, counter, replaceExisting, categoryCache, seenIds, duplicateCounter, movieBatch, skippedCounter, batchSize, providerId, liveEnabled, seenChannelIds, channelDuplicates, channelBatch, channelCounter, completion as Continuation<Any?>?)
        continuation.input = value
        return continuation
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val playlist = input as StreamedPlaylist?
        val coroutineSuspended = COROUTINE_SUSPENDED
        val opened: FilterInputStream
        // Label 1 means the parser suspended. On resumption the stream is closed with the failure
        // if there is one, and closed normally otherwise.
        if (label != 0) {
            if (label != 1) { throw IllegalStateException("call to 'resume' before 'invoke' with coroutine") }
            opened = stream!!
            try { result.getOrThrow() } catch (error: Throwable) { opened.closeFinally(error); throw error }
            opened.closeFinally(null)
            return Unit
        }
        result.getOrThrow()
        val statusRepository = parser.statusRepository
        val id = provider.id
        statusRepository.updateStatus(id, callback, "Parsing Playlist...")
        val progress = ImportProgress(ImportMode.LIVE, 0, 0, "", 0)
        parser.progressReporter.report(progress)
        val source = playlist!!.inputStream
        // mark and reset are needed for the peek, so a stream that is not already buffered is
        // wrapped with a 65536-byte buffer.
        val buffered = if (source is BufferedInputStream) source else BufferedInputStream(playlist.inputStream, 65536)
        opened = buffered
        // A mark limit of 2 covers the two peeked bytes, and reset rewinds so the parser still
        // sees the body from its first byte.
        buffered.mark(2)
        // read returns -1 on an empty stream, which fails the gzip test, so empty input goes down
        // the plain path.
        val first = buffered.read(); val second = buffered.read(); buffered.reset()
        // 31, 139 are the gzip magic bytes
        val magicGzip = if (first == 31 && second == 139) 1 else 0
        // Only the magic bytes decide decompression; a Content-Encoding that contains gzip or a
        // name ending in .gz does not, since the body may already be plain.
        val stream = if (magicGzip != 0) GZIPInputStream(opened, 65536) else opened
        try {
            val streamParser = parser.streamParser as VodKeywords
            val headerHandler = HeaderParseContinuation(warnings, holder, null)
            val entryHandler = EntryImportContinuation(processed, total, parser, provider, callback, counter, replaceExisting, categoryCache, seenIds, duplicateCounter, movieBatch, skippedCounter, batchSize, providerId, liveEnabled, seenChannelIds, channelDuplicates, channelBatch, channelCounter, null)
            // input is cleared and the stream and label are stored before parsing starts, so a
            // suspension resumes into the label 1 branch with the stream ready to close.
            input = null; this.stream = stream; label = 1
            // The parse runs directly on this continuation. COROUTINE_SUSPENDED means it will
            // resume here later; any other result means parsing has already finished.
            if (suspend { streamParser.parse(stream, headerHandler as suspend (app.m3u.M3uHeader) -> Unit, entryHandler as suspend (app.m3u.M3uEntry) -> Unit) }.startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) { return coroutineSuspended }
        } catch (error: Throwable) { stream.closeFinally(error); throw error }
        stream.closeFinally(null)
        return Unit
    }
}
