/*
 * Passes each player state to the view model handler that matches its type.
 */
package app.playback

import kotlinx.coroutines.flow.transformLatest

internal suspend fun PlayerEventCollector(vm: PlayerViewModel) {
    vm.stateFlow
        .transformLatest { event -> emit(event) }
        .collect { event ->
            when (event) {
                is PlayerState.Idle -> vm.Idle()
                is PlayerState.Buffering -> vm.Buffering(event)
                is PlayerState.Ready -> vm.Ready(event)
                is PlayerState.Ended -> vm.Ended(event)
                is PlayerState.Error -> vm.Error(event)
            }
        }
}
