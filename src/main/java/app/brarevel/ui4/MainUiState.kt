package app.brarevel.ui4

import app.backup.ActionResult
import app.backup.BackupImportPlan
import app.backup.BackupState
import app.backup.DriveSyncStatus
import app.brarevel.domain.model.AppHomeDashboardShelf
import app.brarevel.domain.model.AppLandingDestination
import app.brarevel.domain.model.AppTimeFormat
import app.brarevel.domain.model.AppTopLevelDestination
import app.brarevel.domain.model.AudioOutputPreference
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ChannelNumberingMode
import app.brarevel.domain.model.DecoderMode
import app.brarevel.domain.model.ExternalPlaybackMode
import app.brarevel.domain.model.GroupedChannelLabelMode
import app.brarevel.domain.model.LiveChannelGroupingMode
import app.brarevel.domain.model.LiveVariantPreferenceMode
import app.brarevel.domain.model.PlaybackBufferMode
import app.brarevel.domain.model.PlayerSurfaceMode
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.RecordingItem
import app.brarevel.domain.model.RecordingStorageState
import app.brarevel.domain.model.RemoteShortcutPreferences
import app.brarevel.domain.model.TimeshiftBackendPreference
import app.brarevel.domain.model.VodDuplicateHandlingMode
import app.brarevel.domain.model.VodHttpProtocolMode
import app.brarevel.domain.model.VodVariantPreferenceMode
import app.brarevel.prefs.AppTier
import app.brarevel.prefs.OverlayVisibility
import app.brarevel.prefs.UiStyle

/**
 * The state of [MainViewModel], the settings view model: the saved providers and the provider
 * form, the live browse caches, every app preference of [AppSettings], the backup and Drive state,
 * the recordings and their storage, the update check, the internet speed test and the crash
 * report. [appTier] starts FREE: premium features check for PRO.
 */
data class MainUiState(
    val providers: List<Provider> = emptyList(),
    /** Each saved provider's background index warnings and its sections' index states (IndexJobWarningsCollector). */
    val providerWarnings: Map<Long, List<String>> = emptyMap(),
    val backgroundSectionStates: Map<Long, Map<String, ProviderSyncState>> = emptyMap(),
    /** The provider a settings section works on; null picks the first (ProfileValueSupplier). */
    val selectedProviderId: Long? = null,
    val name: String = "",
    val url: String = "",
    val isLoading: Boolean = false,
    val error: String? = null,
    /** The login's outcome message (LoginCoroutine); null once it succeeds. */
    val errorMessage: String? = null,
    /** A licence save's message and a profile action's error (the first commit's ProviderSetupDispatcher 17, 18; each clears [errorMessage]). */
    val saveLicenseMessage: String? = null,
    val profileActionError: String? = null,
    val categories: List<Category> = emptyList(),
    val channels: List<Channel> = emptyList(),
    val selectedCategoryId: Long? = null,
    val selectedCategoryName: String? = null,
    val isLiveLoading: Boolean = false,
    val parsedData: Any? = null,
    val importDraft: Any? = null,
    val importProgress: Long = 0L,
    /** A backup export is running (exportConfigurationCoroutine). */
    val isExporting: Boolean = false,
    val importStatus: String? = null,
    val isSaving: Boolean = false,
    val userMessage: String? = null,
    /** A message waiting to be handed on (ResolvePendingDownloadContinuation clears it once resolved). */
    val statusMessage: String? = null,
    /** The recordings manager's playlist addresses (CollectPlaylistStateCoroutine, built, not joined). */
    val playlistUrls: List<String> = emptyList(),
    /** The onboarding step shown; its index is saved by ErrorStateResetter and UiStateResetter. */
    val onboarding: OnboardingStep? = null,
    /** The profile names a new one is checked against, and the check's message (ValidateProfileNameCoroutine). */
    val profileNames: List<String> = emptyList(),
    val profileNameError: String? = null,
    val favoriteIds: Map<Long, Set<Long>> = emptyMap(),
    val unlockedCategories: Map<Long, Set<Long>> = emptyMap(),
    val channelOverflowCounts: Map<Long, Int> = emptyMap(),
    val hiddenCategoryCounts: Map<Long, Int> = emptyMap(),
    val recentIds: Map<Long, List<Long>> = emptyMap(),
    val pendingTmdbResults: Any? = null,
    val lastAutoPlayedProviderId: Long = 0,
    val isProviderSelectionVisible: Boolean = false,
    val isMainContentVisible: Boolean = false,
    val appTheme: String = "system",
    val landingDestination: AppLandingDestination = AppLandingDestination.LIVE_TV,
    val topLevelDestinationOrder: List<AppTopLevelDestination> = AppTopLevelDestination.defaultOrder,
    val homeDashboardShelfOrder: List<AppHomeDashboardShelf> = AppHomeDashboardShelf.defaultOrder,
    val uiTimeFormat: AppTimeFormat = AppTimeFormat.SYSTEM,
    val uiLocaleTag: String = "auto",
    val liveRowNumbersFirst: Boolean = true,
    val showPlayerNudges: Boolean = false,
    val decoderMode: DecoderMode = DecoderMode.AUTO,
    val timeshiftDecoderMode: DecoderMode = DecoderMode.AUTO,
    val bufferMode: PlaybackBufferMode = PlaybackBufferMode.AUTO,
    val audioOutputPreference: AudioOutputPreference = AudioOutputPreference.AUTO,
    val preferHdrSdrToneMapping: Boolean = true,
    val defaultStartupSurfaceMode: PlayerSurfaceMode = PlayerSurfaceMode.AUTO,
    val vodHttpProtocolMode: VodHttpProtocolMode = VodHttpProtocolMode.COMPATIBILITY_HTTP1,
    val resumePrerollSeconds: Float = 1f,
    val externalPlaybackMode: ExternalPlaybackMode = ExternalPlaybackMode.INTERNAL_PLAYER,
    val timeshiftEnabled: Boolean = false,
    val timeshiftDepthHours: Int = 0,
    val timeshiftBufferMinutes: Int = 30,
    val disableAudioMemoryAutoLearn: Boolean = false,
    val premiumAccentEnabled: Boolean = true,
    val liveTvPreviewQuality: Int = 5,
    val tmdbTypeMismatchThreshold: Int = 4,
    val seeksPerHour: Int = 6,
    val timeshiftPersistentQualityHeight: Int = 15,
    val playerVideoAspectRatio: Float = 1f,
    val playerResizeMode: Int = -1,
    val playerControlHideDelayMs: Int = Int.MIN_VALUE,
    val timeshiftRemoteBufferEnabled: Boolean = false,
    val timeshiftRemoteBufferUrl: String = "http://10.0.2.2:8765",
    val timeshiftRemoteBufferPairingCode: String? = null,
    val timeshiftRemoteBufferDeviceLabel: String? = null,
    val isSecurePlaybackActive: Boolean = false,
    val timeshiftRemoteBufferDurationSeconds: Int = 30,
    val timeshiftBackendPreference: TimeshiftBackendPreference = TimeshiftBackendPreference.AUTOMATIC,
    val resumePosX: Int = 0,
    val resumePosY: Int = 0,
    val currentProgram: Any? = null,
    val showTmdbSearchDialog: Boolean = false,
    val showPremiumPaywall: Boolean = false,
    val pendingCalibration: Any? = null,
    val nextEpisodeInfo: Any? = null,
    val isPinSetupRequired: Boolean = false,
    val driveAccountEmail: String? = null,
    val driveConnectPrompt: String? = null,
    val backupImportPlan: BackupImportPlan = BackupImportPlan(),
    val conflictStrategy: ActionResult = ActionResult.KEEP_EXISTING,
    val backupState: BackupState? = null,
    val driveSyncStatus: DriveSyncStatus = DriveSyncStatus(null, null),
    /** The last Drive upload and download times, kept while a later status carries none (PinStateUpdater). */
    val lastPushAtMs: Long? = null,
    val lastPullAtMs: Long? = null,
    val backupImportOverlay: String? = null,
    val activeRecordingId: Long? = null,
    val recordingConfirmationMessage: String? = null,
    val isDriveConnected: Boolean = false,
    val pipPlaylistItems: List<Any?>? = null,
    val recordings: List<RecordingItem> = emptyList(),
    val storageInfo: RecordingStorageState = RecordingStorageState(),
    val isRecordingStopping: Boolean = false,
    val activeRecordingElapsedMs: Long = 0,
    val retryCount: Int = 0,
    val settingsDirty: Boolean = false,
    val autoCheckUpdates: Boolean = true,
    val isCounterSyncing: Boolean = false,
    val appTier: AppTier = AppTier.FREE,
    val isAppInForeground: Boolean = false,
    val isUiInteractive: Boolean = true,
    val isSubMenuVisible: Boolean = true,
    val isZappingOverlayVisible: Boolean = true,
    val remoteShortcutPreferences: RemoteShortcutPreferences = RemoteShortcutPreferences(),
    val watchlistIds: List<Long> = emptyList(),
    val overlayVisibility: OverlayVisibility = OverlayVisibility.ALWAYS_VISIBLE,
    val playerShowNextEpisodeCard: Boolean = true,
    val channelNumberingMode: ChannelNumberingMode = ChannelNumberingMode.GROUP,
    val liveChannelGroupingMode: LiveChannelGroupingMode = LiveChannelGroupingMode.RAW_VARIANTS,
    val groupedChannelLabelMode: GroupedChannelLabelMode = GroupedChannelLabelMode.HYBRID,
    val liveVariantPreferenceMode: LiveVariantPreferenceMode = LiveVariantPreferenceMode.BALANCED,
    val uiStyle: UiStyle = UiStyle.MODERN,
    val isPlayerLoading: Boolean = true,
    val vodDuplicateHandlingMode: VodDuplicateHandlingMode = VodDuplicateHandlingMode.SHOW_ALL,
    val vodVariantPreferenceMode: VodVariantPreferenceMode = VodVariantPreferenceMode.BALANCED,
    val playerStartPositionMs: Long = -999L,
    val contentCaches: List<Any?> = emptyList(),
    val showPausedOverlay: Boolean = true,
    val isPipJustEntered: Boolean = true,
    val triggerZapFlash: Boolean = true,
    val seriesEpisodeCache: Map<Long, List<Any?>> = emptyMap(),
    val customGroupEntries: List<Any?> = emptyList(),
    val channelIdsByCategoryNormalized: List<Any?> = emptyList(),
    val metadataCaches: Map<Long, Any?> = emptyMap(),
    val playbackPositionsCache: Map<Long, Long> = emptyMap(),
    val strategies: Set<Any?> = emptySet(),
    val unmatchedProviderVideoChannelIds: Map<Long, List<Long>> = emptyMap(),
    val isLayoutRestored: Boolean = true,
    val isBootstrapInProgress: Boolean = false,
    val isContentSynced: Boolean = false,
    val networkDiagnostics: InternetSpeedTestUiModel? = null,
    val crashReport: CrashReportUiModel = CrashReportUiModel(),
    val pendingCrashReport: CrashReportUiModel? = null,
    // A provider deletion in progress: the step it reports and how far it is.
    val loadingMessage: String? = null,
    val loadingProgress: Float? = null,
    // A provider sync started from the settings: its message, the provider and the form detail it
    // was started with.
    val isSyncing: Boolean = false,
    val syncMessage: String? = null,
    val syncProviderName: String? = null,
    val syncProviderId: Long = 0L,
    val syncDetail: String? = null,
    val syncHadPassword: Boolean = false,
    // The settings' parental section: on or off, the level (1-2 ask for the PIN, 3 hides) and whether a PIN is stored.
    val parentalControlEnabled: Boolean = false,
    val parentalControlLevel: Int = 0,
    val pinSet: Boolean = false,
    // Adult channels and films shown (the parental tab's switch, SettingsItemContent 0).
    val adultContentEnabled: Boolean = false,
    // The quick Xtream account's fields (SettingsItemContent 1): its user name, and the server, port and output it is added on.
    val quickXtreamUsername: String = "",
    val serverUrl: String = "",
    val portNumber: String = "",
    val outputType: String = "",
    // The issues of the last catalogue import, shown once in the settings' diagnostics dialog.
    val lastCatalogDiagnostics: List<String> = emptyList(),
    // The settings section asked for from outside (openSection), until the screen opens it.
    val requestedSection: String? = null,
    /** The playback state a cleared history resets (clearHistorySuspend). */
    val playbackPositionMs: Long = 0L,
    val selectedChannelId: Long? = null,
    val isPlaying: Boolean = false,
    /** The settings' update check: whether one runs, and what the last one found (checkUpdateContinuation). */
    val checkingUpdate: Boolean = false,
    val summary: StatusSummary = StatusSummary(),
) {
    /** The time format shown, as the settings' time format options (SettingsChoiceOptions 15) read it. */
    val timeFormat: AppTimeFormat get() = uiTimeFormat

    /** The saved providers, as the provider list's rows (UiActionHandler 1) read them. */
    val items: List<Provider> get() = providers

    /** The recordings' storage settings, as the recordings limit options (SelectionDialogContent 1) read them. */
    val recordingConfig: RecordingStorageState get() = storageInfo

    /** A save is under way: a dialog's text submitted meanwhile is dropped (channel/ui/ClickCallback's last kind). */
    val isBusy: Boolean get() = isSaving

    /** No load runs (a provider's deletion sets [isLoading]); ProviderClearEffect reads it. */
    @JvmField
    val isLoaded: Boolean = !isLoading

    /** The copies the Drive backup collectors leave (PinStateUpdater 0 and 1). */
    fun withBackupState(state: BackupState) = copy(backupState = state)

    fun withDriveSyncStatus(status: DriveSyncStatus, lastPush: Long?, lastPull: Long?) =
        copy(driveSyncStatus = status, lastPushAtMs = lastPush, lastPullAtMs = lastPull)
}

/** A step of the onboarding; only its [index] is read (ErrorStateResetter, UiStateResetter). */
data class OnboardingStep(val index: Int)
