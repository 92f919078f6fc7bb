package app.brarevel.navigation

import androidx.compose.runtime.MutableState

class LiveTvPrefetchJob(
    private val navController: D3.j_2?,
    private val navState: D3.A_2,
    private val busyFlag: MutableState<Boolean>,
    private val targetFlow: MutableState<PlayerNavigationRequest?>,
) {
    /**
     * Runs at most once: busyFlag is set only after a successful navigation and blocks later
     * calls.
     */
    suspend fun prefetch() {
        if (busyFlag.value) return
        val target = targetFlow.value ?: return
        val entry = navController ?: return
        val route = entry.n?.let { it.n.e as String? }
        // Only prefetches while the current route is the live TV screen, with or without a
        // category argument.
        if (route != "live_tv?categoryId={categoryId}" && route != "live_tv") return
        LandingNavigation.awaitResumed(entry.t.j)
        if (LandingNavigation.navigateToPlayer(navState, target)) {
            busyFlag.value = true
        }
    }
}
