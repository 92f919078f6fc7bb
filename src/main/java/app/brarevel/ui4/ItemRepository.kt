package app.brarevel.ui4

import android.content.Context
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Result
import app.brarevel.launcher.LauncherRecommendationsManager
import app.brarevel.launcher.WatchNextManager
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.ItemService
import app.brarevel.sync.ProviderRepository
import app.brarevel.sync.SyncMetadataRepository
import app.brarevel.sync.SyncProgress
import app.brarevel.sync2.SyncManager
import app.text.ChannelSync
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.PreferenceMediaUseCase

/**
 * The provider actions of the settings (activate, sync, delete) for [MainViewModel]: each runs on
 * the repositories, then brings the launcher's rows and the TV input's channels in line, and writes
 * its progress and outcome into the shared UI state.
 */
class ItemRepository(
    val providerRepository: ProviderRepository,
    val combinedM3uRepository: ItemService,
    val preferencesRepository: ParentalControlRepository,
    private val backupExporter: PreferenceMediaUseCase,
    val syncManager: SyncManager,
    private val syncMetadataRepository: SyncMetadataRepository,
    val watchNextManager: WatchNextManager,
    val launcherRecommendationsManager: LauncherRecommendationsManager,
    val tvInputChannelSyncManager: ChannelSync,
    val _uiState: MutableStateFlow<MainUiState>,
) {
    /** The combined M3U sources and the active live source. */
    fun getService(): ItemService = combinedM3uRepository

    fun getUiState(): MutableStateFlow<MainUiState> = _uiState

    /** The same state, as the sync menu's refresh (LoadProvidersCoroutine) reads the saved providers from it. */
    val state: MutableStateFlow<MainUiState> get() = _uiState

    /** Writes each step a provider's deletion reports as the loading message, and how far it has come as the loading progress. */
    fun createProgressCallback(): (SyncProgress) -> Unit = { progress ->
        _uiState.update { it.copy(loadingMessage = progress.message, loadingProgress = progress.current.toFloat() / progress.total.coerceAtLeast(1)) }
    }

    /** Writes each step of a running sync as the sync message (ProviderSyncJob tracks its progress). */
    fun createSyncProgressCallback(): (String) -> Unit = { message ->
        _uiState.update { it.copy(syncMessage = message) }
    }

    /** Starts a sync of [providerId] in [scope], shown in the UI state from [startMessage] on. */
    @JvmOverloads
    fun refreshProvider(
        scope: CoroutineScope,
        providerId: Long,
        syncMode: SyncMode,
        startMessage: String? = null,
        syncProviderId: Long = providerId,
        syncDetail: String? = null,
        syncHadPassword: Boolean = false,
    ): Job = scope.launch {
        syncProviderJob(providerId, syncMode, startMessage, syncProviderId, syncDetail, syncHadPassword)
    }

    /**
     * Refreshes the [sections] of [providerId] the sync menu asks for (LoadProvidersCoroutine): its live channels,
     * movies and series in one sync of those sections, read anew, then its own guide; shown in the UI state as a
     * sync is, the first failure as its outcome; it ends as the settings' "Sync now" does (ProviderSyncJob): a
     * cancelled refresh clears the sync line, an exception shows "Sync failed".
     */
    suspend fun refreshProvider(providerId: Long, sections: List<ProviderType3>) {
        val providerName = providerRepository.findProvider(providerId)?.name
        _uiState.update { it.copy(isSyncing = true, syncMessage = "Preparing sync...", syncProviderName = providerName, syncProviderId = providerId) }
        val catalogue = sections.mapNotNull {
            when (it) {
                ProviderType3.TV -> ContentType.LIVE
                ProviderType3.MOVIES -> ContentType.MOVIE
                ProviderType3.SERIES -> ContentType.SERIES
                else -> null
            }
        }.toSet()
        try {
            val synced = if (catalogue.isEmpty()) Result.success(Unit) else syncManager.syncProvider(providerId, true, createSyncProgressCallback(), catalogue)
            val guide = if (ProviderType3.EPG in sections) syncManager.syncProviderGuide(providerId) else Result.success(Unit)
            finishSync(providerName, synced as? Result.Error ?: guide)
        } catch (e: CancellationException) {
            _uiState.update { it.copy(isSyncing = false, syncMessage = null, syncProviderName = null, syncProviderId = 0L) }
            throw e
        } catch (e: Exception) {
            finishSync(providerName, Result.error("Sync failed: ${e.message}"))
        }
    }

    /** The load of the sections a provider's content choice picked (tasks/ProviderContentChoice). */
    var applyJob: Job? = null

    /** The application, whose texts the content-type load (loadContentTypes) shows. */
    val appContext: Context get() = preferencesRepository.context

    /** Refreshes the [types] of [providerId] that loadContentTypes picked, in its order. */
    suspend fun loadSelectedTypes(providerId: Long, types: List<ProviderType3>) = refreshProvider(providerId, types)

    /** Starts the activation of [providerId] in [scope]. */
    fun activateProvider(scope: CoroutineScope, providerId: Long): Job = scope.launch {
        ProviderActivationCoroutine(this@ItemRepository, providerId, scope)
    }

    /** A full sync of [providerId], the server's lists fetched again. */
    suspend fun syncAll(providerId: Long, providerName: String?) = syncProvider(this, providerId, providerName)

    /** A sync of [providerId] that may answer from the cached server lists. */
    suspend fun syncIncremental(providerId: Long, providerName: String?) =
        finishSync(providerName, syncManager.syncProvider(providerId, false, createSyncProgressCallback()))

    /**
     * Ends the sync shown in the UI state: a success refreshes the launcher's rows and the TV
     * input's channels and says so; a failure's message (the sync manager's "Sync failed: ...") is
     * shown as the error.
     */
    private suspend fun finishSync(providerName: String?, result: Result<Unit>) {
        val failure = (result as? Result.Error)?.message
        _uiState.update {
            it.copy(
                isSyncing = false,
                syncMessage = null,
                syncProviderName = null,
                syncProviderId = 0L,
                syncDetail = null,
                syncHadPassword = false,
                error = failure ?: it.error,
                userMessage = if (failure == null) "Synced ${providerName ?: "provider"}" else it.userMessage,
            )
        }
        if (failure == null) refreshDependents()
    }

    /** The launcher's Watch Next and recommendation rows and the TV input's channels, each tried. */
    private suspend fun refreshDependents() {
        runCatching { watchNextManager.refresh() }
        runCatching { launcherRecommendationsManager.publish(true) }
        tvInputChannelSyncManager.trySyncChannels()
    }

    companion object {
        /** A provider last synced this long ago is synced again when it is activated. */
        @JvmField
        val staleAfterMs: Long = SyncManager.STALE_AFTER_MS

        /** A full sync of [providerId]; its outcome is written into [repository]'s UI state. */
        @JvmStatic
        suspend fun syncProvider(repository: ItemRepository, providerId: Long, providerName: String?) {
            repository.finishSync(providerName, repository.syncManager.syncProvider(providerId, true, repository.createSyncProgressCallback()))
        }
    }
}
