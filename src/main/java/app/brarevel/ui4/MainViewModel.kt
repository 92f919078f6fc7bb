/*
 * Keeps the screen's whole MainUiState in one MutableStateFlow and passes that same flow to every
 * helper it builds (SettingsSync, UpdateScreenContext, NetworkHelper, MovieTmdbRef,
 * ItemRepository) and to the collectors it launches, so all of them read and write one shared
 * state. Construction first loads any stored crash report, then starts collectors on
 * viewModelScope for preferences, providers, sync progress, recordings, EPG sources and updates.
 * The public methods are mostly thin: they launch a coroutine, call a repository or helper, and
 * copy the result or an error message into the state. Several public names are aliases that
 * forward to one method or one object, such as the three getters returning itemRepository.
 */
package app.brarevel.ui4

import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.CombinedM3uProfile
import app.playback.FlagToggleAction
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brarevel.R
import app.brarevel.crash.CrashReport
import app.brarevel.crash.CrashReportStorage
import app.brarevel.sync.ItemService as ApiService
import app.brarevel.sync.CategoryBrowseRepository as CategoryRepository
import app.brarevel.sync.ChannelListRepository as ChannelRepository
import app.brarevel.sync.EpgSyncWriter as ExternalEpgSourceHolder
import repository.MovieRepository
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.sync.ProviderRepository
import repository.SeriesRepository
import app.brarevel.sync.SyncMetadataRepository
import browse.AlertDao
import browse.CatalogueSource
import browse.ScheduleDao as ProgramDao
import app.brarevel.domain.model.AppHomeDashboardShelf
import app.brarevel.domain.model.AppLandingDestination
import app.brarevel.domain.model.AppTimeFormat
import app.brarevel.domain.model.AppTopLevelDestination
import app.brarevel.domain.model.AudioOutputPreference
import app.brarevel.domain.model.ChannelNumberingMode
import app.brarevel.domain.model.DecoderMode
import app.brarevel.domain.model.ExternalPlaybackMode
import app.brarevel.domain.model.GroupedChannelLabelMode
import app.brarevel.domain.model.LiveChannelGroupingMode
import app.brarevel.domain.model.LiveStreamFormatMode
import app.brarevel.domain.model.LiveVariantPreferenceMode
import app.brarevel.domain.model.PlaybackBufferMode
import app.brarevel.domain.model.PlayerSurfaceMode
import app.brarevel.domain.model.RecordingStorageState
import app.brarevel.domain.model.RemoteShortcutPreferences
import app.brarevel.domain.model.TimeshiftBackendPreference
import app.brarevel.domain.model.VodDuplicateHandlingMode
import app.brarevel.domain.model.VodHttpProtocolMode
import app.brarevel.domain.model.VodVariantPreferenceMode
import app.brarevel.launcher.LauncherRecommendationsManager
import app.brarevel.launcher.WatchNextManager
import app.brarevel.prefs.AppTier
import app.brarevel.prefs.OverlayVisibility
import app.brarevel.prefs.UiStyle
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync2.SyncManager
import app.brarevel.playback.AudioCompatibilityStore
import app.brarevel.update.UpdateScreenContext
import app.backup.BackupImportPlan
import app.backup.BackupManager
import app.backup.ActionResult as ConflictStrategy
import app.brarevel.recording2.DriveBackup as DriveBackupSyncManager
import app.brarevel.recording2.driveBackupCoroutine
import app.backup.DriveSyncStatus
import app.backup.RecordingManager
import app.backup.UnlockRepository
import app.commands.BackupController
import usecase.PreferenceMediaUseCase as BackupExporter
import app.commands.BackupScheduler
import app.commands.GetCustomCategories
import app.commands.ProviderSetupUseCase
import update.GitHubReleaseChecker as PlaylistRepository
import app.download.UpdateService
import connectivity.NetworkStateObserver as InternetSpeedTestRunner
import app.text.ChannelSync
import app.brarevel.ui4.AppDependencies as MovieTmdbRef

import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.File
import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import app.commands.M3uProviderSetupCommand
import app.commands.SaveFailure
import app.commands.SaveSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch
import z5.loadSyncStatus

/**
 * Hilt supplies every constructor argument. Parameters without val or var can be read only by
 * property initializers and the init block, so the fields below copy those that later code needs.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application,
    providerRepository: ProviderRepository,
    combinedM3uRepository: ApiService,
    categoryRepository: CategoryRepository,
    channelRepository: ChannelRepository,
    movieRepository: MovieRepository,
    seriesRepository: SeriesRepository,
    programDao: CatalogueSource,
    internal val preferencesRepository: ParentalControlRepository,
    internal val internetSpeedTestRunner: InternetSpeedTestRunner,
    backupManager: BackupManager,
    private val driveBackupSyncManager: DriveBackupSyncManager,
    private val recordingManager: RecordingManager,
    private val parentalControlManager: UnlockRepository,
    internal val syncManager: SyncManager,
    private val programQueries: ProgramDao,
    private val alertDao: AlertDao,
    private val syncMetadataRepository: SyncMetadataRepository,
    internal val playbackHistoryRepository: PlaybackHistoryRepository,
    private val watchNextManager: WatchNextManager,
    private val launcherRecommendationsManager: LauncherRecommendationsManager,
    private val tvInputChannelSyncManager: ChannelSync,
    private val backupExporter: BackupExporter,
    private val epgSourceRepository: ExternalEpgSourceHolder,
    private val gitHubReleaseChecker: PlaylistRepository,
    private val appUpdateInstaller: UpdateService,
    private val mediaSession: GetCustomCategories,
    internal val providerSetupUseCase: ProviderSetupUseCase,
    audioCompatibilityMemoryStore: AudioCompatibilityStore,
) : ViewModel() {
    // Kept as a field because the methods below read string resources, the files directory and the
    // content resolver through it after construction, when the plain constructor parameter is out
    // of scope.
    internal val application: Application = application
    /** The playlist credentials' cache that ReloadStateContinuation clears. */
    internal val playlistCredentials = PlaylistCredentials()
    internal val providerRepository: ProviderRepository = providerRepository
    private val combinedM3uRepository: ApiService = combinedM3uRepository
    private val categoryRepository: CategoryRepository = categoryRepository
    private val channelRepository: ChannelRepository = channelRepository
    private val movieRepository: MovieRepository = movieRepository
    private val seriesRepository: SeriesRepository = seriesRepository
    private val programDao: CatalogueSource = programDao
    // The settings' backup export writes through it.
    internal val backupManager: BackupManager = backupManager
    // Both wrappers share the one backupManager. The controller goes to channelSearchController
    // and the scheduler goes to movieTmdbRef, so backups started from either path act on the same
    // manager.
    private val backupController = BackupController(backupManager)
    private val backupScheduler = BackupScheduler(backupManager)

    // The single source of truth for the screen. Each value here is what the UI sees until the
    // collectors launched in init emit, and it stays in place if no collector or method ever sets
    // that field.
    internal val _uiState: MutableStateFlow<MainUiState> =
        MutableStateFlow(
            MainUiState(
                providers = emptyList(),
                name = "",
                url = "",
                isLoading = false,
                error = null,
                categories = emptyList(),
                channels = emptyList(),
                selectedCategoryId = null,
                selectedCategoryName = null,
                isLiveLoading = false,
                parsedData = null,
                importDraft = null,
                importProgress = 0L,
                importStatus = null,
                isSaving = false,
                userMessage = null,
                favoriteIds = emptyMap(),
                unlockedCategories = emptyMap(),
                channelOverflowCounts = emptyMap(),
                hiddenCategoryCounts = emptyMap(),
                recentIds = emptyMap(),
                pendingTmdbResults = null,
                lastAutoPlayedProviderId = 0,
                isProviderSelectionVisible = false,
                isMainContentVisible = false,
                appTheme = "system",
                landingDestination = AppLandingDestination.LIVE_TV,
                topLevelDestinationOrder = AppTopLevelDestination.defaultOrder,
                homeDashboardShelfOrder = AppHomeDashboardShelf.defaultOrder,
                uiTimeFormat = AppTimeFormat.SYSTEM,
                uiLocaleTag = "auto",
                liveRowNumbersFirst = true,
                showPlayerNudges = false,
                decoderMode = DecoderMode.AUTO,
                timeshiftDecoderMode = DecoderMode.AUTO,
                bufferMode = PlaybackBufferMode.AUTO,
                audioOutputPreference = AudioOutputPreference.AUTO,
                preferHdrSdrToneMapping = true,
                defaultStartupSurfaceMode = PlayerSurfaceMode.AUTO,
                vodHttpProtocolMode = VodHttpProtocolMode.COMPATIBILITY_HTTP1,
                resumePrerollSeconds = 1f,
                externalPlaybackMode = ExternalPlaybackMode.INTERNAL_PLAYER,
                timeshiftEnabled = false,
                timeshiftDepthHours = 0,
                disableAudioMemoryAutoLearn = false,
                premiumAccentEnabled = true,
                liveTvPreviewQuality = 5,
                tmdbTypeMismatchThreshold = 4,
                seeksPerHour = 6,
                timeshiftPersistentQualityHeight = 15,
                playerVideoAspectRatio = 1f,
                playerResizeMode = -1,
                playerControlHideDelayMs = Int.MIN_VALUE,
                timeshiftRemoteBufferEnabled = false,
                timeshiftRemoteBufferUrl = "http://10.0.2.2:8765",
                timeshiftRemoteBufferPairingCode = null,
                timeshiftRemoteBufferDeviceLabel = null,
                isSecurePlaybackActive = false,
                timeshiftRemoteBufferDurationSeconds = 30,
                timeshiftBackendPreference = TimeshiftBackendPreference.AUTOMATIC,
                resumePosX = 0,
                resumePosY = 0,
                currentProgram = null,
                showTmdbSearchDialog = false,
                showPremiumPaywall = false,
                pendingCalibration = null,
                nextEpisodeInfo = null,
                isPinSetupRequired = false,
                driveAccountEmail = null,
                driveConnectPrompt = null,
                backupImportPlan = BackupImportPlan(),
                conflictStrategy = ConflictStrategy.KEEP_EXISTING,
                driveSyncStatus = DriveSyncStatus(null, null),
                backupImportOverlay = null,
                activeRecordingId = null,
                recordingConfirmationMessage = null,
                isDriveConnected = false,
                pipPlaylistItems = null,
                recordings = emptyList(),
                storageInfo = RecordingStorageState(),
                isRecordingStopping = false,
                activeRecordingElapsedMs = 0,
                retryCount = 0,
                settingsDirty = false,
                autoCheckUpdates = true,
                isCounterSyncing = false,
                appTier = AppTier.FREE,
                isAppInForeground = false,
                isUiInteractive = true,
                isSubMenuVisible = true,
                isZappingOverlayVisible = true,
                remoteShortcutPreferences = RemoteShortcutPreferences(),
                watchlistIds = emptyList(),
                overlayVisibility = OverlayVisibility.ALWAYS_VISIBLE,
                playerShowNextEpisodeCard = true,
                channelNumberingMode = ChannelNumberingMode.GROUP,
                liveChannelGroupingMode = LiveChannelGroupingMode.RAW_VARIANTS,
                groupedChannelLabelMode = GroupedChannelLabelMode.HYBRID,
                liveVariantPreferenceMode = LiveVariantPreferenceMode.BALANCED,
                uiStyle = UiStyle.MODERN,
                isPlayerLoading = true,
                vodDuplicateHandlingMode = VodDuplicateHandlingMode.SHOW_ALL,
                vodVariantPreferenceMode = VodVariantPreferenceMode.BALANCED,
                playerStartPositionMs = -999L,
                contentCaches = emptyList(),
                showPausedOverlay = true,
                isPipJustEntered = true,
                triggerZapFlash = true,
                seriesEpisodeCache = emptyMap(),
                customGroupEntries = emptyList(),
                channelIdsByCategoryNormalized = emptyList(),
                metadataCaches = emptyMap(),
                playbackPositionsCache = emptyMap(),
                strategies = emptySet(),
                unmatchedProviderVideoChannelIds = emptyMap(),
                isLayoutRestored = true,
                isBootstrapInProgress = false,
                isContentSynced = false,
                networkDiagnostics = null,
                crashReport = CrashReportUiModel(),
                pendingCrashReport = null
            )
        )
    // The settings pieces (ErrorStateResetter, UiStateResetter) update the state through it.
    val uiState: MutableStateFlow<MainUiState> = this._uiState

    // Turned into a StateFlow so the UI can read its value directly. It holds AUTO until the
    // repository emits, and collection of the upstream stops 5000 ms after the last subscriber
    // leaves. A short gap, such as a configuration change, keeps it running, while a longer
    // absence restarts it.
    val formatSettings: StateFlow<LiveStreamFormatMode> =
        preferencesRepository.liveStreamFormatFlow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            LiveStreamFormatMode.AUTO
        )

    // The active provider's id, null while none is chosen
    private val flowWrapper: Flow<Long?> =
        providerRepository.observeActiveProvider().map { it?.id }

    /** The active provider's id and the settings state's sink, as the first commit's settingsStateCollector reads them. */
    internal val activeProviderIdFlow: Flow<Long?> get() = flowWrapper
    // Built from _uiState, so it must stay declared below that property. Kotlin runs property
    // initializers in source order, and a helper declared above _uiState would receive null.
    internal val syncState = SettingsSync(_uiState)

    // Gives the release checker and the installer a context and write access to the same state, so
    // update progress reaches MainUiState without this class relaying it.
    private val updateContext = UpdateScreenContext(
        context = application,
        repository = preferencesRepository,
        update = gitHubReleaseChecker,
        downloadService = appUpdateInstaller,
        viewState = this._uiState
    )

    // Every externally opened URI reaches this object through handleUriOpen, including
    // restoreBackup, importFavorites and the backup picker result. pullFromDrive also opens the
    // downloaded backup through its open method.
    internal val channelSearchController = NetworkHelper(
        exportRepository = backupController,
        importBackupUseCase = usecase.LiveUseCase(backupManager),
        _uiState = this._uiState
    )

    // This instance carries the drive flow that pullFromDrive reads and clears, and it is the one
    // loadFirstFlow and loadSecondFlow run on in init. The dependencies field below is a separate
    // MovieTmdbRef built from different arguments.
    internal val movieTmdbRef = MovieTmdbRef(
        driveBackupSyncManager,
        backupScheduler,
        providerRepository,
        this._uiState
    )

    // The recording storage saves (SaveMaxSimultaneousRecordings, runRecordingStorageUpdate) run on it.
    @JvmField
    internal val dependencies = MovieTmdbRef(
        application,
        recordingManager,
        this._uiState
    )

    /** The combined M3U sources with their members, kept by CombinedProfilesRefresh. */
    val combinedProfiles = MutableStateFlow<List<CombinedM3uProfile>>(emptyList())


    // The settings' provider actions (ProviderSyncAction) reach it from Java, so it is a field.
    @JvmField
    internal val itemRepository = ItemRepository(
        providerRepository = providerRepository,
        combinedM3uRepository = combinedM3uRepository,
        preferencesRepository = preferencesRepository,
        backupExporter = backupExporter,
        syncManager = syncManager,
        syncMetadataRepository = syncMetadataRepository,
        watchNextManager = watchNextManager,
        launcherRecommendationsManager = launcherRecommendationsManager,
        tvInputChannelSyncManager = tvInputChannelSyncManager,
        _uiState = this._uiState
    )

    /** The sync menu's sync of a provider (UiActionHandler 0). */
    internal val syncController = SyncController(application, itemRepository, syncManager)

    /** The provider list's manager, by the name the settings' deletion (tasks/ProviderDeleteAction) reads. */
    internal val providerManager: ItemRepository get() = itemRepository

    /** The combined sources' maker, by the name a provider group's creation (async/ProviderGroupCreateAction) reads. */
    internal val providerGroups: ItemRepository get() = itemRepository

    /** The same manager, by the name a provider's content choice (tasks/ProviderContentChoice) reads. */
    internal val providerSelections: ItemRepository get() = itemRepository

    // Runs after every property declared above it and before any declared below it, such as
    // quickXtreamPassword, because Kotlin initializes in source order. loadCrashReport runs
    // synchronously, so the crash state is set before any coroutine starts. Every launch is tied
    // to viewModelScope, so all of them are cancelled when the view model is cleared.
    init {
        loadCrashReport()
        // These three collectors receive the view model itself, so they can use any property
        // initialized above this block.
        viewModelScope.launch(block = SettingsStateCollector(this))
        viewModelScope.launch(block = SettingsCollector(this))
        viewModelScope.launch(block = PlaybackCollector(this))
        // The stored recording storage, which the storage saves start from.
        viewModelScope.launch { val stored = recordingManager.loadStorage(); _uiState.update { it.copy(storageInfo = stored) } }
        viewModelScope.launch(block = ParentalCollector(preferencesRepository, updateContext, viewModelScope, appUpdateInstaller))
        viewModelScope.launch(block = UpdateCheckRunner(appUpdateInstaller, _uiState))
        viewModelScope.launch(block = UpdateInstallRunner(appUpdateInstaller))
        viewModelScope.launch(block = ProviderCollector(combinedM3uRepository, _uiState))
        // The providers' background index jobs, their warnings and section states shown on each provider's row.
        viewModelScope.launch { syncManager.indexJobDao.observeJobs().collect(IndexJobWarningsCollector(this@MainViewModel)) }
        // Unlike the block-style launches, these calls run inside the lambda. The coroutine lasts
        // only as long as the called function keeps suspending.
        viewModelScope.launch { SyncStatusCollector(combinedM3uRepository, _uiState) }
        viewModelScope.launch { ObserveSyncProgress(combinedM3uRepository, _uiState) }
        viewModelScope.launch { RunInitialSync(providerRepository, syncMetadataRepository, movieRepository, seriesRepository, programDao, application, _uiState) }
        viewModelScope.launch(block = PreferencesCollector(preferencesRepository, _uiState))
        viewModelScope.launch(block = ActiveProviderCollector(flowWrapper, preferencesRepository, categoryRepository, _uiState))
        viewModelScope.launch(block = CombinedM3uCollector(combinedM3uRepository, channelRepository, preferencesRepository, mediaSession, _uiState))
        viewModelScope.launch { CombinedProfilesRefresh(combinedM3uRepository, combinedProfiles) }
        viewModelScope.launch(block = RecordingStorageLoader(recordingManager, _uiState))
        viewModelScope.launch(block = ChannelLoader(recordingManager, _uiState))
        viewModelScope.launch(block = InitialLoadRunner(preferencesRepository, _uiState))
        // Each launch starts its own coroutine, so none of these waits for another. Work that
        // depends on another's result has to wait for it inside a single coroutine.
        viewModelScope.launch { awaitStateContinuation(preferencesRepository, _uiState) }
        viewModelScope.launch { preferencesRepository.clearStateSuspend(_uiState) }
        viewModelScope.launch(block = EpgSourceCollector(epgSourceRepository, _uiState))
        viewModelScope.launch(block = AssignMovieIdsContinuation(preferencesRepository, _uiState))
        viewModelScope.launch { loadFirstFlow(movieTmdbRef) }
        viewModelScope.launch { loadSecondFlow(movieTmdbRef) }
    }

    // delete returns false when the file was missing or could not be removed, and that picks the
    // failure message. Either way, both crash fields are reset to their empty forms.
    fun clearCrashReport() {
        val deleted = CrashReportStorage.crashFile(application).delete()
        _uiState.update {
            it.copy(
                userMessage = if (deleted) application.getString(R.string.crash_report_cleared) else application.getString(
                    R.string.crash_report_clear_failed
                ),
                crashReport = CrashReportUiModel(),
                pendingCrashReport = null
            )
        }
    }

    // Clears only the pending dialog and leaves crashReport in place, so viewCrashReport can show
    // the same report again.
    fun resetState() {
        _uiState.update { s ->
            s.copy(pendingCrashReport = null)
        }
    }

    // The crash report dialog's buttons (CrashReportActions 1 and 2) name these.
    fun dismissCrashReport() = resetState()

    // Goes through clearCrashReport, so the file and both state fields are cleared together and a
    // result message is set.
    fun deleteCrashReport() = clearCrashReport()

    // Shows the stored crash report again (the settings' "view crash report"); nothing is shown
    // when no report was loaded.
    fun viewCrashReport() {
        // takeIf yields null when the content is empty, so with no loaded report the dialog stays
        // hidden instead of opening blank.
        _uiState.update { s ->
            s.copy(pendingCrashReport = s.crashReport.takeIf { it.content.isNotEmpty() })
        }
    }

    fun handleUriOpen(uriString: String) {
        // The URI travels as a string. PlaybackState2 does the work in a coroutine, so this method
        // returns before the URI is handled.
        viewModelScope.launch(block = PlaybackState2(channelSearchController, uriString))
    }

    // Called once, from init. A report counts only when the crash file is a regular file of at
    // least one byte. A read error is swallowed by runCatching and treated the same as no report.
    private fun loadCrashReport() {
        val file: File = CrashReportStorage.crashFile(application)
        val cReport: CrashReport? =
            if (file.isFile && file.length() > 0L) {
                // The text is cut to its first 64000 characters: a 100000-character file keeps
                // 64000, while a 500-character file is kept whole. When CrashReportStorage.field
                // returns null, the fallbacks "Unknown" and "Unknown crash" are used.
                runCatching { file.readText() }.getOrNull()
                    ?.take(64000)
                    ?.let { content ->
                        CrashReport(
                            timestamp = CrashReportStorage.field(content, "Timestamp")
                                ?: "Unknown",
                            exception = CrashReportStorage.field(content, "Exception")
                                ?: "Unknown crash",
                            fileName = file.name,
                            content = content
                        )
                    }
            } else {
                null
            }
        // The same report fills crashReport, which viewCrashReport reuses, and pendingCrashReport,
        // which opens the dialog at start-up. With no report, both get their empty forms.
        _uiState.update { state ->
            state.copy(
                crashReport = cReport?.let {
                    CrashReportUiModel(
                        timestamp = it.timestamp,
                        exception = it.exception,
                        fileName = it.fileName,
                        content = it.content
                    )
                } ?: CrashReportUiModel(),
                // A stored report is offered as the pending report
                pendingCrashReport = if (cReport != null) {
                    // If the file is gone or unreadable, the pending report becomes null rather
                    // than keeping stale data.
                    cReport?.let {
                        CrashReportUiModel(
                            timestamp = it.timestamp,
                            exception = it.exception,
                            fileName = it.fileName,
                            content = it.content
                        )
                    }
                } else {
                    null
                }
            )
        }
    }

    fun onTabSelected(i: Int) {
        // The index goes to TabSelectCoroutine together with this view model. The tab change
        // happens there, after this call has returned.
        viewModelScope.launch(block = TabSelectCoroutine(this, i))
    }

    // Passing null clears the current message. A new message replaces any message not yet shown
    // rather than queuing behind it.
    fun setMessage(s: String?) = _uiState.update { it.copy(userMessage = s) }

    /** The message a settings action shows (BackupFolderRestoreAction: no backup in the folder). */
    fun showMessage(message: String) = setMessage(message)

    /** Restores the backup at [uriString], as an opened backup file is. */
    fun restoreBackup(uriString: String) = handleUriOpen(uriString)

    // The settings' "Run speed test": the result lands in the state's networkDiagnostics.
    fun runInternetSpeedTest() {
        // The work runs in viewModelScope, so leaving the view model cancels a test that is still
        // running.
        viewModelScope.launch { loadSyncStatus() }
    }

    // The settings' actions that the first commit's settings screen calls.

    /** The backup file picked through the content picker (the document picker's stand-in); null when cancelled. */
    fun onNotificationPermissionResult(uri: Uri?) {
        // A null URI means the pick was cancelled and nothing happens. Otherwise the picked
        // document is handled like any opened URI.
        if (uri != null) handleUriOpen(uri.toString())
    }

    /** The playlist picked through the content picker; its import issues show in the settings' diagnostics dialog. */
    fun onStoragePermissionResult(uri: Uri?) {
        // Import issues replace lastCatalogDiagnostics rather than adding to it, so only the
        // latest import's issues remain.
        if (uri != null) importPlaylist(application, uri) { issues -> _uiState.update { it.copy(lastCatalogDiagnostics = issues) } }
    }

    /**
     * Adds the playlist document at [uri] as an M3U provider: it is copied into the app's files
     * and saved as provider setup saves one; a failure is handed to [onIssues].
     */
    fun importPlaylist(context: Context, uri: Uri, onIssues: (List<String>) -> Unit) {
        viewModelScope.launch {
            // The display name loses only its last extension: "news.m3u" becomes "news", "a.b.m3u"
            // becomes "a.b", and a name without a dot is kept whole. A null name, or ".m3u" (which
            // leaves a blank string), falls back to "Playlist".
            val name = DocumentFile.fromSingleUri(context, uri)?.name?.substringBeforeLast('.')?.ifBlank { null } ?: "Playlist"
            // The copy runs on Dispatchers.IO so the main thread does not wait on the content
            // resolver or the disk.
            val copy = withContext(Dispatchers.IO) {
                runCatching {
                    // The file is named after the current time in milliseconds. mkdirs creates the
                    // playlists folder the first time it is needed.
                    val file = File(context.filesDir, "playlists/${System.currentTimeMillis()}.m3u").apply { parentFile?.mkdirs() }
                    // openInputStream can return null; the !! then throws inside runCatching, so
                    // the failure is reported as an import issue instead of crashing. use closes
                    // both streams even when copying fails.
                    context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                    file
                }
            }
            // A failed copy reports the exception's message, or its class name when the message is
            // null, and stops before any provider is saved.
            val file = copy.getOrElse { onIssues(listOf(it.message ?: it.javaClass.simpleName)); return@launch }
            when (val result = providerSetupUseCase.submitM3u(M3uProviderSetupCommand("file://" + file.absolutePath, name), null)) {
                is SaveSuccess -> {
                    setMessage(application.getString(R.string.settings_provider_add_success))
                    // The refresh uses the id from the success result and runs in viewModelScope,
                    // so only a saved provider is synced.
                    itemRepository.refreshProvider(viewModelScope, result.provider.id, SyncMode.SYNC_NOW)
                }
                is SaveFailure -> onIssues(listOf(result.message))
                else -> Unit
            }
        }
    }

    /** Favourites travel in a backup file: the document is imported as a backup. */
    fun importFavorites(context: Context, uri: Uri) = handleUriOpen(uri.toString())

    /** The folder recordings are written to; a cancelled pick (null) changes nothing. */
    fun onRecordingFolderSelected(uri: Uri?) {
        // A null URI is a cancelled pick and leaves the stored folder unchanged.
        if (uri == null) return
        // Any failure to keep the permission is swallowed, so the folder is still saved. File URIs
        // passed in by loadMovieDetail also come through here.
        runCatching { application.contentResolver.takePersistableUriPermission(uri, 3) }
        // displayName is null, so setRecordingFolder keeps the display name already stored.
        viewModelScope.launch { setRecordingFolder(uri.toString(), null) }
    }

    /** Records into the local folder [default] (CallbackAction 8: the removable storage's "recordings" folder). */
    fun loadMovieDetail(default: String) = onRecordingFolderSelected(Uri.fromFile(File(default)))

    /** Opens the recording folder [picker] (CallbackAction 9); without a picker on the device it says so. */
    fun loadEpisodes(picker: app.brarevel.util.FilePicker) {
        try {
            // Only ActivityNotFoundException is caught, turning a device without a picker into a
            // message. Other exceptions still reach the caller.
            picker.launch(null)
        } catch (e: android.content.ActivityNotFoundException) {
            setMessage(application.getString(R.string.backup_unable_open_file_picker))
        }
    }

    /** CallbackAction 6's reset before it stops a recording; no first-commit file shows what it clears, and nothing runs that case. */
    fun clearOverrides() = Unit

    /**
     * The recording folder the user picked, a document tree [treeUri] (a file URI is a local folder), saved as the
     * recordings' storage (RecordingManager.updateStorage, the first commit's recording2/RecordingStorageUpdate).
     */
    suspend fun setRecordingFolder(treeUri: String, displayName: String?) {
        // Fields the caller does not change are copied from the current storageInfo, so a folder
        // change keeps the file name pattern, the retention days and the simultaneous-recording
        // limit.
        val storage = _uiState.value.storageInfo
        // A file URI yields a local path and the tree URI is dropped; any other scheme keeps the
        // tree URI and leaves the path null. For example, a file URI for /sdcard/rec gives path
        // /sdcard/rec and no tree, while a content tree URI gives the tree and no path.
        val local = android.net.Uri.parse(treeUri).takeIf { it.scheme == "file" }?.path
        val config = app.brarevel.domain.model.RecordingStorageConfig(
            treeUri.takeIf { local == null }, displayName ?: storage.displayName, local,
            storage.fileNamePattern, storage.retentionDays, storage.maxSimultaneousRecordings,
        )
        // On success, the config returned by the manager replaces storageInfo. On error only the
        // message changes, so the previous folder stays in the state.
        when (val saved = recordingManager.updateStorage(config)) {
            is app.brarevel.domain.model.Result.Success -> _uiState.update { it.copy(storageInfo = saved.data) }
            is app.brarevel.domain.model.Result.Error -> _uiState.update { it.copy(userMessage = saved.message) }
            else -> Unit
        }
    }

    /** Asks the settings screen to open the section [key] (a tab name, e.g. "parental"). */
    fun openSection(key: String) = _uiState.update { it.copy(requestedSection = key) }

    fun signOutDrive() {
        viewModelScope.launch {
            // A failed sign-out is ignored and the state is marked disconnected anyway, so the
            // settings show no account even if the client call failed.
            runCatching { driveBackupSyncManager.createSignInClient().signOut() }
            _uiState.update { it.copy(isDriveConnected = false, driveAccountEmail = null) }
        }
    }

    /** Drive needs a signed-in account; without one the push says so. A push uploads a backup (driveBackupCoroutine). */
    fun pushToDrive() {
        // The account is checked before launching, so a signed-out push shows a message and starts
        // no coroutine. Returning setMessage's result returns Unit.
        if (driveBackupSyncManager.getSignedInAccount() == null) return setMessage(application.getString(R.string.settings_drive_signed_out))
        viewModelScope.launch {
            val pushed = driveBackupSyncManager.driveBackupCoroutine()
            // Only an error is reported here; a successful push leaves the message untouched.
            if (pushed is app.brarevel.domain.model.Result.Error) setMessage(pushed.message)
        }
    }

    /**
     * Pulls the last pushed backup from Drive (DriveSyncAction); the pulled backup is imported with
     * its default plan, and the pull's message goes to the settings.
     */
    fun pullFromDrive() {
        viewModelScope.launch {
            DriveSyncAction(movieTmdbRef).invoke()
            // getAndUpdate returns the previous value and clears message and draftUrl in one
            // atomic step, so each pulled result is consumed once and a later read does not see it
            // again.
            val pulled = movieTmdbRef.drive.getAndUpdate { it.copy(message = null, draftUrl = null) }
            pulled.message?.let(::setMessage)
            // With no draftUrl there is nothing to open, so the method stops after showing any
            // message.
            val url = pulled.draftUrl ?: return@launch
            // The plan is stored before open is called, so it is already in the state when the
            // backup is opened.
            _uiState.update { it.copy(backupImportPlan = pulled.defaultImportPlan) }
            channelSearchController.open(url)
        }
    }

    /** The settings' Clear watch history (clearHistorySuspend). */
    fun clearHistory() {
        // The clearing runs in viewModelScope, so this returns at once and the clearing is
        // cancelled if the view model is cleared first.
        viewModelScope.launch { clearHistorySuspend() }
    }

    /** A first PIN (changePin's SetNewPin step): stored by the first commit's PinStoreSuspend, and the PIN state follows the store. */
    suspend fun reloadState(pin: String) = app.pin.PinStoreSuspend(pin, preferencesRepository) {}

    /** The order of [providerId]'s categories of [contentType] (the General tab's category order rows), saved by the first commit's SaveCategorySortMode. */
    fun setCategorySortMode(providerId: Long, contentType: app.brarevel.domain.model.ContentType, sortMode: app.brarevel.domain.model.CategorySortMode) {
        // The explicit cast gives launch the block type it requires. If SaveCategorySortMode is
        // not that function type, the cast throws ClassCastException when this method runs.
        viewModelScope.launch(block = SaveCategorySortMode(this, providerId, contentType, sortMode, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    fun setTimeshiftRemoteBufferUrl(url: String) {
        // Only the stored preference is written here; the state is not changed directly.
        viewModelScope.launch { preferencesRepository.setTimeshiftRemoteBufferUrl(url) }
    }

    /** The parental tab's adult content switch (SettingsItemContent 0): the libraries and Live TV read it. */
    fun setAdultContentEnabled(enabled: Boolean) {
        // As with the buffer URL, only the preference is written, inside a coroutine, so the
        // switch's effect follows after this call returns.
        viewModelScope.launch { preferencesRepository.setAdultContentEnabled(enabled) }
    }

    // The quick Xtream account (SettingsItemContent 1): its user name and password, added on the state's server.
    private var quickXtreamPassword = ""

    // The username lives in the state, while the password is held only in the private field above,
    // so it is not written into MainUiState.
    fun setQuickXtreamUsername(username: String) = _uiState.update { it.copy(quickXtreamUsername = username) }

    fun setQuickXtreamPassword(password: String) {
        quickXtreamPassword = password
    }

    fun addQuickXtreamProvider() {
        // The state is read once before launching, so changes to the server, port or username
        // after the tap do not affect this save.
        val state = _uiState.value
        // A blank port keeps serverUrl as typed. Otherwise trailing slashes are trimmed before the
        // port is added, so a server ending in "/" with port 8080 becomes the server without the
        // slash plus ":8080".
        val server = if (state.portNumber.isBlank()) state.serverUrl else "${state.serverUrl.trimEnd('/')}:${state.portNumber}"
        viewModelScope.launch {
            // The provider setup's defaults for what the quick fields don't ask.
            val form = app.brarevel.sync4.ProviderSetupFormState()
            // The quick username is passed twice, in the second and fourth positions. The false
            // and the two trailing nulls are fixed values, not taken from any quick field.
            val result = providerRepository.saveXtream(
                server, state.quickXtreamUsername, quickXtreamPassword, state.quickXtreamUsername, form.httpUserAgent, form.httpHeaders,
                false, form.epgSyncMode, form.xtreamLiveSyncMode, form.guideSourcePolicy, form.channelLogoSourcePolicy, null, null,
            )
            // Only an error reaches the state here; a successful save shows no message from this
            // method.
            if (result is app.brarevel.domain.model.Result.Error) _uiState.update { it.copy(userMessage = result.message) }
        }
    }
}
