/*
 * Holds one immutable snapshot of everything the home dashboard shows. It covers the active
 * provider and shelf order, and channel, movie and series lists. It also holds continue-watching
 * history split by kind, a featured item, provider health and warnings, an optional update notice,
 * counters and a user message. A default instance describes a dashboard that is still loading and
 * has empty lists. The live-source loader emits instances with isLoading false when there is
 * nothing to load.
 */
package app.brarevel.dashboard

import app.brarevel.domain.model.AppHomeDashboardShelf
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.Series

/**
 * Every field has a default, so DashboardUiState(isLoading = false) yields an empty, settled
 * screen. The feature defaults to blank text with a LIVE action. Provider health defaults to
 * UNKNOWN status of type M3U, with lastSyncedAt 0 and maxConnections 0. Stats default to six
 * zeros. A zero sync time or zero connections can therefore mean that nothing was loaded.
 */
data class DashboardUiState(
    val provider: Provider? = null,
    val homeDashboardShelves: List<AppHomeDashboardShelf> = AppHomeDashboardShelf.defaultOrder,
    val favoriteChannels: List<Channel> = emptyList(),
    val recentChannels: List<Channel> = emptyList(),
    val continueWatching: List<PlaybackHistory> = emptyList(),
    val continueWatchingSeries: List<PlaybackHistory> = emptyList(),
    val continueWatchingMovies: List<PlaybackHistory> = emptyList(),
    val continueWatchingSeriesItems: List<PlaybackHistory> = emptyList(),
    val continueWatchingDegraded: Boolean = false,
    val favoriteMovies: List<Movie> = emptyList(),
    val favoriteSeries: List<Series> = emptyList(),
    val recentMovies: List<Movie> = emptyList(),
    val recentSeries: List<Series> = emptyList(),
    val topRatedMovies: List<Movie> = emptyList(),
    val recommendedMovies: List<Movie> = emptyList(),
    val lastLiveCategory: Category? = null,
    val liveShortcuts: List<DashboardLiveShortcut> = emptyList(),
    val feature: DashboardFeature = DashboardFeature(title = "", summary = "", artworkUrl = null, actionLabel = "", actionType = DashboardActionType.LIVE),
    val providerHealth: DashboardProviderHealth = DashboardProviderHealth(
        status = ProviderStatus.UNKNOWN,
        type = ProviderType.M3U,
        lastSyncedAt = 0L,
        expirationDate = null,
        maxConnections = 0
    ),
    val providerWarnings: List<String> = emptyList(),
    val currentCombinedProfileId: Long? = null,
    val updateNotice: DashboardUpdateNotice? = null,
    val stats: DashboardStats = DashboardStats(0, 0, 0, 0, 0, 0),
    val userMessage: String? = null,
    /** The series a continue-watching entry opens the page of (DashboardHistoryOpener); no file fills it, so entries resume. */
    val seriesList: List<Series> = emptyList(),
    val isLoading: Boolean = true
)
