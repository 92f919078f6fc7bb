package app.brarevel.ui4

import app.brarevel.R
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.SyncState
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.EpgSyncWriter
import app.brarevel.sync.ItemService
import app.brarevel.update.UpdateScreenContext
import app.backup.RecordingManager
import app.download.UpdateService
import app.download.UpdateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The jobs MainViewModel launches in its init block. Each one is the block of one launch: it
// suspends while its source emits and writes what it reads into the shared UI state.

/**
 * The settings state: the first commit's settingsStateCollector folds the saved providers and the
 * preferences into it (the providers, theme, language, time format, parental control and decoder
 * mode reach the screen through [MainViewModel.syncState]); beside it, whether a PIN is set, the
 * parental level, adult content, the remote buffer address and the default Live TV category.
 */
internal class SettingsStateCollector(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { viewModel.settingsStateCollector() }
        val settings = viewModel.preferencesRepository
        combine(
            settings.hasParentalPin,
            settings.parentalControlLevel.combine(settings.adultContentEnabled, ::Pair),
            settings.timeshiftRemoteBufferUrl.combine(settings.defaultCategoryId, ::Pair),
        ) { pinSet, (level, adult), (bufferUrl, defaultCategoryId) ->
            { state: MainUiState ->
                state.copy(
                    pinSet = pinSet,
                    parentalControlLevel = level,
                    adultContentEnabled = adult,
                    timeshiftRemoteBufferUrl = bufferUrl,
                    selectedCategoryId = defaultCategoryId,
                )
            }
        }.collect { change -> viewModel._uiState.update(change) }
    }
}

/** Whether any provider is syncing right now, for the settings' sync counters. */
internal class SettingsCollector(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.syncManager.providerSyncStates
            .map { states -> states.values.any { it is SyncState.Syncing } }
            .distinctUntilChanged()
            .collect { syncing -> viewModel._uiState.update { it.copy(isCounterSyncing = syncing) } }
    }
}

/** The timeshift decoder, buffer, surface, audio output and movie protocol modes the player starts with, and live rewind's depth (the decoder mode comes with the settings state). */
internal class PlaybackCollector(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val settings = viewModel.preferencesRepository
        combine(
            settings.secondaryDecoderModeFlow,
            settings.bufferModeFlow,
            settings.surfaceModeFlow,
            settings.timeshiftBufferMinutes,
        ) { timeshiftDecoder, buffer, surface, bufferMinutes ->
            { state: MainUiState ->
                state.copy(
                    timeshiftDecoderMode = timeshiftDecoder,
                    bufferMode = buffer,
                    defaultStartupSurfaceMode = surface,
                    timeshiftBufferMinutes = bufferMinutes,
                )
            }
        }.combine(settings.audioOutputFlow.combine(settings.vodProtocolModeFlow, ::Pair)) { change, (audio, protocol) ->
            { state: MainUiState -> change(state).copy(audioOutputPreference = audio, vodHttpProtocolMode = protocol) }
        }.collect { change -> viewModel._uiState.update(change) }
    }
}

/**
 * Runs the automatic update check (checkUpdateContinuation) through the [updateContext] whenever it
 * is on and due; the first start only records the time, so the first check comes one interval
 * later. One check at a time; the [downloader] downloads a newer release when its downloads are automatic.
 */
internal class ParentalCollector(
    private val preferencesRepository: ParentalControlRepository,
    private val updateContext: UpdateScreenContext,
    private val viewModelScope: CoroutineScope,
    private val downloader: UpdateService,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        combine(
            preferencesRepository.autoUpdateCheckEnabled,
            preferencesRepository.lastUpdateCheckTime,
            preferencesRepository.updateReminderDays,
        ) { enabled, lastCheck, days -> Triple(enabled, lastCheck, days) }
            .collect { (enabled, lastCheck, days) ->
                val now = System.currentTimeMillis()
                when {
                    !enabled -> Unit
                    lastCheck == null -> preferencesRepository.setLastUpdateCheckTime(now)
                    UpdateScreenContext.isDue(lastCheck, days, now) && !updateContext.running -> {
                        updateContext.running = true
                        viewModelScope.launch { checkUpdateContinuation(updateContext, downloader.uiState.value.autoDownload, downloader) }
                    }
                }
            }
    }
}

/** Reads the state of an update download once; a finished one of a newer release is offered for install. */
internal class UpdateCheckRunner(
    private val appUpdateInstaller: UpdateService,
    private val _uiState: MutableStateFlow<MainUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val status = appUpdateInstaller.runInBackground()
        // Only a release newer than this build (the first commit's isUpdateAvailable): the package of the version installed
        // stays on disk once the user installed it, and is not offered again.
        if (status.status == UpdateSource.Downloaded && app.download.isUpdateAvailable(status.versionName.orEmpty(), null, null)) {
            val message = appUpdateInstaller.context.getString(R.string.update_message_install_latest)
            _uiState.update { it.copy(userMessage = message) }
        }
    }
}

/**
 * Keeps the stored download in line with the download's state: a finished download records its
 * version as downloaded, a failed one forgets its download id.
 */
internal class UpdateInstallRunner(private val appUpdateInstaller: UpdateService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        appUpdateInstaller.uiState.collect { status ->
            when (status.status) {
                UpdateSource.Downloaded -> status.versionName?.let { appUpdateInstaller.settings.setDownloadedVersion(it) }
                UpdateSource.Failed -> appUpdateInstaller.settings.setDownloadId(null)
                else -> Unit
            }
        }
    }
}

/** The provider selection shows while no live source is chosen, the main content once one is. */
internal class ProviderCollector(
    private val combinedM3uRepository: ItemService,
    private val _uiState: MutableStateFlow<MainUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        combinedM3uRepository.activeSource.collect { source ->
            _uiState.update { it.copy(isProviderSelectionVisible = source == null, isMainContentVisible = source != null) }
        }
    }
}

/** Brings the stored recording runs in line with what runs; a stop in progress is then settled. */
internal class ChannelLoader(
    private val recordingManager: RecordingManager,
    private val _uiState: MutableStateFlow<MainUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        recordingManager.refresh()
        _uiState.update { it.copy(isRecordingStopping = false) }
    }
}

/**
 * The programme on air now on the first channel shown (of the selected category, where one is
 * selected), read again when it ends; null while that channel has no guide id or no programme now.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class EpgSourceCollector(
    private val epgSourceRepository: EpgSyncWriter,
    private val _uiState: MutableStateFlow<MainUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        _uiState
            .map { state -> state.channels.firstOrNull { state.selectedCategoryId == null || it.categoryId == state.selectedCategoryId } }
            .distinctUntilChanged()
            .flatMapLatest { channel ->
                val guideId = channel?.epgChannelId
                if (channel == null || guideId.isNullOrBlank()) {
                    flowOf(null)
                } else {
                    // The time the programme on air is read at: read again when the one shown ends, or a minute on while none is.
                    val clock = MutableStateFlow(System.currentTimeMillis())
                    clock.flatMapLatest { now ->
                        epgSourceRepository.observePrograms(channel.providerId, guideId, now, now + 1)
                            .map { programs -> programs.firstOrNull { it.startTime <= now && now < it.endTime } }
                    }.transformLatest<Program?, Program?> { program ->
                        emit(program)
                        delay((program?.endTime ?: (clock.value + 60_000L)) - System.currentTimeMillis())
                        clock.value = System.currentTimeMillis()
                    }
                }
            }
            .collect { program -> _uiState.update { it.copy(currentProgram = program) } }
    }
}

/** The landing screen and the order of the top-level tabs the user chose. */
internal class AssignMovieIdsContinuation(
    private val preferencesRepository: ParentalControlRepository,
    private val _uiState: MutableStateFlow<MainUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        preferencesRepository.landingDestination.combine(preferencesRepository.tabOrder) { landing, order -> landing to order }
            .collect { (landing, order) ->
                _uiState.update { it.copy(landingDestination = landing, topLevelDestinationOrder = order) }
            }
    }
}

/** Opens the backup file at [uriString] through the [helper]. */
internal class PlaybackState2(
    private val helper: NetworkHelper,
    private val uriString: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.open(uriString)
    }
}

/** Sets the parental control level to [index]: 0 turns it off, 1-3 turn it on at that level. */
internal class TabSelectCoroutine(
    private val viewModel: MainViewModel,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.preferencesRepository.setParentalControl(index > 0, index)
    }
}
