/*
 * Builds one DashboardUiState for the home screen from a loaded DashboardSnapshot and the current
 * SyncState. Most shelf lists are copied across unchanged. The list sizes and snapshot totals are
 * gathered into DashboardStats. One hero card is picked through a chain of fallbacks. The
 * provider's own fields become a health block, and the sync state becomes a list of warning
 * strings. The context and provider are set at construction, while invoke keeps nothing between
 * calls, so each new snapshot or sync state needs one more call to get an updated state.
 */
package app.brarevel.dashboard

import android.content.Context
import app.brarevel.R
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.SyncState

/**
 * Turns loaded dashboard data and the current sync state into one DashboardUiState for the given
 * provider.
 */
internal class DashboardBuilder(
    private val appContext: Context,
    private val provider: Provider,
    private val tokenExpiresAt: Long?
) {
    /**
     * Makes a new DashboardUiState on every call, with nothing cached. All visible text is read
     * through appContext.getString, so it follows the context's current resources.
     */
    operator fun invoke(
        data: DashboardSnapshot,
        syncState: SyncState,
    ): DashboardUiState {
        // The user's shelf order is only passed through to the UI state. This builder never
        // reorders the shelf lists to match it.
        val customizationOrder = data.homeDashboardShelves
        val favoriteChannels = data.shelves.favoriteChannels
        val recentChannels = data.shelves.recentChannels

        val continueWatching = data.shelves.continueWatching

        val lastVisitedCategory = data.liveContext.lastVisitedCategory

        val shortcuts = data.liveContext.shortcuts

        val continueWatchingSeries = data.shelves.continueWatchingSeries
        val continueWatchingMovies = data.shelves.continueWatchingMovies
        val continueWatchingSeriesItems = data.shelves.continueWatchingSeriesItems

        val favoriteMovies = data.shelves.favoriteMovies
        val favoriteSeries = data.shelves.favoriteSeries
        val recentMovies = data.shelves.recentMovies
        val recentSeries = data.shelves.recentSeries
        val topRatedMovies = data.shelves.topRatedMovies
        val recommendedMovies = data.shelves.recommendedMovies

        // The arguments are positional, so their order must match the DashboardStats constructor.
        // The favorite, recent and continue-watching figures are the sizes of the lists
        // themselves, so three favorite channels give a count of 3. Live, movie and series totals
        // come from the snapshot's own counts.
        val stats =
            DashboardStats(
                data.liveChannelCount,
                favoriteChannels.size,
                recentChannels.size,
                continueWatching.size,
                data.movieCount,
                data.seriesCount,
            )

        // Hero priority: offline notice, last watched item, recent channel, recent movie, recent series, provider
        val heroFeature =
            if (continueWatching.isEmpty() && data.shelves.continueWatchingDegraded) {
                // The offline card appears only when continue-watching is both empty and flagged
                // degraded. If the flag is set but items exist, the first item is still featured.
                // This card never has artwork.
                DashboardFeature(
                    title = appContext.getString(R.string.dashboard_continue_watching_offline_title),
                    summary = appContext.getString(R.string.dashboard_continue_watching_offline),
                    artworkUrl = null,
                    actionLabel = appContext.getString(R.string.brarevel_action_open),
                    actionType = DashboardActionType.CONTINUE_WATCHING,
                )
            } else {
                // Each later ?: step runs only when the step before it gave null, meaning its list
                // was empty. Every step uses its list's first element, so list order decides which
                // item is featured.
                continueWatching.firstOrNull()?.let { history ->
                    val subtitle =
                        when (history.contentType) {
                            // Because when is used as an expression, it must cover every
                            // ContentType. Adding a new value therefore needs a new branch here
                            // before this compiles.
                            ContentType.MOVIE -> appContext.getString(R.string.continue_watching_sub_movie)
                            ContentType.SERIES -> appContext.getString(R.string.continue_watching_sub_series)
                            // The episode text needs both numbers. If either is null, for example
                            // season 2 with no episode number, the general series-episode text is
                            // shown instead.
                            ContentType.SERIES_EPISODE ->
                                if (history.seasonNumber != null && history.episodeNumber != null) {
                                    // The season and episode are passed in that order to the
                                    // format string, so season 2, episode 5 fills in as 2 then 5.
                                    appContext.getString(
                                        R.string.continue_watching_sub_episode,
                                        history.seasonNumber,
                                        history.episodeNumber,
                                    )
                                } else {
                                    appContext.getString(R.string.continue_watching_sub_series_episode)
                                }
                            ContentType.LIVE -> appContext.getString(R.string.continue_watching_sub_live)
                        }
                    DashboardFeature(
                        title = history.title,
                        summary = subtitle,
                        artworkUrl = history.posterUrl,
                        actionLabel = appContext.getString(R.string.brarevel_action_open),
                        actionType = DashboardActionType.CONTINUE_WATCHING,
                    )
                } ?: recentChannels.firstOrNull()?.let {
                    // Reached only when continue-watching is empty. A recent channel gets a play
                    // label and the LIVE action type.
                    DashboardFeature(
                        title = it.name,
                        summary = appContext.getString(R.string.brarevel_hero_recent),
                        artworkUrl = it.logoUrl,
                        actionLabel = appContext.getString(R.string.brarevel_action_play),
                        actionType = DashboardActionType.LIVE,
                    )
                } ?: recentMovies.firstOrNull()?.let {
                    // When the movie has a year, it becomes the summary in place of the generic
                    // text. The backdrop is preferred over the poster, and if both are null the
                    // artwork is null.
                    DashboardFeature(
                        title = it.name,
                        summary =
                            it.year
                                ?: appContext.getString(R.string.brarevel_hero_continue),
                        artworkUrl = it.backdropUrl ?: it.posterUrl,
                        actionLabel = appContext.getString(R.string.brarevel_watch_movie),
                        actionType = DashboardActionType.MOVIES,
                    )
                } ?: recentSeries.firstOrNull()?.let {
                    // Uses the same backdrop-then-poster rule as movies. If there is no recent
                    // series either, the last fallback shows the provider's name with an import
                    // label and the LIVE action type.
                    DashboardFeature(
                        title = it.name,
                        summary = appContext.getString(R.string.brarevel_hero_series),
                        artworkUrl = it.backdropUrl ?: it.posterUrl,
                        actionLabel = appContext.getString(R.string.brarevel_open_series),
                        actionType = DashboardActionType.SERIES,
                    )
                } ?: DashboardFeature(
                    title = provider.name,
                    summary = appContext.getString(R.string.brarevel_hero_empty),
                    artworkUrl = null,
                    actionLabel = appContext.getString(R.string.brarevel_action_import),
                    actionType = DashboardActionType.LIVE,
                )
            }

        // continueWatchingDegraded is also passed through, so the UI can see the flag even when
        // the hero is not the offline card. For warnings, Partial contributes its list, Error a
        // one-element list holding its message, and every other state an empty list.
        return DashboardUiState(
            provider = provider,
            homeDashboardShelves = customizationOrder,
            favoriteChannels = favoriteChannels,
            recentChannels = recentChannels,
            continueWatching = continueWatching,
            continueWatchingSeries = continueWatchingSeries,
            continueWatchingMovies = continueWatchingMovies,
            continueWatchingSeriesItems = continueWatchingSeriesItems,
            continueWatchingDegraded = data.shelves.continueWatchingDegraded,
            favoriteMovies = favoriteMovies,
            favoriteSeries = favoriteSeries,
            recentMovies = recentMovies,
            recentSeries = recentSeries,
            topRatedMovies = topRatedMovies,
            recommendedMovies = recommendedMovies,
            lastLiveCategory = lastVisitedCategory,
            liveShortcuts = shortcuts,
            feature = heroFeature,
            providerHealth =
                DashboardProviderHealth(
                    status = provider.status,
                    type = provider.type,
                    lastSyncedAt = provider.lastSyncedAt,
                    expirationDate = provider.expirationDate,
                    maxConnections = provider.maxConnections,
                ),
            providerWarnings =
                when (syncState) {
                    is SyncState.Partial -> syncState.warnings
                    is SyncState.Error -> listOf(syncState.message)
                    else -> emptyList()
                },
            // A built dashboard is a loaded one; DashboardUiState starts as loading.
            isLoading = false,
            updateNotice = data.updateNotice,
            stats = stats,
        )
    }
}
