/*
 * Waits for a back stack entry to resume, then turns one pending command into a route and
 * navigates there. Player commands hand their request through the current entry's saved state, and
 * the other commands build route strings with encoded query values. The shared request state in
 * the activity is cleared only after a navigation that went through, so a skipped one leaves the
 * command pending.
 */
package app.brarevel.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import android.net.Uri
import androidx.lifecycle.Lifecycle
import app.brarevel.iptv.MainActivity

class LandingNavigator(
    private val navController: NavBackStackEntry?,
    private val request: NavCommand?,
    private val navState: NavHostController,
    private val activity: MainActivity,
) {
    suspend fun navigate() {
        // Nothing happens without an entry, and the wait below comes before the command is looked
        // at.
        val entry = navController ?: return
        awaitResumed(entry.lifecycle)
        val requestState = activity.playerRequestState
        val command = request ?: return
        when (command) {
            is PlayerCommand -> {
                val target = command.request
                // If the current entry is missing or not yet resumed, it returns without clearing,
                // so the request stays pending.
                val lifecycleOwner = navState.currentBackStackEntry?.lifecycle ?: return
                if (lifecycleOwner.currentState.compareTo(Lifecycle.State.RESUMED) < 0) return
                // The request is stored under "player_request" on the entry being left, before
                // navigating.
                navState.currentBackStackEntry?.savedStateHandle?.set("player_request", target)
                navState.navigate("player") { ActionDispatcher(1)(this) }
                requestState.value = null
            }
            is DestinationCommand -> {
                val destination = command.destination
                val route = when (destination) {
                    HomeRoute -> "home"
                    PluginsRoute -> "plugins"
                    is ProviderSetupRoute -> {
                        // Encoding keeps characters such as '&' in the URI from splitting the
                        // route's query, so "a&b" becomes "a%26b". A null URI becomes empty and a
                        // null provider becomes -1.
                        val safeUri = Uri.encode(destination.importUri ?: "")
                        "provider_setup?providerId=${destination.providerId ?: -1L}&importUri=$safeUri"
                    }
                    is MovieDetailRoute -> {
                        val safeReturn = Uri.encode(destination.returnRoute ?: "")
                        "movie_detail/${destination.movieId}?returnRoute=$safeReturn"
                    }
                    is SeriesDetailRoute -> {
                        val safeReturn = Uri.encode(destination.returnRoute ?: "")
                        "series_detail/${destination.seriesId}?returnRoute=$safeReturn"
                    }
                }
                // Clears the pending request only when navigateIfResumed reports true.
                if (navigateIfResumed(navState, route) { ActionDispatcher(1)(this) }) {
                    requestState.value = null
                }
            }
            is ImportM3uCommand -> {
                val route = "provider_setup?providerId=-1&importUri=" + Uri.encode(command.uri)
                if (navigateIfResumed(navState, route) { ActionDispatcher(2)(this) }) {
                    requestState.value = null
                }
            }
            is ImportBackupCommand -> {
                val target = command.uri
                // A blank URI opens plain "settings" without a backup argument. The search branch
                // below treats a blank query the same way.
                val route = if (target.isBlank()) {
                    "settings"
                } else {
                    "settings?backupUri=" + Uri.encode(target)
                }
                if (navigateIfResumed(navState, route) { ActionDispatcher(3)(this) }) {
                    requestState.value = null
                }
            }
            is SearchCommand -> {
                val query = command.query
                val route = if (query.isBlank()) {
                    "search"
                } else {
                    val safeQuery = Uri.encode(query)
                    "search?query=$safeQuery"
                }
                if (navigateIfResumed(navState, route) { ActionDispatcher(4)(this) }) {
                    requestState.value = null
                }
            }
        }
    }
}
