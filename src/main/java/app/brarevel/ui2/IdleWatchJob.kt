/*
 * Calls onIdleScreen with the current screen whenever the screen, the sync progress or a debounced
 * wake request changes. collectLatest cancels a call that is still running when a newer value
 * arrives.
 */
package app.brarevel.ui2

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun idleWatchJob(host: HomeViewModel) {
    // combine emits nothing until all three sources have emitted once.
    combine(
        host.uiState.map { it.screen }.distinctUntilChanged(),
        host.uiState.map { it.syncProgress }.distinctUntilChanged(),
        host.wakeRequests.debounce(120),
    ) { screen, syncProgress, wakeRequest ->
        screen
    }.collectLatest { screen ->
        host.onIdleScreen(screen)
    }
}
