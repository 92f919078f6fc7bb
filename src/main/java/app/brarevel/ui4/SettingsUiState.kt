package app.brarevel.ui4

import app.brarevel.domain.model.AppLandingDestination
import app.brarevel.domain.model.AppTimeFormat
import app.brarevel.domain.model.DecoderMode
import app.brarevel.domain.model.Provider
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

/** The settings view model, the receiver the first commit's settingsStateCollector runs on. */
internal typealias MainUi = MainViewModel

/** The saved providers, as settingsStateCollector reads them. */
internal fun ProviderRepository.flowAdapter(): Flow<List<Provider>> = observeProviders()

/** One more flow folded into a state: each value of either side gives the state [transform] makes. */
internal fun <T, V> Flow<T>.combineWith(other: Flow<V>, transform: suspend (T, V) -> T): Flow<T> = combine(other, transform)

/**
 * The settings state the first commit's settingsStateCollector folds from the saved providers, the
 * active provider and the settings store's preference flows, field for field; the defaults are the
 * flows' own.
 */
data class SettingsUiState(
    val providers: List<Provider> = emptyList(),
    val activeProviderId: Long? = null,
    val appTheme: String = "system",
    val appLanguage: String = "system",
    val autoPlayLastChannel: Boolean = false,
    val startupScreen: AppLandingDestination = AppLandingDestination.LIVE_TV,
    val playerEngine: String = "",
    val decoderMode: DecoderMode = DecoderMode.AUTO,
    val bufferSize: Int = 0,
    val aspectRatio: String = "",
    val audioLanguage: String = "",
    val subtitleLanguage: String = "",
    val subtitlesEnabled: Boolean = true,
    val subtitleSize: Int = 0,
    val hardwareAcceleration: Boolean = false,
    val tunnelingEnabled: Boolean = false,
    val audioPassthrough: Boolean = false,
    val volumeBoost: Int = 0,
    val rememberPlaybackPosition: Boolean = false,
    val autoNextEpisode: Boolean = false,
    val channelSwitchOnUpDown: Boolean = false,
    val invertChannelKeys: Boolean = false,
    val showChannelLogos: Boolean = true,
    val showProgramInfo: Boolean = false,
    val showChannelNumbers: Boolean = false,
    val epgTimeShift: Int = 0,
    val epgUpdateInterval: Int = 0,
    val epgDaysToKeep: Int = 0,
    val epgSource: String = "",
    val timeFormat: AppTimeFormat = AppTimeFormat.SYSTEM,
    val dateFormat: String = "",
    val clockOverlayEnabled: Boolean = false,
    val overlayTimeout: Int = 0,
    val zapDelay: Int = 0,
    val parentalControlEnabled: Boolean = false,
    val hideAdultContent: Boolean = true,
    val recordingsFolder: String = "",
    val recordingQuality: String = "",
    val catchupEnabled: Boolean = false,
    val catchupOffset: Int = 0,
    val favoritesFirst: Boolean = false,
    val channelSortOrder: String = "",
    val groupSortOrder: String = "",
    val hiddenGroups: List<String> = emptyList(),
    val hiddenChannels: Set<String> = emptySet(),
    val autoUpdateEnabled: Boolean = true,
    val updateCheckInterval: Int = 7,
    val userAgent: String = "",
    val httpReferer: String = "",
    val connectionTimeout: Int = 0,
    val retryCount: Int = 0,
    val autoReconnect: Boolean = false,
    val gridColumns: Int = 0,
    val uiScale: Float = 1f,
    val fontScale: Float = 1f,
    val animationsEnabled: Boolean = false,
    val focusHighlightColor: String = "",
    val backgroundImage: String = "",
    val cardStyle: String = "",
    val showRecentlyWatched: Boolean = true,
    val recentlyWatchedLimit: Int = 0,
    val searchHistoryEnabled: Boolean = false,
    val keepScreenOn: Boolean = false,
    val pipEnabled: Boolean = false,
    val backgroundPlayback: Boolean = false,
    val deinterlaceMode: String = "",
    val videoScaling: String = "",
    val audioDelay: Int = 0,
    val subtitleDelay: Int = 0,
    val externalPlayerEnabled: Boolean = false,
    val externalPlayerPackage: String = "",
    val vodSortOrder: String = "",
    val seriesSortOrder: String = "",
    val liveSortOrder: String = "",
    val multiViewEnabled: Boolean = false,
    val debugOverlayEnabled: Boolean = false,
    val loggingEnabled: Boolean = false,
    val crashReportsEnabled: Boolean = false,
    val networkCacheSize: Int = 0,
    val confirmExit: Boolean = false,
)

/**
 * Where settingsStateCollector hands each settings state: the settings screen's state takes the
 * saved providers, the theme, the app language, the time format, parental control and the decoder
 * mode from it.
 */
internal class SettingsSync(private val state: MutableStateFlow<MainUiState>) {
    fun update(settings: SettingsUiState) = state.update {
        it.copy(
            providers = settings.providers,
            appTheme = settings.appTheme,
            uiLocaleTag = settings.appLanguage,
            uiTimeFormat = settings.timeFormat,
            parentalControlEnabled = settings.parentalControlEnabled,
            decoderMode = settings.decoderMode,
        )
    }
}
