/*
 * A single class serves many single-argument navigation callbacks: mode picks both the branch and
 * the type that param is cast to. Plain route strings go through navigateIfNotCurrent or navigate.
 * Movie and Series values open detail screens with a fixed return route. PlaybackHistory values
 * resume through the player or the series detail screen. Every unlisted mode treats param as a
 * NavOptionsBuilder, and mode 0 builds its options from such an instance (mode 20), so the class
 * configures its own navigation.
 */
package app.brarevel.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Series
import player.toPlayerRoute

/** Navigation callbacks of the top-level screens, selected by [mode]. */
internal class RouteNavigationHandler(
    private val navController: NavHostController,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (mode) {
            0 -> {
                val route = param as String
                // This passes a handler in mode 20 as the options lambda. That handler lands in
                // the else branch and receives the NavOptionsBuilder as param.
                navController.navigate(route, RouteNavigationHandler(navController, 20))
            }
            // Modes 1 and 2, and every mode in the next list, behave identically: they cast param
            // to a route String and skip navigation if that route is already current.
            1 -> navigateIfNotCurrent(navController, param as String)
            2 -> navigateIfNotCurrent(navController, param as String)
            3, 7, 8, 9, 12, 13, 18, 19 -> navigateIfNotCurrent(navController, param as String)
            // Return routes differ by mode: 4 and 5 use "home", 10 uses "movies" and 16 uses
            // "series".
            4 -> openMovieDetail(navController, param as Movie, "home")
            5 -> openSeriesDetail(navController, param as Series, "home")
            6 -> {
                val history = param as PlaybackHistory
                // The when covers every ContentType. Every branch except the series branch
                // produces a PlayerNavigationRequest.
                val destination: Any = when (history.contentType) {
                    ContentType.LIVE -> PlayerNavigationRequestFactory.createRequest(
                        streamUrl = history.streamUrl,
                        title = history.title,
                        internalId = history.contentId,
                        providerId = history.providerId,
                        contentType = history.contentType.name,
                        returnRoute = "home",
                    )
                    ContentType.MOVIE -> PlayerNavigationRequestFactory.createRequest(
                        streamUrl = history.streamUrl,
                        title = history.title,
                        internalId = history.contentId,
                        providerId = history.providerId,
                        contentType = history.contentType.name,
                        returnRoute = "home",
                    )
                    // Series history opens the series detail screen instead of the player, with
                    // "home" as the encoded return route.
                    ContentType.SERIES -> "series_detail/${history.contentId}?returnRoute=${Uri.encode("home")}"
                    // Episodes additionally carry the series id and the season and episode numbers
                    // taken from the history entry.
                    ContentType.SERIES_EPISODE -> PlayerNavigationRequestFactory.createRequest(
                        streamUrl = history.streamUrl,
                        title = history.title,
                        internalId = history.contentId,
                        providerId = history.providerId,
                        contentType = history.contentType.name,
                        returnRoute = "home",
                        seriesId = history.seriesId,
                        seasonNumber = history.seasonNumber,
                        episodeNumber = history.episodeNumber,
                    )
                }
                // createRequest results go through navigateToPlayer; only the series branch
                // produces a plain String route.
                if (destination is PlayerNavigationRequest) {
                    navigateToPlayer(navController, destination)
                } else {
                    // The series route takes its options from ActionDispatcher(1), as in modes 14,
                    // 15 and 17.
                    navController.navigate(destination as String) { ActionDispatcher(1)(this) }
                }
            }
            10 -> openMovieDetail(navController, param as Movie, "movies")
            11 -> {
                val history = param as PlaybackHistory
                // The history is converted by toPlayerRoute, and only returnRoute is replaced,
                // with "movies".
                navigateToPlayer(navController, history.toPlayerRoute().copy(returnRoute = "movies"))
            }
            14 -> {
                val provider = param as Provider
                // importUri is the encoded empty string. providerSetupContent turns a blank
                // importUri into null, so only the provider id reaches the setup screen.
                val route = "provider_setup?providerId=${provider.id}&importUri=${Uri.encode("")}"
                navController.navigate(route) { ActionDispatcher(1)(this) }
            }
            15 -> {
                val route = "parental_control_groups/${param as Long?}"
                navController.navigate(route) { ActionDispatcher(1)(this) }
            }
            16 -> openSeriesDetail(navController, param as Series, "series")
            17 -> {
                val route = "series_detail/${param as Long?}?returnRoute=${Uri.encode("series")}"
                navController.navigate(route) { ActionDispatcher(1)(this) }
            }
            else -> {
                // Any unlisted mode is treated as a NavOptionsBuilder configurator: pop to the
                // first screen on the stack saving state, avoid duplicate top entries, and restore
                // saved state when revisiting.
                val builder = param as NavOptionsBuilder
                // This pops up to the destination id returned by rootDestinationId(), saving the
                // state of the popped entries so that restoreState can bring it back later.
                builder.popUpTo(navController.rootDestinationId()) {
                    saveState = true
                }
                // launchSingleTop stops a second copy of the target from being pushed when it is
                // already on top.
                builder.launchSingleTop = true
                builder.restoreState = true
            }
        }
    }
}
