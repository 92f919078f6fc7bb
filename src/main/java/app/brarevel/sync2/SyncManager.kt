package app.brarevel.sync2

import app.browse.CollectionLibrary
import app.brarevel.data.remote.text
import android.content.Context
import app.brarevel.sync.ClosingInputStream
import app.brarevel.sync.LimitedInputStream
import android.util.Log
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.MovieEntity
import mapper.toMovieEntity
import app.brarevel.data.local.entity.ProgramEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.local.entity.SeriesEntity
import app.brarevel.data.local.entity.XtreamContentIndexEntity
import app.brarevel.data.local.entity.XtreamIndexJobEntity
import app.brarevel.settings.dataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.brarevel.data.remote.xtream.XtreamApi
import app.brarevel.data.remote.xtream.XtreamApiService
import app.brarevel.data.remote.xtream.AuthenticationException
import app.brarevel.data.remote.xtream.XtreamCredentialsException
import app.brarevel.data.remote.xtream.XtreamUrlBuilder
import app.brarevel.data.remote.xtream.XtreamTimestampParser
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.SyncMetadata
import app.brarevel.domain.model.SyncState
import app.brarevel.sync.SyncMetadataRepository
import app.brarevel.sync.SyncProgress
import app.playback.ProviderStatusUpdater
import playlist.PlaylistParser
import app.serialization.XtreamCategory
import app.serialization.XtreamUserInfo
import app.serialization.XtreamUserInfoSerializer
import browse.CatalogStore
import browse.CatalogueSource
import browse.CategoryDao
import browse.ChannelDao
import browse.ProviderDao
import browse.ProviderStore
import browse.ItemStore
import androidx.room.util.performSuspending
import browse.AlertDao
import browse.bindArgs
import browse.writeRows
import browse.ChannelListDao
import app.brarevel.sync3.CatalogCategorySync
import browse.LiveDatabaseHolder
import browse.MovieIdAssigner
import browse.PortalClient
import dao.SeriesCategoryHydrationDao
import browse.PrefetchEffect
import browse.RecordingScheduleDao
import browse.ScheduleDao
import app.brarevel.data.ExternalEpgSourceHolder
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.remote.jellyfin.JellyfinCatalog
import app.brarevel.data.remote.jellyfin.JellyfinClient
import app.brarevel.data.remote.jellyfin.JellyfinItemDto
import app.brarevel.data.remote.jellyfin.JellyfinSession
import app.brarevel.data.remote.jellyfin.fetchEpisodes
import app.brarevel.data.remote.jellyfin.fetchMovies
import app.brarevel.data.remote.jellyfin.fetchSeries
import app.brarevel.data.remote.stalker.StalkerPortalApi
import app.brarevel.data.remote.stalker.StalkerCategoryClient
import app.brarevel.data.remote.stalker.StalkerHttpException
import app.brarevel.settings.ParentalControlRepository
import app.m3u.VodKeywords
import repository.EpgRepository
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile
import network.RequestProfile
import okhttp3.OkHttpClient
import okhttp3.Request
import tokens.EntityMappers
import u4.UserSettings

/**
 * Runs provider syncs and the work that must not overlap them. One lock is held for the whole of a
 * provider sync; database maintenance asks for it with [runExclusive] and skips its step while a
 * sync is running.
 *
 * A sync reads the provider's catalogue through its client (the Xtream panel, the M3U playlist or
 * the Stalker portal) and replaces the provider's categories and live channels, a channel keeping
 * the local id of a stream seen before so favourites and history stay attached; an Xtream sync also
 * adds the movies and series the library lacks. The Xtream content index and the guide are rebuilt
 * on their own ([rebuildContentIndex], [syncProviderGuide]). The state of each provider's sync is
 * published in [providerSyncStates].
 */
class SyncManager(
    val context: Context,
    val providerDao: ProviderDao,
    val channelDao: ChannelDao,
    val movieDao: MovieIdAssigner,
    val seriesDao: PrefetchEffect,
    val programDao: CatalogueSource,
    val categoryDao: CategoryDao,
    val movieCategoryHydrationDao: PortalClient,
    val seriesCategoryHydrationDao: SeriesCategoryHydrationDao,
    val catalogSyncDao: ChannelListDao,
    val tmdbIdentityDao: RecordingScheduleDao,
    val catalogStore: CatalogStore,
    val indexJobDao: ScheduleDao,
    val liveOnboardingDao: AlertDao,
    val stalkerPortalApi: StalkerPortalApi,
    val episodeDao: LiveDatabaseHolder,
    val jellyfinApi: JellyfinClient,
    private val json: Json,
    val m3uParser: VodKeywords,
    val epgRepository: EpgRepository,
    val externalEpgRepository: ExternalEpgSourceHolder,
    private val okHttpClient: OkHttpClient,
    val credentialCrypto: CredentialCrypto,
    val metadataRepository: SyncMetadataRepository,
    val userSettings: UserSettings,
    val parentalControlRepository: ParentalControlRepository,
    val importProgressReporter: ImportProgressReporter,
) {
    private val syncLock = Mutex()

    /** The catalogue sections the sync holding [syncLock] reads ([syncProvider]'s sections); the others stay as stored. */
    private var syncedSections: Set<ContentType> = ALL_SECTIONS

    /** The first commit's sync-state holder: each provider's state snapshot, by provider id. */
    val providerSyncs = SyncCoordinator()

    /** The same holder, as the index rebuild ([RebuildIndeCManager]) and the section retry ([SectionRetryLambda]) name it. */
    val stateStore get() = providerSyncs
    val syncStateHolder get() = providerSyncs

    /**
     * The last known sync state of each provider, by provider id, as the holder derives it (a moment after it is set);
     * a provider never synced is absent.
     */
    @Suppress("UNCHECKED_CAST")
    val providerSyncStates: StateFlow<Map<Long, SyncState>> = providerSyncs.syncState as StateFlow<Map<Long, SyncState>>

    /** The same, as a revision of the synced rows (LibraryRefreshCoroutine lists a series category again on each). */
    val revision: StateFlow<Map<Long, SyncState>> get() = providerSyncStates

    /** The same, as LibraryHistoryBrowseRefresh lists a category's series again on each sync. */
    val syncEvents: StateFlow<Map<Long, SyncState>> get() = providerSyncStates

    private val xtreamService by lazy { XtreamApiService(okHttpClient, json) }

    /** The live channels' import stage: pages staged by [flushChannelBatch], committed in one transaction. */
    /** The films' TMDB identities, recorded after a sync ([syncProvider]). */
    internal val tmdbIdentities by lazy { app.brarevel.sync3.TmdbIdentitySync(tmdbIdentityDao, movieDao) }

    internal val channelStages by lazy {
        CatalogCategorySync(categoryDao, catalogSyncDao, userSettings, Sha256ThreadLocal(MessageDigestSupplier())).also { it.tmdbIdentities = tmdbIdentities }
    }

    /** The sync state of [providerId]; [SyncState.Idle] when it was never synced in this process. */
    fun getSyncState(providerId: Long): SyncState = providerSyncs.state.value[providerId]?.state ?: SyncState.Idle

    /** The sync state of [providerId] as it changes (series/SeriesCatalogRefresher). */
    fun syncStatus(providerId: Long): Flow<SyncState> = providerSyncStates.map { it[providerId] ?: SyncState.Idle }.distinctUntilChanged()

    fun setSyncState(providerId: Long, state: SyncState) {
        providerSyncs.state.update { it + (providerId to ProviderStateSnapshot(state)) }
    }

    /** [setSyncState], as the index rebuild and the section retry call it. */
    fun updateSyncState(providerId: Long, state: SyncState) = setSyncState(providerId, state)
    fun setState(providerId: Long, state: SyncState) = setSyncState(providerId, state)

    /**
     * Runs [block] under the sync lock when no sync holds it and returns true; returns false at once,
     * without running [block], while a sync is active.
     */
    suspend fun runExclusive(block: suspend () -> Unit): Boolean {
        if (!syncLock.tryLock()) return false
        try {
            block()
        } finally {
            syncLock.unlock()
        }
        return true
    }

    /**
     * Syncs one provider's catalogue by id through the first commit's [ProviderSyncTask], under the
     * sync lock (the task releases it through [syncTracker]). The state passes through Syncing to
     * Success, Partial (some sections failed) or Error; the last sync time is written only when the
     * sync finished. The external guide sources assigned to the provider follow a sync that worked;
     * a source that fails keeps its error on its row. Each step's progress line is posted on the
     * [importProgressReporter] (the welcome screen's sync progress), cleared when the sync ends, and
     * handed to [onProgress] (the settings' sync line). An Xtream panel or a Stalker portal reads only the catalogue
     * [sections] asked for (LIVE, MOVIE, SERIES); a playlist and a Jellyfin server are read whole.
     */
    suspend fun syncProvider(
        providerId: Long, forceRefresh: Boolean = false, onProgress: ((String) -> Unit)? = null, sections: Set<ContentType> = ALL_SECTIONS,
    ): Result<Unit> {
        syncLock.lock()
        syncedSections = sections
        val progress: (Any?) -> Any? = { message -> importProgressReporter.report(message as String); onProgress?.invoke(message) }
        return try {
            ProviderSyncTask(this, providerId, false, null, null, forceRefresh, progress).invoke()
        } finally {
            importProgressReporter.clear()
        }.also { result ->
            // The first commit's ExternalEpgRefresher refreshes them; its failure is logged (each source keeps its own).
            if (result is Result.Success) try {
                withContext(Dispatchers.IO) { ExternalEpgRefresher(this@SyncManager, loadProvider(providerId) ?: return@withContext).refresh() }
            } catch (e: SyncException) {
                Log.w(TAG, e.message ?: "External EPG source refresh failed")
            }
            // The films' TMDB identities follow the films the sync read (the first commit's CatalogSyncStore ran
            // syncTmdbIdentities after its films commit; now sync3/TmdbIdentitySync).
            if (ContentType.MOVIE in sections) tmdbIdentities.syncTmdbIdentities(providerId)
            // The provider's status and content flag follow each sync's outcome.
            val row = providerDao.getProviderById(providerId) ?: return@also
            ProviderStatusUpdater.updateProviderStatus(storedProviders, channelDao, categoryDao, metadataRepository, this, row, result, System.currentTimeMillis())
        }
    }

    /** Ends the hold of a sync on the sync lock. */
    val syncTracker = SyncTracker()

    inner class SyncTracker {
        fun finish() {
            syncedSections = ALL_SECTIONS
            syncLock.unlock()
        }
        fun release() = syncLock.unlock()
    }

    /** The same hold, as the section retry ([SectionRetryLambda]) releases it. */
    val syncGuard get() = syncTracker

    /** The provider rows, as the section retry reads them. */
    val providerRepository get() = providerDao

    /** Notes how a section retry of [providerId] ended: SUCCESS, PARTIAL or ERROR. */
    fun persistSyncStatus(providerId: Long, status: String) = updateSyncStatus(providerId, status)

    /** A section retry's sync: the provider's type dispatch ([ProviderSyncCoroutine]), its progress as [SyncProgress] lines. */
    private suspend fun dispatchSync(provider: Provider, forceRefresh: Boolean, block: (SyncProgress) -> Unit): SyncOutcome =
        ProviderSyncCoroutine(provider, this, forceRefresh, { message: Any? -> block(SyncProgress(message.toString(), 0, 0)) }, false).invoke()

    /** The provider's sync as it is set up. */
    suspend fun runDefault(provider: Provider, block: (SyncProgress) -> Unit): SyncOutcome = dispatchSync(provider, false, block)

    /** The provider's catalogue read again in full, cached answers refused ([target], the section asked for, is within it). */
    suspend fun runFullSync(provider: Provider, target: SyncSection?, block: (SyncProgress) -> Unit): SyncOutcome = dispatchSync(provider, true, block)

    /** The provider's fast sync (an Xtream panel's, when it offers one). */
    suspend fun runPartial(provider: Provider, block: (SyncProgress) -> Unit): SyncOutcome =
        dispatchSync(provider.copy(xtreamFastSyncEnabled = true), false, block)

    /** The provider's sync run again; its outcome is not reported. */
    suspend fun runRetry(provider: Provider, block: (SyncProgress) -> Unit) {
        dispatchSync(provider, false, block)
    }

    /** Notes how the sync of [providerId] ended: SUCCESS, PARTIAL or ERROR. */
    fun updateSyncStatus(providerId: Long, status: String) {
        Log.i(TAG, "Sync of provider $providerId ended: $status")
    }

    /** Notes a failed sync of [provider] in the log: its status, how long it ran and what it brought in. */
    fun recordSyncHistory(
        provider: Provider, status: String, durationMs: Long, liveCount: Int?, movieCount: Int?, seriesCount: Int?, epgCount: Int?,
        errorMessage: String?,
    ) {
        Log.w(TAG, "Sync of provider ${provider.id} $status after $durationMs ms: $errorMessage")
    }

    /**
     * Rebuilds the Xtream content index of [providerId] through the first commit's
     * [RebuildIndeCManager]: the movie and series rows are marked stale, their sections queued and
     * the rebuild recorded as pending in the sync metadata; [indexProvider] indexes what is queued
     * and ends the pending rebuild.
     */
    suspend fun rebuildContentIndex(providerId: Long): Result<Unit> =
        try {
            RebuildIndeCManager(this, providerId, importProgressReporter).run()
        } finally {
            importProgressReporter.clear()
        }

    /**
     * Indexes the sections of [providerId]'s Xtream catalogue that wait for it (never indexed,
     * queued, or failed for now) through the first commit's [ProviderIndexTask]; once it succeeds,
     * the pending rebuild of the sync metadata ends.
     */
    suspend fun indexProvider(providerId: Long): Result<Unit> {
        val result = ProviderIndexTask(this, providerId, null, false, null).run()
        if (result is Result.Success) {
            metadataRepository.loadMetadata(providerId)?.takeIf { it.vodIndexRebuildPending }
                ?.let { metadataRepository.saveMetadata(it.copy(vodIndexRebuildPending = false)) }
        }
        return result
    }

    /** Shows [message] as the provider's sync step and hands it to the sync's [onProgress] callback. */
    fun updateSyncStatus(providerId: Long, onProgress: (Any?) -> Unit, message: String) {
        setSyncState(providerId, SyncState.Syncing(message))
        onProgress(message)
    }

    /** Shows [message] as the provider's sync step and on the [progress] line. */
    fun reportProgress(providerId: Long, progress: ImportProgressReporter, message: String) {
        setSyncState(providerId, SyncState.Syncing(message))
        progress.report(message)
    }

    /** The switches the index jobs read once per run, kept with the app's settings. */
    val settings = IndexSettings()

    inner class IndexSettings {
        /** The panel's live and VOD lists are indexed (both unless turned off). */
        val isXtreamLiveEnabled: Flow<Boolean> = flag("xtream_index_live", true)
        val isXtreamVodEnabled: Flow<Boolean> = flag("xtream_index_vod", true)

        /** The panel's lists are fetched again rather than answered from the client's cache. */
        val forceEnabled: Flow<Boolean> = flag("xtream_index_force_refresh", false)

        /** Base64 text in the panel's answers is decoded. */
        val xtreamAliasEnabled: Flow<Boolean> = flag("xtream_index_decode_base64", true)

        private fun flag(name: String, default: Boolean): Flow<Boolean> =
            context.dataStore.data.map { it[booleanPreferencesKey(name)] ?: default }
    }

    /** The Xtream API of [provider] for an index rebuild of its live ([liveEnabled]) and VOD ([vodEnabled]) lists. */
    fun createApi(provider: Provider, liveEnabled: Boolean, vodEnabled: Boolean): XtreamApi = xtreamApi(provider, false)

    /** The Xtream API of [provider] for an index job. */
    fun xtreamClientFor(provider: Provider, forceRefresh: Boolean, decodeBase64Text: Boolean): XtreamApi =
        xtreamApi(provider, forceRefresh, decodeBase64Text)

    /**
     * Queues the index of [type] ([label]) of [provider]: its section's index job waits for
     * [indexProvider]. Fails when the job can't be written.
     */
    suspend fun rebuildContentIndex(
        provider: Provider, api: XtreamApi, type: ContentType, label: String, startedAt: Long, progress: ImportProgressReporter,
    ): kotlin.Result<Unit> = runCatching {
        reportProgress(provider.id, progress, "Queueing ${label.lowercase()} index rebuild...")
        updateIndexJob(provider.id, type.name, INDEX_QUEUED, startedAt)
    }

    /** Notes that the index rebuild of [type] of [providerId] is queued. */
    fun markIndexRebuildQueued(providerId: Long, type: ContentType, queued: Boolean) {
        Log.i(TAG, "Index rebuild of ${type.name} of provider $providerId queued: $queued")
    }

    /** Notes a failed index step of [contentType] of [providerId] in the log. */
    fun recordSyncHistory(providerId: Long, contentType: String, message: String, syncedAt: Long, lastAttemptAt: Long, failureReason: String) {
        Log.w(TAG, "$contentType index of provider $providerId failed at $lastAttemptAt: $message ($failureReason)")
    }

    /** Whether a section's index [job] waits: never run, queued, or failed for now. */
    fun needsIndexing(job: XtreamIndexJobEntity?): Boolean =
        job == null || job.state == INDEX_QUEUED || job.state == "FAILED_RETRYABLE"

    /** Indexes the provider's stored live channels; the LIVE section is then indexed. */
    suspend fun indexLive(providerId: Long, onProgress: ((String) -> Unit)?) {
        val now = System.currentTimeMillis()
        onProgress?.invoke("Indexing live channels...")
        val rows = channelDao.observeChannels(providerId).first().map {
            XtreamContentIndexEntity(
                providerId = providerId, contentType = ContentType.LIVE, remoteId = it.streamId.toString(), localContentId = it.id,
                name = it.name, categoryId = it.categoryId, categoryName = it.categoryName, imageUrl = it.logoUrl, isAdult = it.isAdult,
                indexedAt = now, staleState = INDEX_FRESH, syncFingerprint = it.syncFingerprint,
            )
        }
        replaceLiveIndex(this, providerId, ArrayList(rows))
        updateIndexJob(providerId, ContentType.LIVE.name, INDEX_DONE, now, indexedRows = rows.size)
    }

    /** Indexes the panel's movies or series ([type]) of [provider] (the whole list); the section is then indexed. */
    suspend fun indexMoviesAndSeries(provider: Provider, api: XtreamApi, type: ContentType, initialLimit: Int?, onProgress: ((String) -> Unit)?) {
        val now = System.currentTimeMillis()
        onProgress?.invoke("Indexing ${type.name.lowercase()}...")
        val rows = withContext(Dispatchers.IO) {
            if (type == ContentType.MOVIE) indexMovies(api, provider.id, now) else indexSeries(api, provider.id, now)
        }
        updateIndexJob(provider.id, type.name, INDEX_DONE, now, indexedRows = rows)
    }

    /** Writes the [state] of the index job of [providerId]'s [section]. */
    suspend fun updateIndexJob(
        providerId: Long, section: String, state: String, updatedAt: Long, lastAttemptAt: Long = updatedAt, lastError: String? = null,
        indexedRows: Int? = null,
    ) {
        val job = indexJobDao.getJob(providerId, section) ?: XtreamIndexJobEntity(providerId = providerId, section = section, state = state)
        indexJobDao.saveJob(
            job.copy(
                state = state, updatedAt = updatedAt, lastAttemptAt = lastAttemptAt, lastError = lastError,
                indexedRows = indexedRows ?: job.indexedRows, lastSuccessAt = if (state == INDEX_DONE) updatedAt else job.lastSuccessAt,
            ),
        )
    }

    /**
     * Reads the guide of [providerId] (its own EPG link, or the panel's xmltv.php for Xtream, through the
     * first commit's [EpgRefresher] and [EpgRepository.queryPrograms]; a Stalker portal's from the portal) and
     * replaces the stored programmes of every channel the guide names; a provider that has no guide, or whose
     * guide policy shows no guide of its own (External only, Disabled), has nothing to do.
     */
    suspend fun syncProviderGuide(providerId: Long): Result<Unit> {
        val provider = loadProvider(providerId) ?: return Result.error("Provider $providerId not found")
        val url = guideUrl(provider)
        if (url == null && provider.type != ProviderType.STALKER_PORTAL) return Result.success(Unit)
        if (provider.guideSourcePolicy == GuideSourcePolicy.EXTERNAL_ONLY || provider.guideSourcePolicy == GuideSourcePolicy.DISABLED) return Result.success(Unit)
        return try {
            withContext(Dispatchers.IO) { if (url != null) EpgRefresher(this@SyncManager, provider, url).refresh() else importPortalGuide(provider) }
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Guide sync failed for provider $providerId", e)
            Result.error("Guide sync failed: ${e.message ?: e.javaClass.simpleName}", e)
        }
    }

    /** Throws a failed [result] as a [SyncException] that says [message] and the result's own message. */
    fun throwResult(result: Result<*>, message: String) {
        if (result is Result.Error) throw SyncException("$message: ${result.message}")
    }

    /** The providers DAO of the database the provider rows are stored in. */
    private val storedProviders get() = ((providerDao as ProviderStore).database as StreamVaultDatabase).providerRepository()

    /** Every configured provider, as stored (read through the providers DAO of the same database). */
    suspend fun getProviders(): List<ProviderEntity> = storedProviders.getProviders()

    private suspend fun loadProvider(providerId: Long): Provider? {
        val entity = providerDao.getProviderById(providerId) ?: return null
        // The stored password may be encrypted; the clients need the plain one.
        return EntityMappers.toProvider(entity.copy(password = credentialCrypto.decryptIfNeeded(entity.password)))
    }

    private fun xtreamApi(provider: Provider, forceRefresh: Boolean, decodeBase64Text: Boolean = true): XtreamApi = XtreamApi(
        provider.id,
        xtreamService,
        provider.serverUrl,
        provider.username,
        provider.password,
        allowedOutputFormats(provider.allowedOutputFormatsJson),
        decodeBase64Text,
        forceRefresh,
        RequestProfile(userAgent = provider.httpUserAgent.ifBlank { null }, label = "provider:${provider.id}/xtream"),
    )

    private fun allowedOutputFormats(formatsJson: String): List<String> =
        if (formatsJson.isBlank()) emptyList()
        else runCatching { json.decodeFromString(ListSerializer(String.serializer()), formatsJson) }.getOrDefault(emptyList())

    /**
     * The account (its connection limit and expiry), the categories of the three kinds, then the live channels, movies and series; a failed section
     * becomes a warning. A refused login, or a panel that failed every section, fails the sync. Only the sections the
     * sync is asked for are read (their categories and their lists).
     */
    suspend fun syncXtream(provider: Provider, forceRefresh: Boolean, block: Any): SyncOutcome {
        val api = xtreamApi(provider, forceRefresh)
        // The account (user_info, the first member of the answer to no action) gives the provider its connection limit, expiry and output formats.
        var account: XtreamUserInfo? = null
        api.fetchByQuery(XtreamUrlBuilder.buildUrl(provider.serverUrl, provider.username, provider.password, null)) { item, index ->
            if (index == 0) account = json.decodeFromJsonElement(XtreamUserInfoSerializer, item as JsonElement)
        }
        account?.let { user ->
            val row = providerDao.getProviderById(provider.id) ?: return@let
            storedProviders.updateProvider(
                row.copy(maxConnections = user.maxConnections.toIntOrNull() ?: 1, expirationDate = XtreamTimestampParser.parseTimestamp(user.expDate),
                    allowedOutputFormatsJson = json.encodeToString(ListSerializer(String.serializer()), user.allowedOutputFormats)))
        }
        val warnings = ArrayList<String>()
        val failures = ArrayList<Exception>()
        val adultCategoryIds = HashSet<Long?>()
        val movieCategoryNames = HashMap<Long, String>()
        val seriesCategoryNames = HashMap<Long, String>()
        var liveCategories = emptyList<XtreamCategory>()
        var liveCategoriesError: Exception? = null
        for ((action, type) in CATEGORY_ACTIONS.filter { it.second in syncedSections }) {
            updateStatus(provider.id, block, "Loading ${type.name.lowercase()} categories...")
            try {
                // The live ones through the first commit's ProvideManager (its full load, wrapping the priority one).
                @Suppress("UNCHECKED_CAST")
                val categories = if (type == ContentType.LIVE) ProvideManager(ProviderSyncService(api), provider, 2).run() as List<XtreamCategory>
                    else api.fetchCategories(action)
                if (type == ContentType.LIVE) liveCategories = categories
                categories.filter { it.isAdult == true }.forEach { adultCategoryIds += it.categoryId.toLongOrNull() }
                val names = if (type == ContentType.MOVIE) movieCategoryNames else seriesCategoryNames
                if (type != ContentType.LIVE) {
                    categories.forEach { category -> category.categoryId.toLongOrNull()?.let { names[it] = category.categoryName } }
                }
                CategoryDao.syncChannels(categoryDao, provider.id, type.name, categories.mapNotNull { toCategoryEntity(it, provider.id, type) })
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                failures += refusedOrFailed(e)
                if (type == ContentType.LIVE) liveCategoriesError = e
                warnings += "${type.name} categories failed: ${e.message ?: e.javaClass.simpleName}"
            }
        }
        if (ContentType.LIVE in syncedSections) try {
            updateStatus(provider.id, block, "Loading channels...")
            // A provider read category by category has no live list to read while its live categories failed.
            liveCategoriesError?.let { if (provider.xtreamLiveSyncMode == ProviderXtreamLiveSyncMode.CATEGORY_BY_CATEGORY) throw it }
            // The live step's outcome (the first commit's Success, PartialCategoryResult, EmptyValid or Failure) brings its warnings.
            warnings += when (val live = syncXtreamChannels(api, provider, adultCategoryIds, liveCategories, block)) {
                is Success -> live.warnings
                is PartialCategoryResult -> live.warnings.map { it.toString() }
                is EmptyValid -> live.warnings
                is Failure -> {
                    failures += refusedOrFailed(live.error as Exception)
                    live.warnings + "Live channels failed: ${live.error.message ?: live.error.javaClass.simpleName}"
                }
                else -> emptyList()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failures += refusedOrFailed(e)
            warnings += "Live channels failed: ${e.message ?: e.javaClass.simpleName}"
        }
        if (ContentType.MOVIE in syncedSections) try {
            updateStatus(provider.id, block, "Loading movies...")
            syncXtreamMovies(api, provider, adultCategoryIds, movieCategoryNames)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failures += refusedOrFailed(e)
            warnings += "Movies failed: ${e.message ?: e.javaClass.simpleName}"
        }
        if (ContentType.SERIES in syncedSections) try {
            updateStatus(provider.id, block, "Loading series...")
            syncXtreamSeries(api, provider, adultCategoryIds, seriesCategoryNames)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failures += refusedOrFailed(e)
            warnings += "Series failed: ${e.message ?: e.javaClass.simpleName}"
        }
        // A panel that failed every section read (unreachable, or not an Xtream panel) failed the sync.
        if (failures.size == 2 * syncedSections.size) throw failures.first()
        return SyncOutcome(warnings.isNotEmpty(), warnings)
    }

    /** [e] itself, unless the panel refused the account: then the whole sync stops with it. */
    private fun refusedOrFailed(e: Exception): Exception =
        if (e is XtreamCredentialsException || e is AuthenticationException) throw e else e

    /**
     * Adds the panel's series the library does not have yet, each under its category's name
     * (through the first commit's [seriesCategoryRemap]); a series already stored (same provider
     * and series id) keeps its row, episodes and details; one the panel no longer lists goes.
     */
    private suspend fun syncXtreamSeries(api: XtreamApi, provider: Provider, adultCategoryIds: Set<Long?>, categoryNames: Map<Long, String>) {
        val names = LinkedHashMap<Long, String?>(categoryNames)
        val added = kotlin.jvm.internal.Ref.IntRef()
        val startedAt = System.currentTimeMillis()
        val listed = HashSet<Long>()
        api.loadSeries(null, adultCategoryIds, BATCH_SIZE) { batch ->
            batch.mapTo(listed) { it.seriesId }
            seriesCategoryRemap(this, provider, names, added, ContentType.SERIES, batch.size, startedAt, batch)
        }
        removeUnlisted("series", "series_id", provider.id, listed)
    }

    /**
     * Adds the panel's movies the library does not have yet, each under its category's name
     * (through the first commit's [movieCategoryRemap]); a movie already stored keeps its row,
     * watch state and details; one the panel no longer lists goes.
     */
    private suspend fun syncXtreamMovies(api: XtreamApi, provider: Provider, adultCategoryIds: Set<Long?>, categoryNames: Map<Long, String>) {
        val names = LinkedHashMap<Long, String?>(categoryNames)
        val added = kotlin.jvm.internal.Ref.IntRef()
        val changed = kotlin.jvm.internal.Ref.BooleanRef()
        val startedAt = System.currentTimeMillis()
        val listed = HashSet<Long>()
        api.loadMovies(null, adultCategoryIds, BATCH_SIZE) { batch ->
            batch.mapTo(listed) { it.streamId }
            movieCategoryRemap(this, provider, names, added, changed, ContentType.MOVIE, batch.size, startedAt, batch)
        }
        removeUnlisted("movies", "stream_id", provider.id, listed)
    }

    /** Deletes the rows of [table] of [providerId] whose panel id ([idColumn]) is not among the [listed] ones. */
    internal suspend fun removeUnlisted(table: String, idColumn: String, providerId: Long, listed: Set<Long>) {
        val database = (seriesDao as ItemStore).database
        val stored = performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT $idColumn FROM $table WHERE provider_id = ?").use { statement ->
                statement.bindLong(1, providerId)
                buildList { while (statement.step()) add(statement.getLong(0)) }
            }
        }
        (stored - listed).forEach { database.writeRows("DELETE FROM $table WHERE provider_id = ? AND $idColumn = ?", providerId, it) }
    }

    /**
     * Stores the [movies] of [providerId] the library does not have yet, category by category (a
     * movie listed without a category under category 0); returns how many were added.
     */
    suspend fun upsertMovies(providerId: Long, now: Long, movies: List<Movie>): Int {
        val before = countRows("movies", providerId)
        movieDao.assignIds(movies.map { movie -> movie.toMovieEntity() })
        return countRows("movies", providerId) - before
    }

    /** Stores the [series] of [providerId] the library does not have yet; returns how many were added. */
    suspend fun upsertSeries(providerId: Long, now: Long, series: List<Series>): Int {
        val before = countRows("series", providerId)
        seriesIdAssigner.assignIds(series.map { seriesEntity(providerId, it) })
        return countRows("series", providerId) - before
    }

    /** The library row of the panel's series [item] of [providerId]. */
    private fun seriesEntity(providerId: Long, item: Series) = SeriesEntity(
        seriesId = item.seriesId, providerSeriesId = item.providerSeriesId, name = item.name, posterUrl = item.posterUrl,
        backdropUrl = item.backdropUrl, categoryId = item.categoryId, categoryName = item.categoryName, plot = item.plot,
        cast = item.cast, director = item.director, genre = item.genre, releaseDate = item.releaseDate, rating = item.rating,
        tmdbId = item.tmdbId, youtubeTrailer = item.youtubeTrailer, episodeRunTime = item.episodeRunTime,
        lastModified = item.lastModified, providerId = providerId, isAdult = item.isAdult,
        syncFingerprint = fingerprint(item.name, item.posterUrl, item.categoryId, item.rating, item.lastModified),
        cacheState = SERIES_SUMMARY_ONLY,
    )

    /** Stores the series rows the library lacks (same provider and series id), so each has a local id. */
    val seriesIdAssigner = SeriesIdAssigner()

    /**
     * The series store under the name the first commit's MultiCaseContinuation (case 1, MultiCaseContinuationCases)
     * reads: a series row stored as the sync stores them ([SeriesIdAssigner]).
     */
    val liveDatabase: CollectionLibrary
        get() = object : CollectionLibrary {
            override suspend fun insertSeries(series: List<SeriesEntity>) = seriesIdAssigner.assignIds(series)
        }

    inner class SeriesIdAssigner {
        suspend fun assignIds(series: List<SeriesEntity>) {
            performSuspending((seriesDao as ItemStore).database, false, true) { connection ->
                connection.prepare(INSERT_NEW_SERIES).use { statement ->
                    series.forEach { item ->
                        val values = listOf(
                            item.seriesId, item.providerSeriesId, item.name, item.posterUrl, item.backdropUrl,
                            item.categoryId, item.categoryName, item.plot, item.cast, item.director,
                            item.genre, item.releaseDate, item.rating.toDouble(), item.tmdbId, item.youtubeTrailer,
                            item.episodeRunTime, item.lastModified, item.providerId, item.isAdult, item.isUserProtected,
                            item.syncFingerprint, item.cacheState, item.detailHydratedAt, item.remoteStaleAt, item.providerId, item.seriesId,
                        )
                        bindArgs(statement, values)
                        statement.step()
                        statement.reset()
                    }
                }
            }
        }
    }

    /** The provider's stored movies of these stream ids. */
    suspend fun getMoviesByStreamIds(providerId: Long, streamIds: List<Long>): List<MovieEntity> =
        MoviesByStreamIdsQuery(this, providerId).invoke(streamIds)

    /** The provider's stored series of these series ids. */
    suspend fun getSeriesBySeriesIds(providerId: Long, seriesIds: List<Long>): List<SeriesEntity> =
        seriesDao.getSeriesByRemoteIds(providerId, seriesIds)

    /** Shows how far the sync of [type] is: [addedCount] new so far. */
    fun updateSyncStatus(
        providerId: Long, type: String, status: String, timestamp: Long, rowCount: Int, failedCount: Int, skippedCount: Int,
        addedCount: Int, startedAt: Long, errorMessage: String?,
    ) {
        setSyncState(providerId, SyncState.Syncing("Loading ${type.lowercase()}... $addedCount new"))
    }

    private suspend fun countRows(table: String, providerId: Long): Int =
        performSuspending((seriesDao as ItemStore).database, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM $table WHERE provider_id = ?").use { statement ->
                statement.bindLong(1, providerId)
                if (statement.step()) statement.getLong(0).toInt() else 0
            }
        }

    /**
     * Replaces the provider's live channels with the panel's, read as a stream of rows through the
     * first commit's [ChannelBatchCollector] and staged [flushChannelBatch] by batch of 500, then
     * committed at once; a channel keeps its local id, and its protection, while the panel keeps its stream id. A provider
     * set to sync its live channels category by category reads them a category ([liveCategories]) at a
     * time through the first commit's [ProviderPageFetcher]; left to AUTO, a panel whose whole list
     * fails has them read category by category, a few categories at once, through the first commit's
     * [XtreamLiveCategoryAction] (a category that fails is read once more), and the failure becomes a warning.
     */
    private suspend fun syncXtreamChannels(
        api: XtreamApi, provider: Provider, adultCategoryIds: Set<Long?>, liveCategories: List<XtreamCategory>, block: Any,
    ): SyncOutcome2 {
        val warnings = ArrayList<String>()
        // The strategy that read the list: the provider's live sync mode, or the category fallback; partial when some of its categories failed.
        var strategy = provider.xtreamLiveSyncMode.name.lowercase()
        var partial = false
        // The import stage's generation, taken at the first staged page.
        val stored = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
        val written = kotlin.jvm.internal.Ref.IntRef()
        val seen = HashSet<String>()
        val categories = CategoryBatch(provider.id, ContentType.LIVE)
        try {
        if (provider.xtreamLiveSyncMode == ProviderXtreamLiveSyncMode.CATEGORY_BY_CATEGORY) {
            val fetcher = ProviderPageFetcher(
                CategoryBatchWriter(this), provider, api, SyncConfig(BATCH_SIZE), PageCache(), seen, categories, stored, written,
            )
            liveCategories.forEach { fetcher.collect(it) }
        } else {
            try {
                val batch = ArrayList<Channel>()
                val collector = ChannelBatchCollector(emptySet(), batch, this, provider, seen, categories, stored, written)
                api.liveRows().collect { row -> api.toChannelFromLiveRow(row, adultCategoryIds)?.let { collector.collect(it) } }
                flushChannelBatch(batch, this, provider, seen, categories, stored, written)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (provider.xtreamLiveSyncMode == ProviderXtreamLiveSyncMode.STREAM_ALL || liveCategories.isEmpty()) throw e
                refusedOrFailed(e)
                strategy = "category_bulk"
                warnings += "Live channels loaded category by category; the full list failed: ${e.message ?: e.javaClass.simpleName}"
                val action = XtreamLiveCategoryAction(
                    SyncManagerXtreamLiveStrategy(this), provider, api, BatchSettings(BATCH_SIZE), Mutex(), seen, categories, stored, written,
                )
                val firstPass = liveCategories.chunked(LIVE_CATEGORY_LOADS).flatMap { chunk ->
                    syncAllConcurrently(chunk) { category -> timedCategoryLoad(category) { action(category) as SyncObserver } }
                }
                // The categories that failed are read once more, one at a time, the step saying how far the retry is
                // (the first commit's LiveCategoryRetryProgress: "Retrying failed Live TV categories n/m...").
                val retries = firstPass.count { it.outcome is CategoryFailure }
                val retryProgress = LiveCategoryRetryProgress(this, block, provider, 0)
                var retried = 0
                val outcomes = firstPass.map { timed ->
                    if (timed.outcome !is CategoryFailure) timed
                    else timedCategoryLoad(timed.category) { retryProgress(++retried, retries); action(timed.category) as SyncObserver }
                }
                // A category that failed is a warning and the others stay; the stored channels it held are kept.
                val failed = outcomes.filter { it.outcome is CategoryFailure }
                if (failed.size == outcomes.size && failed.isNotEmpty()) {
                    restoreUnwritten(this, provider.id, stored)
                    return Failure(strategy, (failed.first().outcome as CategoryFailure).error, warnings)
                }
                failed.forEach { timed ->
                    val failure = timed.outcome as CategoryFailure
                    warnings += "Live category ${failure.categoryName} failed after ${timed.elapsedMs} ms: ${failure.error.message ?: failure.error.javaClass.simpleName}"
                }
                partial = failed.isNotEmpty()
                if (partial) restoreUnwritten(this, provider.id, stored)
            }
        }
        } catch (e: Exception) {
            if (e !is CancellationException) restoreUnwritten(this, provider.id, stored)
            throw e
        }
        // A panel with no live channels leaves the provider none.
        if (written.element == 0 && !partial) {
            channelDao.deleteByProvider(provider.id)
            return EmptyValid(strategy, warnings)
        }
        if (partial) return PartialCategoryResult(warnings)
        // The live categories are committed with the channels: the panel's list merged with those its channels name
        // (the first commit's CategoryListMerge), so a channel's category the list lacks (or a list that failed) still shows.
        channelStages.runStageCommit(provider.id, stored.element as Long, CategoryListMerge.mergeCategories(
            liveCategories.mapNotNull { toCategoryEntity(it, provider.id, ContentType.LIVE) }, categories.getCategoryList()))
        return Success(strategy, warnings)
    }

    /**
     * Runs [load], the live channels of one [category], and answers its outcome with how long it took; a failed
     * load is a [CategoryFailure] (a refused account still stops the sync).
     */
    private suspend fun timedCategoryLoad(category: XtreamCategory, load: suspend () -> SyncObserver): TimedCategoryOutcome {
        val startedAt = System.currentTimeMillis()
        val outcome = try {
            load()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CategoryFailure(category.categoryName, refusedOrFailed(e))
        }
        return TimedCategoryOutcome(category, outcome, System.currentTimeMillis() - startedAt)
    }

    /**
     * Reads the provider's playlist (a web link, or a local copy as a file or content uri) through
     * the [PlaylistParser] and replaces its live channels and their group categories; with VOD
     * classification on, its film entries become movies. A guide link in the playlist's header
     * becomes the provider's guide while it has none of its own.
     */
    suspend fun syncM3u(provider: Provider, forceRefresh: Boolean, block: Any): SyncOutcome {
        val warnings = ArrayList<String>()
        val parser = PlaylistParser(this, okHttpClient, m3uParser, importProgressReporter)
        @Suppress("UNCHECKED_CAST")
        val stats = parser.parse(provider, block as (Any?) -> Any?, warnings)
        parser.saveGuideLink(provider.id, stats.header)
        return SyncOutcome(stats.warnings.isNotEmpty(), stats.warnings)
    }

    /** Shows [message] as the provider's sync step and hands it to [callback], the sync's progress (see [syncProvider]). */
    @Suppress("UNCHECKED_CAST")
    fun updateStatus(providerId: Long, callback: Any, message: String) {
        setSyncState(providerId, SyncState.Syncing(message))
        (callback as (Any?) -> Any?)(message)
    }

    /**
     * Opens a session on the provider's Stalker portal (signing in when the account has
     * credentials, as the auth mode asks) and replaces its live genres and channels with the
     * portal's, every page of every genre. A channel's link is the portal command, turned into a
     * stream when it is played; a channel keeps its local id while the portal's id stays. Only the sections the sync
     * is asked for are read.
     */
    suspend fun syncStalker(provider: Provider, forceRefresh: Boolean, block: Any): SyncOutcome {
        val client = stalkerClient(provider)
        val warnings = ArrayList<String>()
        // The live genres and channels, when the live section is asked for.
        if (ContentType.LIVE in syncedSections) {
            updateStatus(provider.id, block, "Connecting to portal...")
            val genres = client.getCategories(ContentType.LIVE)
            if (genres is Result.Error) throw genres.exception ?: java.io.IOException(genres.message)
            val categories = genres.getOrNull().orEmpty().map { genre ->
                CategoryEntity(categoryId = genre.id, name = genre.name, type = ContentType.LIVE, providerId = provider.id, syncFingerprint = fingerprint(genre.id, genre.name))
            }

            updateStatus(provider.id, block, "Loading channels...")
            // The portal's channels go through the first commit's batch steps, staged by batch of 500 and committed at once.
            val stored = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
            // A failed channel list ends the step before its last write, so the stored channels stay.
            val seen = HashSet<Any?>()
            var partial = false
            try {
                CategorySyncStep(
                    CategoryBatchWriter(this), provider,
                    {
                        val channels = client.fetchLiveChannels { collect(it) }
                        if (channels is Result.Error) {
                            // A portal that fails the list of every genre has it read genre by genre: the first genre
                            // through the first commit's ProviderProbeCoroutine, then the others a few at once through
                            // ProviderFetchCoroutine; a genre that fails is a warning and its stored channels stay.
                            val genres = client.liveGenres()
                            if (genres.isEmpty() || ProviderProbeCoroutine(this@SyncManager, client).invoke(genres.first()) == null) {
                                throw channels.exception ?: java.io.IOException(channels.message)
                            }
                            warnings += "Live channels loaded genre by genre; the full list failed: ${channels.message}"
                            genres.drop(1).chunked(LIVE_CATEGORY_LOADS).forEach { chunk ->
                                syncAllConcurrently(chunk, ProviderFetchCoroutine(this@SyncManager, client)::invoke)
                            }
                            genres.forEach { genre ->
                                val listed = client.genreChannels[genre.categoryId]
                                if (listed == null) warnings += "Live genre ${genre.categoryName} failed" else listed.forEach { collect(it) }
                            }
                            partial = genres.any { !client.genreChannels.containsKey(it.categoryId) }
                        }
                        0
                    },
                    ArrayList(), kotlin.jvm.internal.Ref.IntRef(), SyncConfig(BATCH_SIZE), stored, kotlin.jvm.internal.Ref.ObjectRef(),
                    kotlin.jvm.internal.Ref.BooleanRef(), kotlin.jvm.internal.Ref.IntRef(), kotlin.jvm.internal.Ref.IntRef(),
                    { written -> updateStatus(provider.id, block, "Loading channels... $written") }, seen,
                    CategoryBatch(provider.id, ContentType.LIVE), 0,
                ).processPage()
                if (partial) restoreUnwritten(this, provider.id, stored)
                else (stored.element as Long?)?.let { channelStages.runStageCommit(provider.id, it, null) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                restoreUnwritten(this, provider.id, stored)
                warnings += "Live channels failed: ${e.message ?: e.javaClass.simpleName}"
            }
            CategoryDao.syncChannels(categoryDao, provider.id, ContentType.LIVE.name, categories)
        }
        // The portal's films and series come through the Stalker catalog job, one type at a time.
        for (type in listOf(ContentType.MOVIE, ContentType.SERIES).filter { it in syncedSections }) {
            updateStatus(provider.id, block, "Loading ${if (type == ContentType.MOVIE) "movies" else "series"}...")
            val result = StalkerCatalogSyncJob(provider.id, this, true, type, null, null)()
            if (result is Result.Error) warnings += result.message
        }
        return SyncOutcome(warnings.isNotEmpty(), warnings)
    }

    /**
     * The live channels of the portal's genre [category] ([StalkerCategoryClient.fetchGenreChannels]), kept by
     * [client]; null when the portal failed them.
     */
    suspend fun fetchCategories(client: StalkerCategoryClient, category: XtreamCategory): Unit? =
        client.fetchGenreChannels(category.categoryId).getOrNull()

    /** Formats the failures of the catalog jobs. */
    val errorFormatter = SyncErrorFormatter()

    /** The same formatter, as ProviderSyncTask names it. */
    val errorMapper get() = errorFormatter

    /** The catalog client of a Stalker [provider]: its portal session and category pages. */
    fun stalkerClient(provider: Provider): StalkerCategoryClient = StalkerCategoryClient(
        provider.id, stalkerPortalApi, provider.serverUrl, provider.stalkerMacAddress, provider.stalkerAuthMode,
        provider.username, provider.password, provider.httpUserAgent, provider.httpHeaders,
        provider.stalkerPortalFingerprint ?: StalkerPortalFingerprint.BASIC_MAC, provider.stalkerMagPreset,
        provider.stalkerLastBootstrapRecipe ?: StalkerBootstrapRecipe.GENERIC_SAFE, provider.stalkerEndpointPreference, provider.stalkerCookieMode,
        provider.stalkerPlaybackBackendHint, provider.stalkerPortalProfile ?: StalkerPortalProfile.MAG_BASIC, null, provider.stalkerDeviceProfile,
        provider.stalkerDeviceTimezone, provider.stalkerDeviceLocale, provider.stalkerSerialNumber, provider.stalkerDeviceId,
        provider.stalkerDeviceId2, provider.stalkerSignature, provider.stalkerAdvancedOptionsJson,
    )

    /** Which content type the Stalker catalog job syncs now: the one asked for, else the live channels. */
    fun selectStalkerDecision(provider: Provider, client: StalkerCategoryClient, requestedType: ContentType?, forceReadinessProbe: Boolean, now: Long) =
        StalkerCatalogDecision(requestedType ?: ContentType.LIVE, if (requestedType != null) "requested" else "live channels first")

    /** Runs the Stalker catalog job of [providerId] again after [delaySeconds], in the background. */
    fun scheduleDeferred(providerId: Long, delaySeconds: Long, expedite: Boolean) {
        val request = androidx.work.OneTimeWorkRequest.Builder(app.brarevel.data.sync.StalkerIndexWorker::class.java)
            .setInputData(androidx.work.workDataOf(app.brarevel.data.sync.StalkerIndexWorker.KEY_PROVIDER_ID to providerId))
            .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
            .build()
        androidx.work.WorkManager.getInstance(context)
            .enqueueUniqueWork("stalker-catalog-$providerId", androidx.work.ExistingWorkPolicy.REPLACE, request)
    }

    /** Notes that the provider's catalog has more to sync on the next background run. */
    fun markSyncPending(provider: Provider) {
        Log.i(TAG, "Stalker catalog of provider ${provider.id} is pending its next run")
    }

    /** Ends a Stalker catalog job: the provider's catalog is as new as now. */
    suspend fun finishStalkerSync(provider: Provider, client: StalkerCategoryClient) {
        providerDao.updateLastSyncTime(provider.id, System.currentTimeMillis())
    }

    /** FAILED_PERMANENT when the portal refused the account (a retry won't help), else FAILED_RETRYABLE. */
    fun classifyFailure(failure: Throwable): String =
        if (failure is StalkerHttpException && (failure.code == 401 || failure.code == 403) ||
            failure is XtreamCredentialsException || failure is AuthenticationException) "FAILED_PERMANENT" else "FAILED_RETRYABLE"

    /** Records that the [phase] of the provider's catalog job failed at [timestamp] with [status]. */
    fun completeFailure(providerId: Long, phase: String, status: String, timestamp: Long, lastFailureAt: Long, message: String) {
        Log.w(TAG, "Stalker $phase catalog of provider $providerId failed ($status): $message")
    }

    /**
     * Stores the portal's categories of [requestedType] and then every page of their items, up to
     * [batchLimit] categories fetched at once; [batchCallback] gets the categories once stored.
     * A film becomes a movie, a series a series whose episodes are read when it is opened; once every page is read,
     * one the portal no longer lists goes.
     */
    internal suspend fun syncStalkerCategories(
        provider: Provider,
        client: StalkerCategoryClient,
        requestedType: ContentType,
        batchLimit: Int,
        batchCallback: ((CategoryBatch) -> Unit)?,
    ) {
        val listed = client.getCategories(requestedType)
        if (listed is Result.Error) throw listed.exception ?: java.io.IOException(listed.message)
        val batch = CategoryBatch(provider.id, requestedType)
        (listed as Result.Success).data.forEach { category ->
            batch.categories[category.id] = CategoryEntity(categoryId = category.id, name = category.name, type = requestedType,
                providerId = provider.id, isAdult = I4.AdultContentCheck.matches(category.name), syncFingerprint = fingerprint(category.id, category.name))
        }
        CategoryDao.syncChannels(categoryDao, provider.id, requestedType.name, batch.getCategoryList())
        batchCallback?.invoke(batch)
        var attempts = batch.getCategoryList().map { StalkerCategoryFetchAttempt(it, null, 1) }
        val listedIds = HashSet<Long>()
        while (attempts.isNotEmpty()) {
            val results = attempts.chunked(batchLimit).flatMap { chunk ->
                kotlinx.coroutines.coroutineScope { StalkerCategoryFetchContinuation(chunk, this@SyncManager, provider, client, requestedType).invoke(this) }
            }
            attempts = results.mapNotNull { fetched ->
                val (attempt, result) = fetched as StalkerCategoryFetchResult
                if (result is Result.Error) throw result.exception ?: java.io.IOException(result.message)
                val page = (result as Result.Success).data
                storeStalkerItems(provider, requestedType, attempt.category, page.items)
                page.items.mapNotNullTo(listedIds) { it.text("id")?.toLongOrNull() }
                if (page.hasMore) attempt.copy(nextPage = attempt.nextPage + 1) else null
            }
        }
        if (requestedType == ContentType.MOVIE) removeUnlisted("movies", "stream_id", provider.id, listedIds)
        else removeUnlisted("series", "series_id", provider.id, listedIds)
    }

    /** The next page of one category, as the catalog job's parallel fetch asks for it. */
    internal suspend fun fetchStalkerCategoryPage(provider: Provider, client: StalkerCategoryClient, type: ContentType, attempt: StalkerCategoryFetchAttempt) =
        kotlinx.coroutines.coroutineScope { StalkerCategoryResolver(attempt, this@SyncManager, provider, client, type).resolve(this) }

    private suspend fun storeStalkerItems(provider: Provider, type: ContentType, category: CategoryEntity, items: List<kotlinx.serialization.json.JsonObject>) {
        if (type == ContentType.MOVIE) {
            movieDao.mergeNewItems(provider.id, category.categoryId, items.mapNotNull { item ->
                val id = item.text("id")?.toLongOrNull() ?: return@mapNotNull null
                val name = item.text("name")?.trim().orEmpty().ifEmpty { return@mapNotNull null }
                MovieEntity(
                    streamId = id, name = name, posterUrl = item.text("screenshot_uri")?.trim()?.ifEmpty { null },
                    categoryId = category.categoryId, categoryName = category.name, streamUrl = item.text("cmd").orEmpty(),
                    plot = item.text("description")?.ifBlank { null }, cast = item.text("actors")?.ifBlank { null },
                    director = item.text("director")?.ifBlank { null }, genre = item.text("genres_str")?.ifBlank { null },
                    year = item.text("year")?.trim()?.ifEmpty { null }, durationSeconds = (item.text("time")?.toIntOrNull() ?: 0) * 60,
                    rating = item.text("rating_imdb")?.toFloatOrNull() ?: 0f, providerId = provider.id, isAdult = item.text("censored") == "1",
                    syncFingerprint = fingerprint(name, item.text("cmd"), item.text("screenshot_uri"), category.categoryId),
                    addedAt = System.currentTimeMillis(), cacheState = MOVIE_DETAILS,
                )
            })
            return
        }
        val now = System.currentTimeMillis()
        performSuspending((seriesDao as ItemStore).database, false, true) { connection ->
            connection.prepare(INSERT_NEW_SERIES).use { statement ->
                items.forEach { item ->
                    val id = item.text("id")?.toLongOrNull() ?: return@forEach
                    val name = item.text("name")?.trim().orEmpty().ifEmpty { return@forEach }
                    bindArgs(
                        statement,
                        listOf(
                            id, item.text("id"), name, item.text("screenshot_uri")?.trim()?.ifEmpty { null }, null,
                            category.categoryId, category.name, item.text("description")?.ifBlank { null }, item.text("actors")?.ifBlank { null },
                            item.text("director")?.ifBlank { null }, item.text("genres_str")?.ifBlank { null }, item.text("year"),
                            (item.text("rating_imdb")?.toDoubleOrNull() ?: 0.0), null, null, null, now, provider.id,
                            item.text("censored") == "1", false, fingerprint(name, item.text("screenshot_uri"), category.categoryId),
                            SERIES_SUMMARY_ONLY, 0L, 0L, provider.id, id,
                        ),
                    )
                    statement.step()
                    statement.reset()
                }
            }
        }
    }

    /**
     * Syncs a Jellyfin or Emby provider through the first commit's [ProviderEpgAndMetadataSync]: its
     * library ([JellyfinSync.syncMetadata]), then its guide ([JellyfinSync.syncEpg]); a part that fails
     * is a warning. [ProviderSyncCoroutine] dispatches a Jellyfin or Emby provider here.
     */
    suspend fun syncProvider(provider: Provider, forceRefresh: Boolean, block: Any, onboarding: Boolean, trigger: SyncTrigger): SyncOutcome {
        jellyfinClient = JellyfinSync(block)
        val (metadata, epg) = ProviderEpgAndMetadataSync(this, provider).run()
        val warnings = listOf(metadata, epg).filterIsInstance<Result.Error>().map { it.message }
        return SyncOutcome(warnings.isNotEmpty(), warnings)
    }

    /**
     * The Jellyfin or Emby sync of the sync running now (syncs run one at a time, under the sync
     * lock), showing its steps through that sync's progress; [ProviderEpgAndMetadataSync] runs it.
     */
    var jellyfinClient = JellyfinSync { _: Any? -> Unit }
        private set

    inner class JellyfinSync(private val block: Any) {
        /**
         * Adds the Jellyfin/Emby library's movies and series that the provider does not have yet,
         * each filed under its first genre, then their episodes; a stored one keeps its row and watch
         * state, and one the server no longer lists goes. A movie plays the server's original file; a
         * series keeps the server's id for its episodes. The series still load when the movies fail; the failures are the error's message.
         */
        suspend fun syncMetadata(provider: Provider): Result<Unit> {
            updateStatus(provider.id, block, "Signing in...")
            val session = jellyfinApi.sessionFor(provider)
            val warnings = ArrayList<String>()
            updateStatus(provider.id, block, "Loading movies...")
            try {
                syncJellyfinMovies(provider, session)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                warnings += "Movies failed: ${e.message ?: e.javaClass.simpleName}"
            }
            updateStatus(provider.id, block, "Loading series...")
            try {
                syncJellyfinSeries(provider)
                updateStatus(provider.id, block, "Loading episodes...")
                syncJellyfinEpisodes(provider, session)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                warnings += "Series failed: ${e.message ?: e.javaClass.simpleName}"
            }
            return if (warnings.isEmpty()) Result.success(Unit) else Result.error(warnings.joinToString("; "))
        }

        /** The provider's own guide, when it has a guide link ([syncProviderGuide]). */
        suspend fun syncEpg(provider: Provider): Result<Unit> = syncProviderGuide(provider.id)
    }

    /**
     * Adds the episodes of the provider's stored series that it does not have yet; an episode of a
     * series that is not stored is left out. An episode plays the server's original file.
     */
    private suspend fun syncJellyfinEpisodes(provider: Provider, session: JellyfinSession) {
        val database = (seriesDao as ItemStore).database
        val seriesRows = HashMap<String, Long>()
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT id, provider_series_id FROM series WHERE provider_id = ? AND provider_series_id IS NOT NULL").use { statement ->
                statement.bindLong(1, provider.id)
                while (statement.step()) seriesRows[statement.getText(1)] = statement.getLong(0)
            }
        }
        val episodes = jellyfinApi.fetchEpisodes(provider).mapNotNull { item ->
            val id = item.id?.trim()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            val seriesRowId = item.seriesId?.trim()?.let(seriesRows::get) ?: return@mapNotNull null
            Triple(id, seriesRowId, item)
        }
        episodes.chunked(BATCH_SIZE).forEach { batch ->
            performSuspending(database, false, true) { connection ->
                connection.prepare(INSERT_NEW_EPISODE).use { statement ->
                    batch.forEach { (id, seriesRowId, item) ->
                        val seconds = JellyfinCatalog.durationSeconds(item)
                        val episodeId = JellyfinCatalog.itemKey(id)
                        bindArgs(
                            statement,
                            listOf(
                                episodeId, item.name?.trim()?.ifEmpty { null } ?: "Episode ${item.indexNumber ?: 0}",
                                (item.indexNumber ?: 0).toLong(), (item.parentIndexNumber ?: 0).toLong(),
                                jellyfinApi.streamUrl(provider.serverUrl, session, id, item.mediaSources?.firstOrNull()?.id),
                                JellyfinCatalog.container(item),
                                jellyfinApi.imageUrl(provider.serverUrl, id, "Primary", item.imageTags?.get("Primary")),
                                item.overview?.ifBlank { null },
                                JellyfinCatalog.durationText(seconds),
                                seconds.toLong(), (item.communityRating ?: 0f).toDouble(), JellyfinCatalog.releaseDate(item),
                                seriesRowId, provider.id, provider.id, episodeId,
                            ),
                        )
                        statement.step()
                        statement.reset()
                    }
                }
            }
        }
    }

    private suspend fun syncJellyfinMovies(provider: Provider, session: JellyfinSession) {
        val items = jellyfinApi.fetchMovies(provider).filter { !it.id.isNullOrBlank() && !it.name.isNullOrBlank() }
        val groups = jellyfinGroups(provider.id, items, ContentType.MOVIE)
        items.mapNotNull { item ->
            val id = item.id!!.trim()
            val group = JellyfinCatalog.groupOf(item, UNGROUPED)
            JellyfinCatalog.toMovie(
                item = item,
                providerId = provider.id,
                categoryId = groups.getValue(group),
                categoryName = group,
                streamUrl = jellyfinApi.streamUrl(provider.serverUrl, session, id, item.mediaSources?.firstOrNull()?.id),
                posterUrl = jellyfinApi.imageUrl(provider.serverUrl, id, "Primary", item.imageTags?.get("Primary")),
                backdropUrl = jellyfinApi.imageUrl(provider.serverUrl, id, "Backdrop", item.backdropImageTags?.firstOrNull()),
                cacheState = MOVIE_DETAILS,
                fingerprint = fingerprint(item.name, id, item.imageTags?.get("Primary"), group, item.communityRating, item.dateCreated),
            )
        }.groupBy { it.categoryId ?: 0L }.forEach { (categoryId, movies) ->
            movies.chunked(BATCH_SIZE).forEach { movieDao.mergeNewItems(provider.id, categoryId, it) }
        }
        removeUnlisted("movies", "stream_id", provider.id, items.mapTo(HashSet()) { JellyfinCatalog.itemKey(it.id!!) })
    }

    private suspend fun syncJellyfinSeries(provider: Provider) {
        val items = jellyfinApi.fetchSeries(provider).filter { !it.id.isNullOrBlank() && !it.name.isNullOrBlank() }
        val groups = jellyfinGroups(provider.id, items, ContentType.SERIES)
        val database = (seriesDao as ItemStore).database
        // A series the server sent without a date counts as added now, so the library lists it.
        val syncedAt = System.currentTimeMillis()
        items.chunked(BATCH_SIZE).forEach { batch ->
            performSuspending(database, false, true) { connection ->
                connection.prepare(INSERT_NEW_SERIES).use { statement ->
                    batch.forEach { item ->
                        val id = item.id!!.trim()
                        val seriesId = JellyfinCatalog.itemKey(id)
                        val group = JellyfinCatalog.groupOf(item, UNGROUPED)
                        val seconds = JellyfinCatalog.durationSeconds(item)
                        bindArgs(
                            statement,
                            listOf(
                                seriesId, id, item.name!!.trim(),
                                jellyfinApi.imageUrl(provider.serverUrl, id, "Primary", item.imageTags?.get("Primary")),
                                jellyfinApi.imageUrl(provider.serverUrl, id, "Backdrop", item.backdropImageTags?.firstOrNull()),
                                groups.getValue(group), group, item.overview?.ifBlank { null }, null, null,
                                JellyfinCatalog.genres(item),
                                JellyfinCatalog.releaseDate(item), (item.communityRating ?: 0f).toDouble(),
                                JellyfinCatalog.tmdbId(item),
                                null, if (seconds > 0) (seconds / 60).toString() else null,
                                JellyfinCatalog.epochMillis(item.dateLastMediaAdded ?: item.dateCreated).takeIf { it > 0L } ?: syncedAt,
                                provider.id, false, false,
                                fingerprint(item.name, id, item.imageTags?.get("Primary"), group, item.dateLastMediaAdded),
                                SERIES_SUMMARY_ONLY, 0L, 0L, provider.id, seriesId,
                            ),
                        )
                        statement.step()
                        statement.reset()
                    }
                }
            }
        }
        removeUnlisted("series", "series_id", provider.id, items.mapTo(HashSet()) { JellyfinCatalog.itemKey(it.id!!) })
    }

    /** Stores the genres of [items] as the provider's categories of [type]; answers their ids by name. */
    private suspend fun jellyfinGroups(providerId: Long, items: List<JellyfinItemDto>, type: ContentType): Map<String, Long> {
        val groups = LinkedHashMap<String, Long>()
        items.forEach { item -> JellyfinCatalog.groupOf(item, UNGROUPED).let { groups.getOrPut(it) { groupCategoryId(it) } } }
        CategoryDao.syncChannels(
            categoryDao,
            providerId,
            type.name,
            groups.map { (name, id) -> CategoryEntity(categoryId = id, name = name, type = type, providerId = providerId, syncFingerprint = fingerprint(name)) },
        )
        return groups
    }

    /**
     * Indexes the panel's movies of [providerId], batch by batch through the first commit's
     * [CatalogIndexLambda] (each with the id of its library row); returns how many.
     */
    private suspend fun indexMovies(api: XtreamApi, providerId: Long, now: Long): Int {
        catalogStore.clearByType(providerId, ContentType.MOVIE.name)
        return api.loadMovies(null, emptySet(), BATCH_SIZE) { batch ->
            CatalogIndexLambda(this, providerId, batch.map { it.toMovieEntity() }, now, 0).run()
        }
    }

    /** Indexes the panel's series of [providerId] as [indexMovies] does its movies. */
    private suspend fun indexSeries(api: XtreamApi, providerId: Long, now: Long): Int {
        catalogStore.clearByType(providerId, ContentType.SERIES.name)
        return api.loadSeries(null, emptySet(), BATCH_SIZE) { batch ->
            CatalogIndexLambda(this, providerId, batch.map { seriesEntity(providerId, it) }, now, 1).run()
        }
    }

    private fun guideUrl(provider: Provider): String? {
        provider.epgUrl.trim().takeIf { it.isNotEmpty() }?.let { return it }
        if (provider.type != ProviderType.XTREAM_CODES || provider.serverUrl.isBlank()) return null
        val base = XtreamUrlBuilder.normalizeServerUrl(provider.serverUrl)
        return "$base/xmltv.php?username=${encode(provider.username)}&password=${encode(provider.password)}"
    }

    /**
     * Reads the guide of the live channels of a Stalker [provider] from its portal, the next
     * [PORTAL_GUIDE_HOURS] hours, and replaces each channel's stored programmes under its guide key (its
     * XMLTV id, else its portal id); a channel whose guide the portal doesn't give keeps its programmes.
     * The whole guide is asked at once; a portal that gives none that way is asked channel by channel, where
     * an answer that lists other channels' programmes (a bulk guide) fails the import.
     */
    private suspend fun importPortalGuide(provider: Provider): Int {
        val client = stalkerClient(provider)
        val stored = kotlin.jvm.internal.Ref.IntRef()
        val replacedChannels = LinkedHashSet<String>()
        val batch = ArrayList<ProgramEntity>()
        val channels = channelDao.getChannelBrowseByProvider(provider.id, 1)
        val keys = channels.associate { it.streamId.toString() to (it.epgChannelId?.trim()?.ifEmpty { null } ?: it.streamId.toString()) }
        // The first commit's ProgramBatchCollector files each programme under its portal channel's key and writes by 500.
        val withGuide = LinkedHashSet<String>()
        val bulk = ProgramBatchCollector(keys, withGuide, batch, provider, this, stored, replacedChannels)
        val whole = client.fetchGuide(null, PORTAL_GUIDE_HOURS, bulk::collect)
        if (withGuide.isNotEmpty()) {
            if (whole is Result.Error) throw whole.exception ?: java.io.IOException(whole.message)
            if (batch.isNotEmpty()) flushProgramBatch(batch, this, stored, replacedChannels, provider)
            return stored.element
        }
        for (channel in channels) {
            val key = keys.getValue(channel.streamId.toString())
            // The first commit's ProgramPerChannelCollector stores each programme under the key, refuses a
            // bulk-shaped answer and writes by 500 (flushProgramBatch).
            val collector = ProgramPerChannelCollector(
                StalkerGuideRequest(key, channel.name, LinkedHashSet<String>()), HashSet(), batch, provider,
                kotlin.jvm.internal.Ref.IntRef(), this, stored, replacedChannels,
            )
            val result = client.fetchGuide(channel.streamId.toString(), PORTAL_GUIDE_HOURS, collector::collect)
            if (result is Result.Error) throw result.exception ?: java.io.IOException(result.message)
        }
        if (batch.isNotEmpty()) flushProgramBatch(batch, this, stored, replacedChannels, provider)
        return stored.element
    }

    private fun toCategoryEntity(category: XtreamCategory, providerId: Long, type: ContentType): CategoryEntity? {
        val id = category.categoryId.trim().toLongOrNull() ?: return null
        return CategoryEntity(
            categoryId = id,
            name = category.categoryName,
            parentId = category.parentId.toLong().takeIf { it > 0L },
            type = type,
            providerId = providerId,
            isAdult = category.isAdult == true,
            syncFingerprint = fingerprint(category.categoryName, category.parentId, category.isAdult),
        )
    }

    companion object {
        private const val TAG = "SyncManager"

        /** A provider's catalogue (and its content index) counts as stale this long after its last sync. */
        @JvmField
        val STALE_AFTER_MS: Long = TimeUnit.HOURS.toMillis(6)

        private const val BATCH_SIZE = 500

        /** How many live categories a fallback reads at once. */
        private const val LIVE_CATEGORY_LOADS = 4

        /**
         * Stages the channels of [batch] (those of a stream id not [seen] yet) as [provider]'s live
         * channels through the first commit's [ChannelCategorySync], under the import stage's generation
         * held in [stored] (taken at the first staged page); their categories go into [categories].
         * [written] counts the channels staged; the batch is emptied.
         */
        internal suspend fun flushChannelBatch(
            batch: ArrayList<Channel>, syncManager: SyncManager, provider: Provider, seen: HashSet<String>,
            categories: CategoryBatch, stored: kotlin.jvm.internal.Ref.ObjectRef<*>, written: kotlin.jvm.internal.Ref.IntRef,
        ) {
            val page = batch.map { channel ->
                channel.copy(providerId = provider.id, logicalGroupId = (if (provider.type == ProviderType.STALKER_PORTAL) "stalker:" else "xtream:") + channel.streamId)
            }
            batch.clear()
            // The set holds the channels' keys (stream ids) only.
            @Suppress("UNCHECKED_CAST")
            val staged = CatalogSyncFunction(ChannelCategorySync(syncManager.channelStages))(
                provider.id, page, seen as MutableSet<Long>, categories, stored.element as Long?,
            )
            @Suppress("UNCHECKED_CAST")
            (stored as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = staged.sessionId
            written.element += staged.acceptedCount
        }

        /**
         * Writes the channels staged so far (the generation in [stored]) over [providerId]'s, keeping
         * the stored channels they do not replace: a live list that fails after some batches, or
         * some categories, keeps the channels it did not rewrite. Nothing was staged while [stored] is empty.
         */
        internal suspend fun restoreUnwritten(syncManager: SyncManager, providerId: Long, stored: kotlin.jvm.internal.Ref.ObjectRef<*>) {
            val generation = stored.element as? Long ?: return
            syncManager.channelStages.runStageMerge(providerId, generation, null)
        }

        const val INDEX_FRESH = "FRESH"

        /** An index job waiting to run, and one that ran through. */
        const val INDEX_QUEUED = "QUEUED"
        const val INDEX_DONE = "SUCCESS"

        /** A series row with the list fields only; its seasons are read when it is opened. */
        const val SERIES_SUMMARY_ONLY = "SUMMARY_ONLY"

        private const val INSERT_NEW_SERIES =
            "INSERT INTO series (`series_id`, `provider_series_id`, `name`, `poster_url`, `backdrop_url`, `category_id`, " +
                "`category_name`, `plot`, `cast`, `director`, `genre`, `release_date`, `rating`, `tmdb_id`, `youtube_trailer`, " +
                "`episode_run_time`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected`, `sync_fingerprint`, " +
                "`cache_state`, `detail_hydrated_at`, `remote_stale_at`) " +
                "SELECT ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? " +
                "WHERE NOT EXISTS (SELECT 1 FROM series WHERE provider_id = ? AND series_id = ?)"

        /** An episode row, unless the provider already has one with the same episode id. */
        private const val INSERT_NEW_EPISODE =
            "INSERT INTO episodes (`episode_id`, `title`, `episode_number`, `season_number`, `stream_url`, " +
                "`container_extension`, `cover_url`, `plot`, `duration`, `duration_seconds`, `rating`, `release_date`, " +
                "`series_id`, `provider_id`, `watch_progress`, `last_watched_at`, `is_adult`, `is_user_protected`) " +
                "SELECT ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, 0, 0, 0 " +
                "WHERE NOT EXISTS (SELECT 1 FROM episodes WHERE provider_id = ? AND episode_id = ?)"

        /** A movie row that already holds the details its server sent with the list. */
        const val MOVIE_DETAILS = "DETAIL_HYDRATED"

        /** How many hours ahead a Stalker portal's guide is read. */
        const val PORTAL_GUIDE_HOURS = 72

        /** Every catalogue section: what a sync reads unless it is asked for some. */
        val ALL_SECTIONS = setOf(ContentType.LIVE, ContentType.MOVIE, ContentType.SERIES)

        private val CATEGORY_ACTIONS = listOf(
            "get_live_categories" to ContentType.LIVE,
            "get_vod_categories" to ContentType.MOVIE,
            "get_series_categories" to ContentType.SERIES,
        )

        /**
         * True when [provider] was never synced or its last sync is at least [staleAfterMs] old at [now].
         */
        @JvmStatic
        fun isSyncStale(provider: ProviderEntity, now: Long, staleAfterMs: Long = STALE_AFTER_MS): Boolean =
            provider.lastSyncedAt <= 0L || now - provider.lastSyncedAt >= staleAfterMs

        /**
         * True when the Xtream movie and series index of a provider should be rebuilt at [now]: it was
         * never built, a rebuild was asked for, or the last one is at least [staleAfterMs] old.
         */
        @JvmStatic
        fun isIndexStale(metadata: SyncMetadata?, now: Long, staleAfterMs: Long = STALE_AFTER_MS): Boolean =
            metadata == null || metadata.vodIndexRebuildPending || metadata.lastVodIndexRebuildAt <= 0L ||
                now - metadata.lastVodIndexRebuildAt >= staleAfterMs

        private const val UNGROUPED = "Uncategorized"

        /**
         * Writes the guide programmes gathered in [batch] (a channel's old programmes are replaced
         * at its first batch, [replacedChannels] keeps the channels already replaced, [stored]
         * counts the rows) and empties [batch] for the next ones.
         */
        @JvmStatic
        suspend fun flushProgramBatch(
            batch: ArrayList<ProgramEntity>,
            syncManager: SyncManager,
            stored: kotlin.jvm.internal.Ref.IntRef,
            replacedChannels: LinkedHashSet<String>,
            provider: Provider,
        ) {
            ChannelIdCollector(ArrayList(batch), syncManager, stored, replacedChannels, provider).collect()
            batch.clear()
        }

        /** One page of a Stalker category's items of [type], as the catalog job's loader asks for it. */
        @JvmStatic
        internal suspend fun loadStalkerCategory(syncManager: SyncManager, client: StalkerCategoryClient, type: ContentType, categoryId: Long, page: Int): Result<StalkerItemsResponse> =
            when (val portalPage = client.fetchItems(type, categoryId, page)) {
                is Result.Success -> Result.success(StalkerItemsResponse(portalPage.data.items, page, page < portalPage.data.totalPages))
                is Result.Error -> portalPage
                else -> Result.error("Stalker category $categoryId gave no answer")
            }

        /** Runs one request of the Stalker catalog job for [provider] through [loader]; its failure is the result's error. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        internal suspend fun runStalkerRequest(syncManager: SyncManager, provider: Provider, loader: suspend () -> Any?): Result<StalkerItemsResponse> = try {
            loader() as Result<StalkerItemsResponse>
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.error(e.message ?: "Stalker request failed", e)
        }

        /** The category id of a playlist group: the same for the same name on every sync. */
        @JvmStatic
        fun groupCategoryId(group: String): Long =
            (group.trim().lowercase().hashCode().toLong() and 0x7fffffffL) + 1L

        /**
         * Opens the playlist or guide at [url]: a web link through [client] (with [userAgent] when
         * set), a file or content uri from the device, anything else as a local path.
         */
        @JvmStatic
        fun openPlaylist(context: Context, client: OkHttpClient, url: String, userAgent: String): java.io.InputStream {
            val scheme = android.net.Uri.parse(url).scheme?.lowercase()
            return when (scheme) {
                "http", "https" -> {
                    val request = Request.Builder().url(url)
                        .apply { if (userAgent.isNotBlank()) header("User-Agent", userAgent) }
                        .build()
                    val response = client.newCall(request).execute()
                    if (!response.isSuccessful) {
                        response.close()
                        throw java.io.IOException("HTTP ${response.code}")
                    }
                    // Closing the stream closes the response with it (the first commit's ClosingInputStream).
                    ClosingInputStream(response.body?.byteStream() ?: throw java.io.IOException("Empty playlist"), response)
                }
                "file", "content" -> context.contentResolver.openInputStream(android.net.Uri.parse(url))
                    ?: throw java.io.FileNotFoundException(url)
                else -> java.io.File(url).inputStream()
            }
        }

        private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

        /** A row's sync fingerprint: the first commit's [CatalogFingerprint.hashFields] of [parts], each as text (null as empty). */
        internal fun fingerprint(vararg parts: Any?): String =
            FINGERPRINT.hashFields(*Array(parts.size) { parts[it]?.toString().orEmpty() })

        private val FINGERPRINT = app.brarevel.sync3.CatalogFingerprint(Sha256ThreadLocal(MessageDigestSupplier()))
    }
}
