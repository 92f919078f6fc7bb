/*
 * Processes one parsed playlist entry per invocation. It counts the entry, reports progress at
 * thresholds and drops entries whose stream URL is unsupported. It then builds either a
 * MovieEntity, when VOD classification is on and URL or group hints match, or a ChannelEntity,
 * when live import is enabled. The Ref counters, dedup sets and batch lists come from the caller
 * and are mutated in place, so they accumulate across all entries of one import. When a batch
 * reaches batchSize it is flushed through the parser, and the label records which flush may be
 * suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.sync2

import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.MovieEntity
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Provider
import app.brarevel.sync2.Sha256ThreadLocal as CompatWrapper
import I4.AdultContentCheck
import filter.UrlPolicy
import app.m3u.M3uEntry
import app.m3u.VodKeywords
import playlist.PlaylistParser
import progress.ImportMode
import progress.ImportProgress
import stream.StreamUrls
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

/**
 * The instances made by create receive these same references, so every per-entry copy writes into
 * one shared set of counters, id sets and batch lists.
 */
internal class EntryImportContinuation(
    val processed: Ref.IntRef, val total: Ref.IntRef, val parser: PlaylistParser, val provider: Provider, val callback: Function1<Any?, Any?>,
    val skipped: Ref.IntRef, val replaceExisting: Boolean, val categoryCache: CompatWrapper, val seenMovieIds: LinkedHashSet<Long>?,
    val movieDuplicates: CategoryIdCache, val movieBatch: ArrayList<MovieEntity>, val counter: Ref.IntRef, val batchSize: Int, val providerId: Long,
    val liveEnabled: Boolean, val seenChannelIds: LinkedHashSet<Long>?, val channelDuplicates: CategoryIdCache, val channelBatch: ArrayList<ChannelEntity>,
    val channelCounter: Ref.IntRef, completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 runs a new entry, 1 resumes after a suspended movie flush, and 2 resumes after a suspended
     * channel flush.
     */
    var label = 0
    /**
     * Set by create to the M3uEntry being handled, and cleared to null before a flush so a
     * suspended instance no longer holds the entry.
     */
    var entry: Any? = null

    /**
     * Builds a new instance bound to the entry and completion, then runs it at once with a Unit
     * result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as EntryImportContinuation).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = EntryImportContinuation(processed, total, parser, provider, callback, skipped, replaceExisting, categoryCache, seenMovieIds, movieDuplicates, movieBatch, counter, batchSize, providerId, liveEnabled, seenChannelIds, channelDuplicates, channelBatch, channelCounter, completion as Continuation<Any?>?)
        continuation.entry = value; return continuation
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val playlistEntry = entry as M3uEntry?; val coroutineSuspended = COROUTINE_SUSPENDED; val unit = Unit
        // A resumed run only rethrows a flush failure and finishes, because the entity was already
        // added to the batch before the flush was started.
        if (label != 0) {
            if (label != 1) { if (label != 2) { throw IllegalStateException("call to 'resume' before 'invoke' with coroutine") }; result.getOrThrow(); return unit }
            result.getOrThrow(); return unit
        }
        result.getOrThrow()
        val processedCount = ++processed.element; val totalCount = total.element
        // Progress is throttled by a moving threshold. With total at 5000, the 5000th entry writes
        // "Imported 5000 playlist entries...", reports LIVE progress and raises the threshold to
        // 10000.
        if (processedCount >= totalCount) {
            val statusRepository = parser.statusRepository; val rawId = provider.id
            val message = "Imported ${processed.element} playlist entries..."
            statusRepository.updateStatus(rawId, callback, message)
            val progress = ImportProgress(ImportMode.LIVE, processed.element, 0, "", processed.element)
            parser.progressReporter.report(progress); total.element += 5000
        }
        val urlRules = UrlPolicy.rules
        // Entries with an unsupported stream URL only increment skipped and never reach either
        // batch.
        if (!StreamUrls.isSupported(playlistEntry!!.url)) { skipped.element++; return unit }
        // The raw catchUpSource is kept next to its normalized form because the catch-up presence
        // test below checks the raw value.
        val logoUrl = UrlPolicy.normalize(playlistEntry.tvgLogo); val catchUpSource = playlistEntry.catchUpSource; val catchUpUrl = UrlPolicy.normalize(catchUpSource)
        val vodClassification = provider.m3uVodClassificationEnabled; var groupTitle = playlistEntry.groupTitle; val name = playlistEntry.name; val url = playlistEntry.url; val batchLimit = batchSize
        if (vodClassification) {
            val vodKeywords = VodKeywords.keywords; val locale = Locale.ROOT
            val lowerUrl = url.lowercase(locale); val lowerGroup = groupTitle.lowercase(locale)
            // The match is case-insensitive through Locale.ROOT lowercasing. For example, a URL
            // ending in "/Film.MKV" becomes ".mkv" and counts as a movie. Matching entries return
            // from this block and never fall through to the live path.
            if (lowerUrl.endsWith(".mp4") || lowerUrl.endsWith(".mkv") || lowerUrl.endsWith(".avi") || lowerUrl.contains("/movie/") || lowerGroup.contains("movie") || lowerGroup.contains("vod") || lowerGroup.contains("film")) {
                // When replaceExisting is false, entries classified as movies are dropped here and
                // are not counted.
                if (!replaceExisting) return unit
                // The blank group is replaced before the id is resolved, so the id, categoryName
                // and category lookup all use "Uncategorized".
                if (groupTitle.isBlank()) groupTitle = "Uncategorized"
                val id = provider.id; val entryId = PlaylistParser.resolveEntryId(parser, id, ContentType.MOVIE, playlistEntry.tvgId, url, name, groupTitle, categoryCache)
                val seen = seenMovieIds
                // add returns false for an id already seen, so a repeated entry is ignored. When
                // the set is null, no movie is added at all.
                if (seen != null && seen.add(entryId)) {
                    val categoryId = movieDuplicates.resolveId(groupTitle); val isAdult = AdultContentCheck.matches(groupTitle)
                    // A missing or non-numeric rating becomes 0.0f.
                    val entityProviderId = provider.id; val rating = playlistEntry.rating; val floatValue = rating?.toFloatOrNull() ?: 0.0f
                    val entity = MovieEntity(streamId = entryId, name = name, posterUrl = logoUrl, categoryId = categoryId, categoryName = groupTitle, streamUrl = url, genre = playlistEntry.genre, rating = floatValue, year = playlistEntry.year, providerId = entityProviderId, isAdult = isAdult, syncFingerprint = "", cacheState = SyncManager.MOVIE_DETAILS)
                    movieBatch.add(entity); counter.element++
                    if (movieBatch.size >= batchLimit) {
                        // The label is set to 1 before the flush starts, so a suspended flush
                        // resumes into the label branch instead of handling the entry again.
                        val batchProviderId = provider.id; entry = null; label = 1
                        if (parser.flushMovieBatch(batchProviderId, providerId, this, movieBatch) == coroutineSuspended) { return coroutineSuspended }
                    }
                }
                return unit
            }
        }
        // With live import disabled, entries that were not classified as movies are dropped
        // without being counted.
        if (!liveEnabled) return unit
        if (groupTitle.isBlank()) groupTitle = "Uncategorized"
        val id = provider.id; val entryId = PlaylistParser.resolveEntryId(parser, id, ContentType.LIVE, playlistEntry.tvgId, url, name, groupTitle, categoryCache)
        if (seenChannelIds != null && seenChannelIds.add(entryId)) {
            val categoryId = channelDuplicates.resolveId(groupTitle); val isAdult = AdultContentCheck.matches(groupTitle)
            // The EPG channel id falls back to tvgName when tvgId is null, and a missing channel
            // number becomes 0.
            val tvgId = playlistEntry.tvgId; val epgChannelId = tvgId ?: playlistEntry.tvgName; val channelNumber = playlistEntry.tvgChno; val number = channelNumber?.toInt() ?: 0
            val catchUp = playlistEntry.catchUp
            val hasCatchUp: Boolean
            // Catch-up is on when catchUp or catchUpSource is non-blank. Otherwise it depends on
            // timeshift. For example, catchUp null, source "" and timeshift "2" give true.
            if ((catchUp == null || catchUp.isBlank()) && (catchUpSource == null || catchUpSource.isBlank())) {
                val timeshift = playlistEntry.timeshift; hasCatchUp = !(timeshift == null || timeshift.isBlank())
            } else { hasCatchUp = true }
            // Missing catch-up days become 0.
            val catchUpDays = playlistEntry.catchUpDays; val days = catchUpDays?.toInt() ?: 0
            val entityProviderId = provider.id
            val entity = ChannelEntity(0L, entryId, name, logoUrl, groupTitle, categoryId, groupTitle, url, epgChannelId, number, hasCatchUp, days, catchUpUrl, entityProviderId, isAdult, logicalGroupId = "", syncFingerprint = "")
            val list = channelBatch; list.add(entity); channelCounter.element++
            if (list.size < batchLimit) return unit
            val batchProviderId = provider.id; entry = null; label = 2
            if (parser.flushChannelBatch(batchProviderId, providerId, this, list) != coroutineSuspended) { return unit }
            return coroutineSuspended
        }
        return unit
    }
}
