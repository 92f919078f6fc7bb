/*
 * Sends a pending player request onward when the current entry is a live-TV route. busyFlag is set
 * only after navigateToPlayer succeeds, and while it is true later calls return at once.
 */
package app.brarevel.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import androidx.compose.runtime.MutableState

class LiveTvPrefetchJob(
    private val navController: NavBackStackEntry?,
    private val navState: NavHostController,
    private val busyFlag: MutableState<Boolean>,
    private val targetFlow: MutableState<PlayerNavigationRequest?>,
) {
    suspend fun prefetch() {
        if (busyFlag.value) return
        val target = targetFlow.value ?: return
        val entry = navController ?: return
        val route = entry.destination.route
        // Live TV is matched both with and without its categoryId argument template.
        if (route != "live_tv?categoryId={categoryId}" && route != "live_tv") return
        awaitResumed(entry.lifecycle)
        if (navigateToPlayer(navState, target)) {
            busyFlag.value = true
        }
    }
}
