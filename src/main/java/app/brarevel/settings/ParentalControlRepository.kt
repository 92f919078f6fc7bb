package app.brarevel.settings

import app.download.UpdateDetails
import app.brarevel.async.PayloadMapper
import app.brarevel.domain.model.TimeshiftBackendPreference
import app.brarevel.domain.model.LiveChannelObservedQuality
import app.brarevel.domain.model.VodVariantObservation
import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.brarevel.domain.model.AppLandingDestination
import app.brarevel.domain.model.AppTimeFormat
import app.brarevel.domain.model.AppTopLevelDestination
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.CategorySortMode
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.DecoderMode
import app.brarevel.domain.model.ExternalPlaybackMode
import app.brarevel.domain.model.LiveStreamFormatMode
import app.brarevel.domain.model.PlaybackBufferMode
import app.brarevel.domain.model.PlayerSurfaceMode
import app.brarevel.domain.model.RemoteColorButton
import app.brarevel.domain.model.RemoteShortcutPreferences
import app.brarevel.domain.model.RemoteShortcutProfile
import app.brarevel.domain.model.RemoteShortcutSelection
import app.brarevel.domain.model.SearchHistoryScope
import browse.SearchHistoryDao
import browse.SearchHistoryWriter
import browse.ContentSync
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The app's settings over the preferences store (Context.dataStore): each flow decodes one setting
 * through the reader collectors of this package, each setter writes through an edit block. The
 * parental PIN is kept as a salted SHA-256 hash, never as the PIN itself.
 */
class ParentalControlRepository(
    val context: Context,
    private val channelPreferenceDao: ContentSync,
    private val searchHistoryDao: SearchHistoryDao,
    private val channelRepository: javax.inject.Provider<app.brarevel.sync.ChannelListRepository>? = null,
    private val epgSourceRepository: javax.inject.Provider<app.brarevel.sync.EpgSyncWriter>? = null,
) {
    /**
     * Reloads the guide of channel [channelId] from the external source it is mapped to (the
     * guide's EpgFetchCoroutine calls it); a failure is thrown to the caller.
     */
    suspend fun fetchEpgForChannel(channelId: Long) {
        val channel = channelRepository!!.get().getChannel(channelId) ?: error("Channel $channelId not found")
        val result = epgSourceRepository!!.get().refreshChannelEpg(channel.providerId, channelId)
        if (result is app.brarevel.domain.model.Result.Error) throw result.exception ?: IllegalStateException(result.message)
    }

    private val data: Flow<Preferences> get() = context.dataStore.data

    @Suppress("UNCHECKED_CAST")
    private fun <T> playback(kind: Int): Flow<T> =
        flow { data.collect(PlaybackSettingsMapper(this as FlowCollector<Any?>, kind)) }

    /** A setting decoded by the first commit's PreferenceTransform, [kind] naming it. */
    @Suppress("UNCHECKED_CAST")
    fun <T> setting(kind: Int): Flow<T> =
        flow { data.collect(PreferenceTransform(this as FlowCollector<Any?>, kind)) }

    /**
     * The session preferences the legacy unlock keys live in: the encrypted store, or the plain
     * file it falls back to where the Keystore fails (ParentalSessionPreferences).
     */
    val preferences: android.content.SharedPreferences by lazy {
        app.core2.ParentalSessionPreferences(this)() as android.content.SharedPreferences
    }

    // Protected content unlocks for this process only, after a correct PIN; it starts locked.
    private val unlocked = MutableStateFlow(false)

    val decoderModeFlow: Flow<DecoderMode> = playback(10)
    val secondaryDecoderModeFlow: Flow<DecoderMode> = playback(11)
    /** The audio and video decoder modes, as the player's CombineStreamsCoroutine reads them. */
    val primaryFlow: Flow<DecoderMode> get() = decoderModeFlow
    val secondaryFlow: Flow<DecoderMode> get() = secondaryDecoderModeFlow
    val bufferModeFlow: Flow<PlaybackBufferMode> = playback(12)
    val surfaceModeFlow: Flow<PlayerSurfaceMode> = playback(13)
    /** The picture surface mode, as the player's CastingMonitor reads it. */
    val profileFlow: Flow<PlayerSurfaceMode> get() = surfaceModeFlow
    val liveStreamFormatFlow: Flow<LiveStreamFormatMode> = playback(14)
    val fontScale: Flow<Float> = playback(24)
    /** The subtitles' text and background colours (ARGB), white and half-transparent black unless set. */
    val subtitleTextColor: Flow<Int> = playback(25)
    val subtitleBackgroundColor: Flow<Int> = playback(26)
    @Suppress("UNCHECKED_CAST")
    val vodProtocolModeFlow: Flow<app.brarevel.domain.model.VodHttpProtocolMode> = FlowStepAdapter(data, 12) as Flow<app.brarevel.domain.model.VodHttpProtocolMode>
    @Suppress("UNCHECKED_CAST")
    val audioOutputFlow: Flow<app.brarevel.domain.model.AudioOutputPreference> = FlowStepAdapter(data, 13) as Flow<app.brarevel.domain.model.AudioOutputPreference>
    /** The speed a film or episode was set to last in the player (saveFloat), 1.0 unless set. */
    @Suppress("UNCHECKED_CAST")
    val playbackSpeedFlow: Flow<Float> = FlowStepAdapter(data, 15) as Flow<Float>

    /** Whether streams play here or in an external player, as the player's collectWatchPositionCoroutine names it. */
    @Suppress("UNCHECKED_CAST")
    val watchPositions: Flow<ExternalPlaybackMode> = FlowStepAdapter(data, 17) as Flow<ExternalPlaybackMode>
    /** Live rewind's depth in minutes (15, 30 or 60), the key the player's timeshift settings read. */
    @Suppress("UNCHECKED_CAST")
    val timeshiftBufferMinutes: Flow<Int> = StepSwitchFlow(data, 4) as Flow<Int>
    /** The sleep timer and the idle timer (minutes, a preset or 0) the player starts with, under the names its pieces use. */
    val observerFlow = StepSwitchFlow(data, 6)
    val eventFlow = StepSwitchFlow(data, 7)
    /**
     * The two settings the player's DeferredTaskLauncher and RetryTaskLauncher follow (PlayerStateHandler cases 4 and
     * 5: a flag and a number, `playbackCompleted` and `selectedIndex`). No file names the settings behind them: the
     * indexes are readers of those types (an opt-in switch, false unless set; the page workers' count) that nothing
     * else reads.
     */
    val deferredTaskFlow = StepSwitchFlow(data, 17)
    val retryFlow = StepSwitchFlow(data, 13)
    /** The settings' step flow the player's ViewModelFlowCollector pairs with the engine; no file names which: the playback settings. */
    val stepFlow: Flow<List<Any>> get() = playbackSettings
    /** The epoch whose change reopens the playing stream (the player's DeferredRefresh, case 18); no file changes it. */
    val deferredRefreshEpoch: Flow<Long> = emptyFlow()
    /** The Live TV mode of the settings that ui2/SourceObserver collects: no settings file stores one. */
    val sourceFlow: Flow<app.brarevel.settings.ProfileSettings> = emptyFlow()
    @Suppress("UNCHECKED_CAST")
    val firstCountFlow: Flow<Int> get() = observerFlow as Flow<Int>
    @Suppress("UNCHECKED_CAST")
    val secondCountFlow: Flow<Int> get() = eventFlow as Flow<Int>

    val parentalControlEnabled: Flow<Boolean> =
        data.map { it[PreferenceKeys.PARENTAL_CONTROL_ENABLED] ?: false }
    val parentalControlLevel: Flow<Int> =
        data.map { if (it[PreferenceKeys.PARENTAL_CONTROL_ENABLED] == true) it[PreferenceKeys.PARENTAL_CONTROL_LEVEL] ?: 0 else 0 }
    /** Whether parental control is on, as the player observes it. */
    val observedFlag: Flow<Boolean> get() = parentalControlEnabled
    val adultContentEnabled: Flow<Boolean> = data.map { it[PreferenceKeys.ADULT_CONTENT_ENABLED] ?: false }
    val protectedContentUnlocked: StateFlow<Boolean> = unlocked.asStateFlow()
    /** Only the salted hash is looked at; a PIN counts as set once setParentalPin has stored it. */
    val hasParentalPin: Flow<Boolean> = data.map { it[PreferenceKeys.PARENTAL_PIN_HASH] != null }

    /** The programme guide is on unless the user turned it off. */
    val epgEnabled: Flow<Boolean> = data.map { it[PreferenceKeys.EPG_ENABLED] ?: true }

    /**
     * The guide's stored view (app.guide.SettingsLoadLambda reads them once as it starts): the row density
     * (ChannelNameSaver), the channel mode (PersistChannelKind), the favourites only flag (FavoriteChannelSaver, read by
     * PageCollectorStep 5), the with-guide-only flag (ChannelVisibilitySaver, read by PlaybackSettingsMapper 4), the
     * category to start on (the default live category the settings keep, as Live TV starts on it) and the time.
     */
    val viewModeFlow: Flow<String?> = data.map { it[PreferenceKeys.stringValueKey] }
    val filterModeFlow: Flow<String?> = data.map { it[ChannelKindKey] }
    @Suppress("UNCHECKED_CAST")
    val showSearchFlow: Flow<Boolean> = flow { data.collect(PageCollectorStep(this as FlowCollector<Any?>, 5)) }
    val isLoadingFlow: Flow<Boolean> = playback(4)
    val pendingChannelFlow: Flow<Long?> get() = defaultCategoryId
    val currentTimeFlow: Flow<Long?> = data.map { it[PreferenceKeys.GUIDE_TIME] }

    val autoUpdateCheckEnabled: Flow<Boolean> = data.map { it[PreferenceKeys.AUTO_UPDATE_CHECK] ?: true }
    val updateChecksEnabled: Flow<Boolean> = autoUpdateCheckEnabled
    val betaUpdatesEnabled: Flow<Boolean> = data.map { it[PreferenceKeys.BETA_UPDATES] ?: false }
    val lastUpdateCheckTime: Flow<Long?> = data.map { it[PreferenceKeys.LAST_UPDATE_CHECK] }
    val lastUpdateCheck: Flow<Long?> = lastUpdateCheckTime
    val dismissedUpdateVersion: Flow<String?> = data.map { it[PreferenceKeys.DISMISSED_UPDATE_VERSION] }
    val updateReminderDays: Flow<Int> = data.map { it[PreferenceKeys.UPDATE_REMINDER_DAYS] ?: 7 }
    val downloadId: Flow<Long?> = data.map { it[PreferenceKeys.UPDATE_DOWNLOAD_ID] }
    val downloadVersion: Flow<String?> = data.map { it[PreferenceKeys.UPDATE_DOWNLOAD_VERSION] }
    val downloadedVersion: Flow<String?> = data.map { it[PreferenceKeys.UPDATE_DOWNLOADED_VERSION] }

    /** The app language the user picked, as a language tag; "system" (stored as StringOrAutoLambda's "auto") follows the device. */
    val languageTag: Flow<String> = data.map { it[PreferenceKeys.APP_LANGUAGE]?.takeIf { tag -> tag.isNotBlank() && tag != "auto" } ?: "system" }
    val timeFormat: Flow<AppTimeFormat> = setting(14)
    val landingDestination: Flow<AppLandingDestination> = setting(13)

    /** The top-level tabs in the user's order; nothing usable stored gives the default order. */
    val tabOrder: Flow<List<AppTopLevelDestination>> = data.map { prefs ->
        val stored = prefs[PreferenceKeys.TOP_LEVEL_DESTINATION_ORDER].orEmpty().split(',')
            .mapNotNull { AppTopLevelDestination.fromStorage(it.trim()) }
        if (stored.isEmpty()) AppTopLevelDestination.defaultOrder else AppTopLevelDestination.normalizeForStorage(stored)
    }

    /** Where the remote timeshift buffer server listens (the settings' address row); a blank one gives the default. */
    val timeshiftRemoteBufferUrl: Flow<String> = playback(28)

    /** The remote's color-key choices of each shortcut profile (SettingsLoader 2). */
    @Suppress("UNCHECKED_CAST")
    val remoteShortcutPreferences: Flow<RemoteShortcutPreferences> = FlowIndexAdapter(data, this, 2) as Flow<RemoteShortcutPreferences>

    /** Stores the screen the app opens on; the next start lands there. */
    suspend fun saveLandingDestination(destination: AppLandingDestination) {
        @Suppress("UNCHECKED_CAST")
        context.dataStore.edit(LandingDestinationSaver(destination, null) as suspend (MutablePreferences) -> Unit)
    }

    /** Stores the time format the app shows (the first commit's StoreStorageValueSetting); [timeFormat] reads it back. */
    suspend fun saveTimeFormat(format: AppTimeFormat) {
        @Suppress("UNCHECKED_CAST")
        context.dataStore.edit(StoreStorageValueSetting(format, null) as suspend (MutablePreferences) -> Unit)
    }

    /**
     * Stores the shortcut of one color [button] in one remote [profile] (the first commit's
     * saveShortcutSelection); [remoteShortcutPreferences] reads it back.
     */
    suspend fun saveRemoteShortcut(profile: RemoteShortcutProfile, button: RemoteColorButton, selection: RemoteShortcutSelection) {
        context.dataStore.edit { it.saveShortcutSelection(profile, selection, stringPreferencesKey(remoteShortcutKey(profile, button))) }
    }

    /** Stores how live streams are requested (the first commit's StreamFormatSaver); [liveStreamFormatFlow] reads it back. */
    suspend fun saveLiveStreamFormat(mode: LiveStreamFormatMode) {
        @Suppress("UNCHECKED_CAST")
        context.dataStore.edit(StreamFormatSaver(mode, null) as suspend (MutablePreferences) -> Unit)
    }

    /** Parental control on or off, and its level (1-2 ask for the PIN, 3 hides protected content). */
    suspend fun setParentalControl(enabled: Boolean, level: Int) {
        context.dataStore.edit {
            it[PreferenceKeys.PARENTAL_CONTROL_ENABLED] = enabled
            it[PreferenceKeys.PARENTAL_CONTROL_LEVEL] = level
        }
    }

    suspend fun setAdultContentEnabled(enabled: Boolean) {
        context.dataStore.edit { it[PreferenceKeys.ADULT_CONTENT_ENABLED] = enabled }
    }

    /** A Live TV group name added to the hidden ones ([hiddenCategories]), or taken out of them (the first commit's ProviderSetupDispatcher 14, 15). */
    suspend fun addHiddenCategory(name: String) {
        context.dataStore.edit { prefs ->
            val names = prefs[stringPreferencesKey("hidden_live_groups")].orEmpty().split(',').filter { it.isNotBlank() }
            if (name !in names) prefs[stringPreferencesKey("hidden_live_groups")] = (names + name).joinToString(",")
        }
    }

    suspend fun removeHiddenCategory(name: String) {
        context.dataStore.edit { prefs ->
            val names = prefs[stringPreferencesKey("hidden_live_groups")].orEmpty().split(',').filter { it.isNotBlank() }
            prefs[stringPreferencesKey("hidden_live_groups")] = (names - name).joinToString(",")
        }
    }

    /** The premium sync switch (the first commit's PremiumSyncSuspend), stored under a key of its name. */
    suspend fun setPremiumSync(enabled: Boolean) {
        context.dataStore.edit { it[booleanPreferencesKey("premium_sync")] = enabled }
    }

    /** Stores the remote buffer's address trimmed, a blank one going back to the default (the first commit's StoreTrimmedStringSetting). */
    suspend fun setTimeshiftRemoteBufferUrl(url: String) {
        @Suppress("UNCHECKED_CAST")
        context.dataStore.edit(StoreTrimmedStringSetting(url, null) as suspend (MutablePreferences) -> Unit)
    }

    /** The player's stored mute; the player applies it to its engine. */
    val playerPreferencesFlow: Flow<PlayerPreferences> = data.map { PlayerPreferences(it[booleanPreferencesKey("player_muted")] ?: false) }

    suspend fun setPlayerMuted(muted: Boolean) {
        context.dataStore.edit { it[booleanPreferencesKey("player_muted")] = muted }
    }

    /** The global A/V offset in ms that a channel without its own plays with (CombineLiveStates); 0 unless stored. */
    val playerSettings: Flow<Int> = data.map { it[intPreferencesKey("audio_video_offset_ms")] ?: 0 }

    /** Stores the global A/V offset in ms (the player's A/V sync panel). */
    suspend fun setAudioVideoOffset(offsetMs: Int) {
        context.dataStore.edit { it[intPreferencesKey("audio_video_offset_ms")] = offsetMs }
    }

    /** The channels' own preferences (channel_preferences), as SeekOffsetCoroutine saves a channel's A/V offset there. */
    val remoteSource: ContentSync get() = channelPreferenceDao

    /** Whether video plays tunnelled (straight to the display), off unless turned on. */
    val channelPreferencesFlow: Flow<ChannelPreferences> = data.map { ChannelPreferences(it[booleanPreferencesKey("tunneling_enabled")] ?: false) }

    /** The settings a stream starts with (decoders, buffer, surface, live format) and the player's options (tunneling), each on a change. */
    val playbackSettings: Flow<List<Any>> =
        kotlinx.coroutines.flow.combine(decoderModeFlow, secondaryDecoderModeFlow, bufferModeFlow, surfaceModeFlow, liveStreamFormatFlow) { it.toList() }
            .distinctUntilChanged()
    val playerOptions: Flow<ChannelPreferences> = channelPreferencesFlow.distinctUntilChanged()

    /** Stores the speed movies and episodes last played at, as text within 0.5 to 2.0 (the first commit's StoreClampedScaleSetting). */
    suspend fun saveFloat(speed: Float) {
        @Suppress("UNCHECKED_CAST")
        context.dataStore.edit(StoreClampedScaleSetting(speed, null) as suspend (MutablePreferences) -> Unit)
    }

    /** The app's licence tier: no purchase is verified in this build (no billing), so it stays FREE (AppTier). */
    val planFlow: Flow<app.brarevel.prefs.AppTier> = flowOf(app.brarevel.prefs.AppTier.FREE)

    /** Whether a live landing destination starts its channel at launch; off unless the user turns it on. */
    /** The browse style's stored name (UiStyle.fromName reads none as MODERN). */
    val uiStyle: Flow<String> = data.map { it[PreferenceKeys.UI_STYLE].orEmpty() }.distinctUntilChanged()
    val autoPlayFavoriteOnLaunch: Flow<Boolean> = data.map { it[PreferenceKeys.AUTO_PLAY_FAVORITE_ON_LAUNCH] ?: false }

    // The Live TV list's settings: how many recent channels to prefetch (none by default), the
    // channel order ("number", "name", else as loaded), whether Recent shows, the hidden group
    // names, a combined profile's category order, hidden and pinned ids, and the default and
    // last visited categories.
    val prefetchWindow: Flow<Int> = data.map { it[intPreferencesKey("live_prefetch_window")] ?: 0 }
    val channelSortOrder: Flow<String> = data.map { it[stringPreferencesKey("live_channel_sort_order")].orEmpty() }
    /** Whether a category's movies and series are listed by name (loadMoviesSuspend, loadSeriesSuspend); off unless set. */
    val sortSwitch: Flow<Boolean> = data.map { it[booleanPreferencesKey("library_sort_by_name")] ?: false }
    val showRecentChannels: Flow<Boolean> = data.map { it[booleanPreferencesKey("show_recent_channels")] ?: true }
    val hiddenCategories: Flow<List<String>> = data.map { prefs -> prefs[stringPreferencesKey("hidden_live_groups")].orEmpty().split(',').filter { it.isNotBlank() } }
    val categoryOrder: Flow<List<Long>> = FlowDispatchWrapper(data, stringPreferencesKey("combined_category_order"), 5) as Flow<List<Long>>
    @Suppress("UNCHECKED_CAST")
    val hiddenCategoryIds: Flow<Set<Long>> = FlowDispatchWrapper(data, stringPreferencesKey("hidden_categories_combined_live"), 2) as Flow<Set<Long>>
    @Suppress("UNCHECKED_CAST")
    val pinnedCategoryIds: Flow<Set<Long>> = FlowDispatchWrapper(data, stringPreferencesKey("pinned_categories_combined_live"), 2) as Flow<Set<Long>>
    val lastCategoryTrackingDisabled: Flow<Boolean> = data.map { it[booleanPreferencesKey("last_category_tracking_disabled")] ?: false }
    val defaultCategoryId: Flow<Long?> = data.map { it[PreferenceKeys.timestampKey] }
    fun lastLiveCategoryId(providerId: Long): Flow<Long?> = FlowDispatchWrapper(data, longPreferencesKey("last_live_category_id_$providerId"), 0) as Flow<Long?>

    // The settings state's preferences (the first commit's ui4/settingsStateCollector folds them):
    // those the store keeps under another name are read through it, the first commit's
    // PreferenceTransform decodes the theme, the startup screen, the channel logos and subtitles;
    // the others no other file names, so each is kept under a key of its name, off, 0 or empty
    // unless set.
    val appLanguage: Flow<String> get() = languageTag
    val appTheme: Flow<String> = setting(12)
    val startupScreen: Flow<AppLandingDestination> get() = landingDestination
    val showChannelLogos: Flow<Boolean> = setting(5)
    val subtitlesEnabled: Flow<Boolean> = setting(18)
    val decoderMode: Flow<DecoderMode> get() = decoderModeFlow
    val hideAdultContent: Flow<Boolean> = adultContentEnabled.map { !it }
    val hiddenGroups: Flow<List<String>> get() = hiddenCategories
    val showRecentlyWatched: Flow<Boolean> get() = showRecentChannels
    val hiddenChannels: Flow<Set<String>> = data.map { it[stringSetPreferencesKey("hidden_channels")].orEmpty() }.distinctUntilChanged()
    val autoUpdateEnabled: Flow<Boolean> get() = autoUpdateCheckEnabled
    val updateCheckInterval: Flow<Int> get() = updateReminderDays
    val uiScale: Flow<Float> = data.map { it[floatPreferencesKey("ui_scale")] ?: 1f }.distinctUntilChanged()
    val autoPlayLastChannel: Flow<Boolean> = flag("auto_play_last_channel")
    val hardwareAcceleration: Flow<Boolean> = flag("hardware_acceleration")
    val tunnelingEnabled: Flow<Boolean> = flag("tunneling_enabled")
    val audioPassthrough: Flow<Boolean> = flag("audio_passthrough")
    val rememberPlaybackPosition: Flow<Boolean> = flag("remember_playback_position")
    val autoNextEpisode: Flow<Boolean> = flag("auto_next_episode")
    val channelSwitchOnUpDown: Flow<Boolean> = flag("channel_switch_on_up_down")
    val invertChannelKeys: Flow<Boolean> = flag("invert_channel_keys")
    val showProgramInfo: Flow<Boolean> = flag("show_program_info")
    val showChannelNumbers: Flow<Boolean> = flag("show_channel_numbers")
    val clockOverlayEnabled: Flow<Boolean> = flag("clock_overlay_enabled")
    val catchupEnabled: Flow<Boolean> = flag("catchup_enabled")
    val favoritesFirst: Flow<Boolean> = flag("favorites_first")
    val autoReconnect: Flow<Boolean> = flag("auto_reconnect")
    val animationsEnabled: Flow<Boolean> = flag("animations_enabled")
    val searchHistoryEnabled: Flow<Boolean> = flag("search_history_enabled")
    val keepScreenOn: Flow<Boolean> = flag("keep_screen_on")
    val pipEnabled: Flow<Boolean> = flag("pip_enabled")
    val backgroundPlayback: Flow<Boolean> = flag("background_playback")
    val externalPlayerEnabled: Flow<Boolean> = flag("external_player_enabled")
    val multiViewEnabled: Flow<Boolean> = flag("multi_view_enabled")
    val debugOverlayEnabled: Flow<Boolean> = flag("debug_overlay_enabled")
    val loggingEnabled: Flow<Boolean> = flag("logging_enabled")
    val crashReportsEnabled: Flow<Boolean> = flag("crash_reports_enabled")
    val confirmExit: Flow<Boolean> = flag("confirm_exit")
    val bufferSize: Flow<Int> = number("buffer_size")
    val subtitleSize: Flow<Int> = number("subtitle_size")
    val volumeBoost: Flow<Int> = number("volume_boost")
    val epgTimeShift: Flow<Int> = number("epg_time_shift")
    val epgUpdateInterval: Flow<Int> = number("epg_update_interval")
    val epgDaysToKeep: Flow<Int> = number("epg_days_to_keep")
    val overlayTimeout: Flow<Int> = number("overlay_timeout")
    val zapDelay: Flow<Int> = number("zap_delay")
    val catchupOffset: Flow<Int> = number("catchup_offset")
    val connectionTimeout: Flow<Int> = number("connection_timeout")
    val retryCount: Flow<Int> = number("retry_count")
    val gridColumns: Flow<Int> = number("grid_columns")
    val recentlyWatchedLimit: Flow<Int> = number("recently_watched_limit")
    val audioDelay: Flow<Int> = number("audio_delay")
    val subtitleDelay: Flow<Int> = number("subtitle_delay")
    val networkCacheSize: Flow<Int> = number("network_cache_size")
    val playerEngine: Flow<String> = text("player_engine")
    val aspectRatio: Flow<String> = text("aspect_ratio")
    val audioLanguage: Flow<String> = text("audio_language")
    val subtitleLanguage: Flow<String> = text("subtitle_language")
    val epgSource: Flow<String> = text("epg_source")
    val dateFormat: Flow<String> = text("date_format")
    val recordingsFolder: Flow<String> = text("recordings_folder")
    val recordingQuality: Flow<String> = text("recording_quality")
    val groupSortOrder: Flow<String> = text("group_sort_order")
    val userAgent: Flow<String> = text("user_agent")
    val httpReferer: Flow<String> = text("http_referer")
    val focusHighlightColor: Flow<String> = text("focus_highlight_color")
    val backgroundImage: Flow<String> = text("background_image")
    val cardStyle: Flow<String> = text("card_style")
    val deinterlaceMode: Flow<String> = text("deinterlace_mode")
    val videoScaling: Flow<String> = text("video_scaling")
    val externalPlayerPackage: Flow<String> = text("external_player_package")
    val vodSortOrder: Flow<String> = text("vod_sort_order")
    val seriesSortOrder: Flow<String> = text("series_sort_order")
    val liveSortOrder: Flow<String> = text("live_sort_order")
    private fun flag(name: String): Flow<Boolean> = data.map { it[booleanPreferencesKey(name)] ?: false }.distinctUntilChanged()
    private fun number(name: String): Flow<Int> = data.map { it[intPreferencesKey(name)] ?: 0 }.distinctUntilChanged()
    private fun text(name: String): Flow<String> = data.map { it[stringPreferencesKey(name)].orEmpty() }.distinctUntilChanged()

    // These are written from the Live TV list's own jobs; the edit runs off the main thread.
    suspend fun saveLastLiveCategoryId(providerId: Long, categoryId: Long) = withContext(Dispatchers.IO) {
        context.dataStore.edit { TimedLongWriter(categoryId, longPreferencesKey("last_live_category_id_$providerId"), null).invoke(it, null) }
    }

    /** Keeps the movie category last chosen for the provider [providerId] (the movie library's CategorySelectionSync). */
    suspend fun saveSelection(providerId: Long, categoryId: Long) = withContext(Dispatchers.IO) {
        context.dataStore.edit { it[longPreferencesKey("last_movie_category_id_$providerId")] = categoryId }
    }

    /** The movie category last chosen for the provider [providerId] (its id's absolute value), or null. */
    suspend fun loadSelection(providerId: Long): Long? = data.first()[longPreferencesKey("last_movie_category_id_$providerId")]

    suspend fun setDefaultCategoryId(categoryId: Long) = withContext(Dispatchers.IO) {
        context.dataStore.edit { TimedLongWriter(categoryId, PreferenceKeys.timestampKey, null).invoke(it, null) }
    }

    /** The settings view model's saves (ui4 ScheduleRefreshCoroutine, SelectIndexSuspend, ServiceIndexJob,
     *  IntegerUpdateCoroutine, SyncProvidersCoroutine, SyncSeriesCoroutine, ValueUpdateCoroutine, FetchDetailsContinuation,
     *  ErrorStateResetter, UiStateResetter), stored as given;
     *  a null clears the value. */
    suspend fun setRetryCount(count: Int) { context.dataStore.edit { it[intPreferencesKey("retry_count")] = count } }
    suspend fun setSeasonCount(count: Int) { context.dataStore.edit { it[intPreferencesKey("season_count")] = count } }
    /** Reloads the playlist credentials of an update (ReloadStateContinuation); what it loads is in no file. */
    suspend fun loadPlaylistCredentials(updateId: String) = Unit
    suspend fun saveFloatSetting(value: Float) { context.dataStore.edit { it[floatPreferencesKey("float_setting")] = value } }
    suspend fun saveSelectedId(id: Long) { context.dataStore.edit { it[longPreferencesKey("selected_id")] = id } }
    suspend fun saveDecoderIndex(index: Int) { context.dataStore.edit { it[intPreferencesKey("decoder_index")] = index } }
    suspend fun saveServiceIndex(index: Int) { context.dataStore.edit { it[intPreferencesKey("service_index")] = index } }
    suspend fun saveLastIndex(index: Int?) = setOrRemove(intPreferencesKey("last_index"), index)
    suspend fun saveNullableIntSetting(value: Int?) = setOrRemove(intPreferencesKey("nullable_int_setting"), value)
    suspend fun saveInteger(value: Int?) = setOrRemove(intPreferencesKey("integer"), value)

    /** Whether a profile of that name is stored (ValidateProfileNameCoroutine); no file stores one. */
    suspend fun profileExists(name: String): Boolean = data.first()[stringSetPreferencesKey("profile_names")].orEmpty().contains(name)

    /** The watch state a cleared history forgets (clearHistorySuspend): the selected channel and the watch position. */
    suspend fun resetPreferences() {
        context.dataStore.edit {
            RemoveSettingKey(PreferenceKeys.SELECTED_CHANNEL_ID, null).invoke(it, null)
            RemoveSettingKey(PreferenceKeys.WATCH_POSITION, null).invoke(it, null)
        }
    }

    suspend fun setLastProviderId(providerId: Long) = withContext(Dispatchers.IO) {
        context.dataStore.edit { TimedLongWriter(providerId, longPreferencesKey("last_live_provider_id"), null).invoke(it, null) }
    }

    /** Stores a fresh salt and the SHA-256 of salt and PIN; the PIN itself is never written. */
    suspend fun setParentalPin(pin: String) {
        val salt = ByteArray(16).also { secureRandom.nextBytes(it) }
        val backup = ParentalPinBackupData(hashPin(pin, salt), Base64.getEncoder().encodeToString(salt))
        context.dataStore.edit {
            it[PreferenceKeys.PARENTAL_PIN_HASH] = backup.hash
            it[PreferenceKeys.PARENTAL_PIN_SALT] = backup.saltBase64
        }
    }

    /** Stores [pin] as the parental PIN; false when the store could not be written. */
    suspend fun applyPin(pin: String): Boolean = runCatching { setParentalPin(pin) }.isSuccess

    /** False when no PIN is stored; a match also unlocks protected content for this session. */
    suspend fun verifyPin(pin: String): Boolean {
        val prefs = data.first()
        val key = prefs[PreferenceKeys.PARENTAL_PIN_HASH] ?: return false
        val salt = prefs[PreferenceKeys.PARENTAL_PIN_SALT]?.let { Base64.getDecoder().decode(it) } ?: return false
        val match = MessageDigest.isEqual(key.toByteArray(), hashPin(pin, salt).toByteArray())
        if (match) unlocked.value = true
        return match
    }

    /** The parental level the channel lists apply (see [parentalControlLevel]). */
    val stepSwitchFlow: Flow<Int> get() = parentalControlLevel

    /** The parental level, as LibraryBrowseRefresh (a movie category's browse preferences) and LibraryBrowseCollector (a series category's settings) read it. */
    val browsePreferences: Flow<Int> get() = parentalControlLevel
    val settingsFlow: Flow<Int> get() = parentalControlLevel

    /** The parental level a series category's list is filtered by, as LibrarySeriesLoader ([flow]) and SeriesSyncCoroutine ([settings]) read it. */
    val flow: Flow<Int> get() = parentalControlLevel
    val settings: Flow<Int> get() = parentalControlLevel

    /** The same level, by which a movie category's rated list is filtered (LibraryBrowseContinuation). */
    val browseSettings: Flow<Int> get() = parentalControlLevel

    /** The same level, by which a movie category's started films are filtered (LibraryBrowseSyncJob). */
    val state: Flow<Int> get() = parentalControlLevel

    /** The same level, by which a movie category's favourite films are filtered (LibraryBrowseSync). */
    val libraryOptions: Flow<Int> get() = parentalControlLevel

    /** Whether the channel lists show the channels the user hid; no setting shows them yet. */
    val showHiddenFlow: Flow<Boolean> = flowOf(false)

    /** Ids of the channels the user hid in [providerId]'s lists (stored as "hidden_channels_<provider id>"). */
    @Suppress("UNCHECKED_CAST")
    fun excludedFlow(providerId: Long): Flow<Set<Long>> =
        FlowDispatchWrapper(data, stringPreferencesKey("hidden_channels_$providerId"), 2) as Flow<Set<Long>>

    /** Ids of the channels pinned out of [providerId]'s lists; no setting pins any yet. */
    fun pinnedFlow(providerId: Long): Flow<Set<Long>> = flowOf(emptySet())

    /** Ids of the categories of one type the user hid for a provider. */
    @Suppress("UNCHECKED_CAST")
    fun hiddenCategoryStore(providerId: Long, type: ContentType): Flow<Set<Long>> =
        FlowDispatchWrapper(data, hiddenCategoriesKey(providerId, type), 2) as Flow<Set<Long>>

    /** The categories of [type] of [providerId] the user hid, as the series catalog reads them (series/SeriesCatalogLoader). */
    fun hiddenCategoryIds(providerId: Long, type: ContentType): Flow<Set<Long>> = hiddenCategoryStore(providerId, type)

    /** The order of the categories of [type] of [providerId]; DEFAULT while none is stored (PreferenceMapper 1). */
    @Suppress("UNCHECKED_CAST")
    fun categorySortMode(providerId: Long, type: ContentType): Flow<CategorySortMode> =
        FlowDispatchWrapper(data, stringPreferencesKey("category_sort_${providerId}_${type.name}"), 1) as Flow<CategorySortMode>

    /** Applies the pending hidden/visible changes (category id to hidden) of the listed categories. */
    suspend fun saveHiddenCategories(providerId: Long, categories: List<Category>, changes: Map<Long, Boolean>) {
        for (category in categories) {
            val hidden = changes[category.id] ?: continue
            toggleIdInSet(hiddenCategoriesKey(providerId, category.type), category.id, hidden)
        }
    }

    suspend fun setCategoryHidden(providerId: Long, contentType: ContentType, categoryId: Long, isHidden: Boolean) {
        toggleIdInSet(hiddenCategoriesKey(providerId, contentType), categoryId, isHidden)
    }

    /** Marks the category [categoryId] of [providerId] a favourite (pinned: ui2/pinCategory's set) or not (search/ToggleFavoriteAction). */
    suspend fun setCategoryFavorite(categoryId: Long, contentType: ContentType, providerId: Long, favorite: Boolean) {
        toggleIdInSet(stringPreferencesKey("pinned_categories_${providerId}_${contentType.name}"), categoryId, favorite)
    }

    /** Replaces the hidden categories of one type; an empty set removes the key. */
    suspend fun setHiddenCategoryIds(providerId: Long, contentType: ContentType, categoryIds: Set<Long>) {
        val key = hiddenCategoriesKey(providerId, contentType)
        context.dataStore.edit { prefs -> SaveKeysContinuation(categoryIds, key, null).invoke(prefs, null) }
    }

    /** Adds the given categories to the hidden ones of their type. */
    suspend fun hideCategories(providerId: Long, contentType: ContentType, categoryIds: Set<Long>) {
        val hidden = hiddenCategoryStore(providerId, contentType).first()
        setHiddenCategoryIds(providerId, contentType, hidden + categoryIds)
    }

    suspend fun toggleIdInSet(key: Preferences.Key<String>, id: Long, enabled: Boolean) {
        context.dataStore.edit { prefs -> ToggleIdInSet(key, enabled, id, null).invoke(prefs, null) }
    }

    suspend fun setDecoderMode(mode: DecoderMode) {
        context.dataStore.edit { prefs -> SaveDecoderMode(mode, null).invoke(prefs, null) }
    }

    suspend fun setFontScale(scale: Float) {
        context.dataStore.edit { prefs -> SaveFontScale(scale, null).invoke(prefs, null) }
    }

    /** How the plays of each VOD stream (by its id) went, one `id|successes|failures|last success|last failure` line each. */
    @Suppress("UNCHECKED_CAST")
    val vodVariantObservations: Flow<Map<Long, VodVariantObservation>> = FlowIndexAdapter(data, this, 9) as Flow<Map<Long, VodVariantObservation>>

    /** Stores [observation] for VOD stream [channelId]; the 500 most recently seen streams are kept. */
    suspend fun recordVodVariant(channelId: Long, observation: VodVariantObservation) {
        @Suppress("UNCHECKED_CAST")
        context.dataStore.edit(SaveVodVariantObservationSuspend(this, channelId, observation, null) as suspend (MutablePreferences) -> Unit)
    }

    /** The aspect ratio chosen for channel [channelId], by name, or null for the default. */
    fun channelPreferences(channelId: Long): Flow<String?> = FlowDispatchWrapper(data, stringPreferencesKey("aspect_ratio_$channelId"), 0) as Flow<String?>

    /**
     * Remembers [rawChannelId] as the stream variant chosen for the live channel group [logicalGroupId] of
     * [providerId]: one "providerId|logicalGroupId=id" line of the line map that [preferredVariants] reads.
     */
    suspend fun updateChannelGroup(providerId: Long, logicalGroupId: String, rawChannelId: Long) =
        saveGroupChoice(PreferenceKeys.LINE_MAP_PRIMARY, 14, "$providerId|$logicalGroupId", rawChannelId)

    /** The live stream variant chosen for each channel group, by "providerId|logicalGroupId" (SettingsLoader's mode 6). */
    @Suppress("UNCHECKED_CAST")
    val preferredVariants: Flow<Map<String, Long>> = FlowIndexAdapter(data, this, 6) as Flow<Map<String, Long>>

    /** The live rewind settings, as the player's ObserveLiveConfig names them: on or off, depth in minutes, where the buffer is kept. */
    @Suppress("UNCHECKED_CAST")
    val layoutMode: Flow<Boolean> = StepSwitchFlow(data, 3) as Flow<Boolean>
    @Suppress("UNCHECKED_CAST")
    val layoutScale: Flow<Int> = StepSwitchFlow(data, 4) as Flow<Int>
    @Suppress("UNCHECKED_CAST")
    val layoutPadding: Flow<TimeshiftBackendPreference> = StepSwitchFlow(data, 5) as Flow<TimeshiftBackendPreference>

    /**
     * The player's UI timeouts in milliseconds, as its ScheduleRefresh names them: the controls, the live overlay, the
     * notices and the diagnostics; unset, the player's defaults (5, 5, 4 and 4 seconds).
     */
    val scylla: Flow<Long> = data.map { it[longPreferencesKey("player_controls_timeout_ms")] ?: 5_000L }
    val tab: Flow<Long> = data.map { it[longPreferencesKey("player_live_overlay_timeout_ms")] ?: 5_000L }
    val countryCode: Flow<Long> = data.map { it[longPreferencesKey("player_notice_timeout_ms")] ?: 4_000L }
    val m3uUrl: Flow<Long> = data.map { it[longPreferencesKey("player_diagnostics_timeout_ms")] ?: 4_000L }

    /** What each live stream (by its row id) was last seen playing at, and how often it played (SettingsLoader's mode 7). */
    @Suppress("UNCHECKED_CAST")
    val observedQualities: Flow<Map<Long, LiveChannelObservedQuality>> = FlowIndexAdapter(data, this, 7) as Flow<Map<Long, LiveChannelObservedQuality>>

    /** Stores [observed] for live stream [channelId]; the 500 most recently played streams are kept. */
    suspend fun recordObservedQuality(channelId: Long, observed: LiveChannelObservedQuality) {
        @Suppress("UNCHECKED_CAST")
        context.dataStore.edit(SaveLiveChannelQualitySuspend(this, channelId, observed, null) as suspend (MutablePreferences) -> Unit)
    }

    /** The aspect ratio chosen for one channel, by name; null goes back to the default. */
    suspend fun saveAspectRatio(channelId: Long, aspectRatio: String?) =
        setOrRemove(stringPreferencesKey("aspect_ratio_$channelId"), aspectRatio)

    /** Minutes the provider's guide times are shifted by; 0 when none is stored. */
    suspend fun getTimeShiftMinutes(providerId: Long): Int = data.first()[epgTimeShiftKey(providerId)] ?: 0

    /** The provider's guide settings (its time shift), emitting again only when they change. */
    fun observeProviderSettings(providerId: Long): Flow<Int> =
        data.map { it[epgTimeShiftKey(providerId)] ?: 0 }.distinctUntilChanged()

    suspend fun setLastUpdateCheckTime(time: Long) {
        context.dataStore.edit { TimedLongWriter(time, PreferenceKeys.LAST_UPDATE_CHECK, null).invoke(it, null) }
    }

    /** Keeps the release [details] the settings' update check found (checkUpdateContinuation). */
    suspend fun saveLatestUpdate(details: UpdateDetails) = setAvailableUpdate(
        details.id, details.versionCode, details.downloadUrl, details.checksum, details.releaseNotes, details.versionName, details.fileName,
    )

    /** Keeps the release the background check found, for the update screen to offer. */
    suspend fun setAvailableUpdate(
        version: String,
        versionCode: Int?,
        downloadUrl: String,
        checksum: String?,
        releaseNotes: String?,
        publishedAt: String?,
        fileName: String?,
    ) {
        context.dataStore.edit { prefs ->
            prefs[PreferenceKeys.AVAILABLE_UPDATE_VERSION] = version
            prefs[PreferenceKeys.AVAILABLE_UPDATE_URL] = downloadUrl
            if (versionCode != null) prefs[PreferenceKeys.AVAILABLE_UPDATE_CODE] = versionCode else prefs.remove(PreferenceKeys.AVAILABLE_UPDATE_CODE)
            if (checksum != null) prefs[PreferenceKeys.AVAILABLE_UPDATE_SHA256] = checksum else prefs.remove(PreferenceKeys.AVAILABLE_UPDATE_SHA256)
            if (releaseNotes != null) prefs[PreferenceKeys.AVAILABLE_UPDATE_NOTES] = releaseNotes else prefs.remove(PreferenceKeys.AVAILABLE_UPDATE_NOTES)
            if (publishedAt != null) prefs[PreferenceKeys.AVAILABLE_UPDATE_PUBLISHED_AT] = publishedAt else prefs.remove(PreferenceKeys.AVAILABLE_UPDATE_PUBLISHED_AT)
            if (fileName != null) prefs[PreferenceKeys.AVAILABLE_UPDATE_FILE_NAME] = fileName else prefs.remove(PreferenceKeys.AVAILABLE_UPDATE_FILE_NAME)
        }
    }

    /**
     * Remembers [variantId] as the copy chosen of the duplicate VOD title [logicalGroupId] of [providerId]: one
     * "providerId|logicalGroupId=id" line of the line map that [SettingsLoader] (mode 8) reads back.
     */
    suspend fun saveResumePosition(providerId: Long, logicalGroupId: String, variantId: Long) =
        saveGroupChoice(PreferenceKeys.LINE_MAP_TERTIARY, 18, "$providerId|$logicalGroupId", variantId)

    /**
     * The copy chosen of each duplicate VOD title, by "providerId|logicalGroupId" (SettingsLoader's mode 8), its id as
     * text, as the libraries' VodModeLambda takes it.
     */
    @Suppress("UNCHECKED_CAST")
    val preferredVodVariants: Flow<Map<String, String>> =
        (FlowIndexAdapter(data, this, 8) as Flow<Map<String, Long>>).map { choices -> choices.mapValues { it.value.toString() } }

    /** Sets [group]'s line ("group=id") of the line map under [key], whose lines PayloadMapper([parser]) reads. */
    private suspend fun saveGroupChoice(key: Preferences.Key<String>, parser: Int, group: String, id: Long) {
        context.dataStore.edit { prefs ->
            val choices = (prefs[key] ?: "").lineSequence()
                .mapNotNull { app.brarevel.async.PayloadMapper(parser)(it) as Pair<*, *>? }.toMap(LinkedHashMap())
            choices[group] = id
            prefs[key] = choices.entries.joinToString("\n") { "${it.key}=${it.value}" }
        }
    }

    suspend fun setDownloadId(id: Long?) = setOrRemove(PreferenceKeys.UPDATE_DOWNLOAD_ID, id)

    suspend fun setDownloadVersion(version: String?) = setOrRemove(PreferenceKeys.UPDATE_DOWNLOAD_VERSION, version)

    suspend fun setDownloadedVersion(version: String?) = setOrRemove(PreferenceKeys.UPDATE_DOWNLOADED_VERSION, version)

    /** The reload flags of Live TV's All Channels, Favorites and Recent (ViewModelAction2 3): each reset writes its flag false (the first commit's edit blocks). */
    @Suppress("UNCHECKED_CAST")
    suspend fun resetRetryFlag() { context.dataStore.edit(ResetRetryFlagContinuation(2, null) as suspend (MutablePreferences) -> Unit) }

    @Suppress("UNCHECKED_CAST")
    suspend fun resetSyncFlag() { context.dataStore.edit(ResetSyncFlagContinuation(2, null) as suspend (MutablePreferences) -> Unit) }

    @Suppress("UNCHECKED_CAST")
    suspend fun resetCacheFlag() { context.dataStore.edit(ResetCacheFlagContinuation(2, null) as suspend (MutablePreferences) -> Unit) }

    /** A null value removes the key. */
    private suspend fun <T> setOrRemove(key: Preferences.Key<T>, value: T?) {
        context.dataStore.edit { if (value == null) RemoveSettingKey(key, null).invoke(it, null) else it[key] = value }
    }

    suspend fun saveSearchHistory(query: String, category: String, providerId: Long?, timestamp: Long) {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return
        searchHistoryDao.recordSearch(trimmed, category, timestamp, providerId ?: 0L)
    }

    /** The queries remembered for [scope] on [providerId] (none: the entries without a provider), the latest first. */
    fun observeSearchHistory(scope: SearchHistoryScope, providerId: Long?): Flow<List<String>> =
        (searchHistoryDao as SearchHistoryWriter).observeRecentQueries(providerId ?: 0L, scope.name)

    /** Clears the queries remembered for [scope] on [providerId] (none: the entries without a provider). */
    suspend fun recordSearchFailTally(scope: SearchHistoryScope, providerId: Long?) {
        (searchHistoryDao as SearchHistoryWriter).deleteQueries(providerId ?: 0L, scope.name)
    }

    suspend fun getXtreamImportGeneration(providerId: Long): Long =
        data.first()[xtreamImportGenerationKey(providerId)] ?: 0L

    /** Trimmed entries without blanks, each kept once in its first position. */
    fun distinctTrimmed(values: List<String>): ArrayList<String> {
        val result = ArrayList<String>()
        for (value in values) {
            val trimmed = value.trim()
            if (trimmed.isNotEmpty() && trimmed !in result) result.add(trimmed)
        }
        return result
    }

    private fun hashPin(pin: String, salt: ByteArray): String {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(salt)
        return digest.digest(pin.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }

    private fun hiddenCategoriesKey(providerId: Long, type: ContentType): Preferences.Key<String> =
        stringPreferencesKey("hidden_categories_${providerId}_${type.name.lowercase()}")

    private fun epgTimeShiftKey(providerId: Long) =
        androidx.datastore.preferences.core.intPreferencesKey("epg_time_shift_minutes_$providerId")

    private fun xtreamImportGenerationKey(providerId: Long) =
        androidx.datastore.preferences.core.longPreferencesKey("xtream_import_generation_$providerId")

    companion object {
        @JvmField
        val secureRandom = SecureRandom()

        /** Name of the stored shortcut of one color button in one remote profile. */
        @JvmStatic
        fun remoteShortcutKey(profile: RemoteShortcutProfile, button: RemoteColorButton): String =
            "remote_shortcut_${profile.name.lowercase()}_${button.name.lowercase()}"
    }
}
