/*
 * Groups the dashboard's shelf lists with a degraded flag for continue-watching. DashboardBuilder
 * copies these into the UI state and takes its hero from the first non-empty recent or continue
 * list.
 */
package app.brarevel.dashboard

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Series

/**
 * A degraded flag together with an empty continueWatching list makes the builder show the offline
 * hero card.
 */
internal data class DashboardContentShelves(
    val favoriteChannels: List<Channel>,
    val recentChannels: List<Channel>,
    val continueWatching: List<PlaybackHistory>,
    val continueWatchingSeries: List<PlaybackHistory>,
    val continueWatchingMovies: List<PlaybackHistory>,
    val continueWatchingSeriesItems: List<PlaybackHistory>,
    val continueWatchingDegraded: Boolean,
    val favoriteMovies: List<Movie>,
    val favoriteSeries: List<Series>,
    val recentMovies: List<Movie>,
    val recentSeries: List<Series>,
    val topRatedMovies: List<Movie>,
    val recommendedMovies: List<Movie>,
)
