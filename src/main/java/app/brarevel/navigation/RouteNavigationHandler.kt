package app.brarevel.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Series
import V.NavCallback
import player.toPlayerRoute

/** Navigation callbacks of the top-level screens, selected by [mode]. */
internal class RouteNavigationHandler(
    private val navController: NavHostController,
    private val mode: Int,
) : (Any?) -> Unit {
    /**
     * Each mode expects a specific param type; a mismatched type throws ClassCastException from
     * the cast.
     */
    override fun invoke(param: Any?) {
        when (mode) {
            0 -> {
                val route = param as String
                // RouteNavOptions receives the target route so the options can depend on it.
                navigateWithOptions(navController, route, RouteNavOptions(route, 0))
            }
            1 -> navigateTo(navController, param as String)
            2 -> navigateTo(navController, param as String)
            3, 7, 8, 9, 12, 13, 18, 19 -> navigateTo(navController, param as String)
            4 -> openMovie(navController, param as Movie, "home")
            5 -> openSeries(navController, param as Series, "home")
            6 -> {
                val history = param as PlaybackHistory
                // Live, movie and episode history reopen the player; series history opens the
                // detail screen instead, since a series has no single stream.
                val destination: Any = when (history.contentType) {
                    ContentType.LIVE -> PlayerRoutes.create(
                        streamUrl = history.streamUrl,
                        title = history.title,
                        contentId = history.contentId,
                        providerId = history.providerId,
                        contentType = history.contentType.name,
                        returnRoute = "home",
                    )
                    ContentType.MOVIE -> PlayerRoutes.create(
                        streamUrl = history.streamUrl,
                        title = history.title,
                        contentId = history.contentId,
                        providerId = history.providerId,
                        contentType = history.contentType.name,
                        returnRoute = "home",
                    )
                    ContentType.SERIES -> "series_detail/${history.contentId}?returnRoute=${Uri.encode("home")}"
                    // Episodes also carry series, season and episode numbers so playback can
                    // locate its position within the series.
                    ContentType.SERIES_EPISODE -> PlayerRoutes.create(
                        streamUrl = history.streamUrl,
                        title = history.title,
                        contentId = history.contentId,
                        providerId = history.providerId,
                        contentType = history.contentType.name,
                        returnRoute = "home",
                        seriesId = history.seriesId,
                        seasonNumber = history.seasonNumber,
                        episodeNumber = history.episodeNumber,
                    )
                }
                // PlayerRoutes.create results go through openPlayer; only the series branch
                // produces a plain String route.
                if (destination is PlayerRoute) {
                    openPlayer(navController, destination)
                } else {
                    navigateWithOptions(navController, destination as String, NavCallback(18))
                }
            }
            10 -> openMovie(navController, param as Movie, "movies")
            11 -> {
                val history = param as PlaybackHistory
                openPlayer(navController, history.toPlayerRoute().copy(returnRoute = "movies"))
            }
            14 -> {
                val provider = param as Provider
                // An empty importUri is passed explicitly; the setup screen treats a blank value
                // as absent.
                val route = "provider_setup?providerId=${provider.id}&importUri=${Uri.encode("")}"
                navigateWithOptions(navController, route, NavCallback(17))
            }
            15 -> {
                // A null id is interpolated as the text "null" in the route.
                val route = "parental_control_groups/${param as Long?}"
                navigateWithOptions(navController, route, NavCallback(17))
            }
            16 -> openSeries(navController, param as Series, "series")
            17 -> {
                val route = "series_detail/${param as Long?}?returnRoute=${Uri.encode("series")}"
                navigateWithOptions(navController, route, NavCallback(17))
            }
            else -> {
                // Any unlisted mode is treated as a NavOptionsBuilder configurator: pop to the
                // start destination saving state, avoid duplicate top entries, and restore saved
                // state when revisiting.
                val builder = param as NavOptionsBuilder
                builder.popUpTo(navController.graph.startDestinationId) {
                    saveState = true
                }
                builder.launchSingleTop = true
                builder.restoreState = true
            }
        }
    }
}
