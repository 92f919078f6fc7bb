/*
 * Sends each player state to the view model handler that matches its type, with the same mapping
 * as PlayerEventCollector.
 */
package app.playback

import kotlinx.coroutines.flow.transformLatest

internal suspend fun StateFlowCollector(vm: PlayerViewModel) {
    vm.stateFlow
        .transformLatest { state -> emit(state) }
        .collect { state ->
            when (state) {
                is PlayerState.Idle -> vm.Idle()
                is PlayerState.Buffering -> vm.Buffering(state)
                is PlayerState.Ready -> vm.Ready(state)
                is PlayerState.Ended -> vm.Ended(state)
                is PlayerState.Error -> vm.Error(state)
            }
        }
}
