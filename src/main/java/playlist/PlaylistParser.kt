package playlist

import androidx.room.util.performSuspending
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.MovieEntity
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Provider
import app.brarevel.sync2.CategoryIdCache
import app.brarevel.sync2.ImportConfig
import app.brarevel.sync2.ImportProgressReporter
import app.brarevel.sync2.M3uImportStats
import app.brarevel.sync2.PlaylistImporter
import app.brarevel.sync2.PlaylistStreamContinuation
import app.brarevel.sync2.Sha256ThreadLocal
import app.brarevel.sync2.StreamedPlaylist
import app.brarevel.sync2.SyncManager
import app.m3u.M3uHeader
import app.m3u.VodKeywords
import browse.CategoryDao
import browse.ProviderStore
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Imports an M3U playlist into a provider: the playlist is read as a stream (a web link through
 * [PlaylistImporter], a file or content uri from the device) by [PlaylistStreamContinuation], whose
 * entry handler files each entry as a live channel or, when the provider classifies VOD, as a
 * movie, in batches written here (the channels staged, then committed at once). A channel keeps its
 * local id while its entry (link, guide id, name and group, [resolveEntryId]) stays the same; the
 * groups become the provider's live and movie categories.
 */
class PlaylistParser(
    /** Posts the import's progress lines (the provider's sync state). */
    val statusRepository: SyncManager,
    val client: OkHttpClient,
    val streamParser: VodKeywords,
    val progressReporter: ImportProgressReporter,
) {
    // The import stage's generation of this import's channels, taken at the first staged batch.
    private var generation: Long? = null

    // The playlist's movie ids written by this import; the provider's other movies go once it is read.
    private val listedMovies = HashSet<Long>()

    /**
     * Reads the playlist of [provider] and replaces its channels and categories; the provider's
     * movies are added to (a stored movie keeps its row) and those it no longer lists go. Returns the first commit's [M3uImportStats]: the
     * playlist's header (its guide link once checked; a blank one when the playlist had none), how many
     * channels and movies it brought in, and [warnings], which gets what was dropped.
     */
    suspend fun parse(provider: Provider, callback: (Any?) -> Any?, warnings: ArrayList<String>): M3uImportStats {
        val providerId = provider.id
        val url = provider.m3uUrl.ifBlank { provider.serverUrl }.trim()
        if (url.isEmpty()) throw IllegalStateException("The playlist has no link")
        generation = null
        listedMovies.clear()
        val hashing = Sha256ThreadLocal(app.brarevel.sync2.MessageDigestSupplier())
        val holder = Ref.ObjectRef<Any?>()
        val processed = Ref.IntRef()
        val nextReport = Ref.IntRef().apply { element = PROGRESS_STEP }
        val skipped = Ref.IntRef()
        val movieCount = Ref.IntRef()
        val channelCount = Ref.IntRef()
        val movieCategories = CategoryIdCache(providerId, ContentType.MOVIE, hashing)
        val channelCategories = CategoryIdCache(providerId, ContentType.LIVE, hashing)
        val movieBatch = ArrayList<MovieEntity>()
        val channelBatch = ArrayList<ChannelEntity>()
        val handler = PlaylistStreamContinuation(
            this, provider, callback, warnings, holder, processed, nextReport, skipped, true, hashing, LinkedHashSet(),
            movieCategories, movieBatch, movieCount, BATCH_SIZE, providerId, true, LinkedHashSet(), channelCategories, channelBatch,
            channelCount, null,
        )
        @Suppress("UNCHECKED_CAST")
        val entryProcessor = handler as suspend (StreamedPlaylist) -> Unit
        try {
            when (android.net.Uri.parse(url).scheme?.lowercase(Locale.ROOT)) {
                "http", "https" -> PlaylistImporter(this, url, entryProcessor, importConfig(provider)).importPlaylist()
                else -> entryProcessor(StreamedPlaylist(SyncManager.openPlaylist(statusRepository.context, client, url, ""), null, url))
            }
        } catch (e: Exception) {
            // A playlist that fails after some channels were staged has them written over the stored ones, which it
            // did not rewrite stay (the first commit's merge, PlaylistSyncLambda case 1).
            generation?.let { if (e !is kotlinx.coroutines.CancellationException) statusRepository.channelStages.runStageMerge(providerId, it, null) }
            throw e
        }
        writeMovies(providerId, movieBatch)
        statusRepository.removeUnlisted("movies", "stream_id", providerId, listedMovies)
        writeChannels(providerId, channelBatch)
        // The staged list becomes the provider's channels in one transaction (PlaylistSyncLambda case 0): a stored
        // channel of the same entry keeps its local id and lock, the unlisted ones go; a playlist of none leaves none.
        generation?.let { statusRepository.channelStages.runStageCommit(providerId, it, null) }
            ?: statusRepository.channelDao.deleteByProvider(providerId)
        CategoryDao.syncChannels(statusRepository.categoryDao, providerId, ContentType.LIVE.name, channelCategories.toEntities())
        if (movieCount.element > 0) {
            CategoryDao.syncChannels(statusRepository.categoryDao, providerId, ContentType.MOVIE.name, movieCategories.toEntities())
        }
        if (skipped.element > 0) warnings += "Skipped ${skipped.element} entries with unsupported links."
        return M3uImportStats(holder.element as M3uHeader? ?: M3uHeader(null, null), channelCount.element, movieCount.element, warnings)
    }

    /** Writes the gathered movies (a batch full, or the rest at the end) as the caller's step [continuation]. */
    fun flushMovieBatch(providerId: Long, targetProviderId: Long, continuation: Continuation<Any?>, batch: ArrayList<MovieEntity>): Any? =
        suspend { writeMovies(targetProviderId, batch) }.startCoroutineUninterceptedOrReturn(continuation)

    /** Writes the gathered channels (a batch full, or the rest at the end) as the caller's step [continuation]. */
    fun flushChannelBatch(providerId: Long, targetProviderId: Long, continuation: Continuation<Any?>, batch: ArrayList<ChannelEntity>): Any? =
        suspend { writeChannels(targetProviderId, batch) }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun writeMovies(providerId: Long, batch: ArrayList<MovieEntity>) {
        batch.mapTo(listedMovies) { it.streamId }
        batch.groupBy { it.categoryId ?: 0L }.forEach { (categoryId, movies) ->
            statusRepository.movieDao.mergeNewItems(providerId, categoryId, movies)
        }
        batch.clear()
    }

    // Each batch is staged (the import stage of the Xtream and Stalker live lists, sync3/CatalogCategorySync), the stage
    // cleared and its generation taken at the first.
    private suspend fun writeChannels(providerId: Long, batch: ArrayList<ChannelEntity>) {
        if (batch.isEmpty()) return
        val stages = statusRepository.channelStages
        val staged = generation ?: stages.run { prepareChannels(providerId); nextChannelId() }.also { generation = it }
        stages.insertChannels(
            providerId, staged,
            batch.mapTo(ArrayList()) { channel ->
                channel.copy(
                    logicalGroupId = "m3u:" + (channel.epgChannelId?.ifBlank { null } ?: channel.name.trim().lowercase(Locale.ROOT)),
                    syncFingerprint = app.brarevel.sync2.SyncManager.fingerprint(channel.name, channel.streamUrl, channel.logoUrl, channel.categoryId, channel.epgChannelId, channel.channelNumber),
                )
            },
        )
        batch.clear()
    }

    /** The guide link the playlist header named is the provider's guide while it has none of its own. */
    suspend fun saveGuideLink(providerId: Long, header: M3uHeader?) {
        val epgUrl = header?.epgUrl ?: return
        val database = (statusRepository.providerDao as ProviderStore).database
        performSuspending(database, false, true) { connection ->
            connection.prepare("UPDATE providers SET epg_url = ? WHERE id = ? AND epg_url = ''").use { statement ->
                statement.bindText(1, epgUrl)
                statement.bindLong(2, providerId)
                statement.step()
            }
        }
    }

    private fun importConfig(provider: Provider) = ImportConfig(
        provider.httpUserAgent,
        provider.httpHeaders.lines().mapNotNull { line ->
            val colon = line.indexOf(':')
            if (colon <= 0) null else line.substring(0, colon).trim() to line.substring(colon + 1).trim()
        }.toMap(),
    )

    companion object {
        private const val BATCH_SIZE = 500
        private const val PROGRESS_STEP = 5000

        /** Fails on an answer other than success, with its status. */
        @JvmStatic
        fun checkResponse(parser: PlaylistParser, response: Response, config: ImportConfig) {
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
        }

        /**
         * The stream id of an entry of [type]: the same for the same link, guide id, name and group
         * of the same provider on every import.
         */
        @JvmStatic
        fun resolveEntryId(parser: PlaylistParser, providerId: Long, type: ContentType, tvgId: String?, url: String, name: String, group: String, hashing: Sha256ThreadLocal): Long =
            hashing.hashToLong("$providerId/${type.name}/$url/${tvgId.orEmpty()}/$name/$group").let { if (it > 0L) it else (it and Long.MAX_VALUE) + 1L }
    }
}
