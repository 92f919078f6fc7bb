/*
 * Maps an integer action id to one player action on a PlayerViewModel, so a single class can serve
 * as many different zero-argument callbacks. Ids 0 through 22 run side effects through helper
 * objects and the view model's own fields, then return Unit. Ids 23 and 24 return StateFlows built
 * in viewModelScope. Ids 25, 26 and every other id return whatever deriveState builds from an
 * empty list and a StateMappers selector. The id is fixed at construction, so an instance always
 * runs the same branch.
 */
package app.playback

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.multiview.StateMappers
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.sync.FlowTransformLambda
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * actionId selects the branch in invoke; any value outside 0..26, negative ones included, reaches
 * the final else branch.
 */
internal class PlayerActionDispatcher(
    private val viewModel: PlayerViewModel,
    private val actionId: Int,
) : () -> Any
{

    override fun invoke(): Any {
        when (actionId) {

            0 -> {
                val vm = this.viewModel
                // The body runs only while isReleased is false and then latches it true. The
                // engine is paused only if it was playing and no resume prompt is showing;
                // wasPlaying is cleared in either case.
                if (!vm.isReleased) {
                    vm.isReleased = true
                    if (vm.wasPlaying && !vm.resumePrompt.value.show) (vm.engine as Media3PlayerEngine).pause()
                    vm.wasPlaying = false
                }
                return Unit
            }

            1 -> {
                val vm = this.viewModel
                StringResources.refreshChannelState(vm)
                // The loading indicator is shown only if isLoading is still true after the channel
                // state refresh.
                if (vm.isLoading.value) ControlsHelper.showLoading(vm)
                return Unit
            }

            2 -> {
                val vm = this.viewModel
                val value = vm.sleepTimer.value
                // Nothing happens unless the stop timer is active.
                if (value.isStopTimerActive()) {
                    // Adds 30 × 60,000 = 1,800,000 ms, so a stop timer with 5 minutes left ends up
                    // with 35.
                    vm.stopRemainingMs += 30 * 60_000L
                    vm.sleepTimerFired = false
                    // sleepTimerFired is cleared first; the restart gets the stop minutes, 0 for
                    // the idle slot and 2 as its last argument.
                    StringResources.restartSleepTimers(vm, value.stopTimerMinutes, 0, 2)
                }
                return Unit
            }

            3 -> {
                val vm = this.viewModel
                val value2 = vm.sleepTimer.value
                if (value2.isIdleTimerActive()) {
                    // Same 1,800,000 ms extension for an active idle timer; the restart gets 0 for
                    // the stop slot and 1 as its last argument.
                    vm.idleRemainingMs += 30 * 60_000L
                    vm.sleepTimerFired = false
                    StringResources.restartSleepTimers(vm, 0, value2.idleTimerMinutes, 1)
                }
                return Unit
            }

            4 -> {
                val vm = this.viewModel
                val value3 = vm.autoPlayCountdown.value
                // Prefers the episode of a running countdown and falls back to pendingEpisode.
                // With neither, the action does nothing.
                val episode = if (value3 != null) {
                    value3.episode
                } else {
                    vm.pendingEpisode.value ?: return Unit
                }
                // The countdown is cancelled before playEpisode is called with false.
                vm.cancelAutoPlay()
                NavigationActions.playEpisode(vm, episode, false)
                return Unit
            }

            5 -> {
                val vm = this.viewModel
                vm.cancelAutoPlay()
                return Unit
            }

            6 -> {
                NavigationActions.playAdjacentEpisode(this.viewModel, false)
                return Unit
            }

            7 -> {
                NavigationActions.playAdjacentEpisode(this.viewModel, true)
                return Unit
            }

            8 -> {
                val vm = this.viewModel
                ContentQueries.applySelection(vm, null)
                // The selection is cleared with null first, then loading starts in viewModelScope,
                // so invoke returns before loading finishes.
                vm.viewModelScope.launch(block = LoadingStateStarter(vm, null))
                return Unit
            }

            9 -> {
                // Ids 9, 10 and 13 differ only in recurrence: DAILY, WEEKLY and NONE.
                RecordingControls.scheduleRecording(this.viewModel, RecordingRecurrence.DAILY)
                return Unit
            }

            10 -> {
                RecordingControls.scheduleRecording(this.viewModel, RecordingRecurrence.WEEKLY)
                return Unit
            }

            11 -> {
                // Ids 11, 16 and 17 all call showNavDimmer.
                ControlsHelper.showNavDimmer(this.viewModel)
                return Unit
            }

            12 -> {
                val vm = this.viewModel
                val value4 = vm.currentChannel.value
                // A recording is launched only for LIVE content with a current channel and a
                // positive recordingWindowMs. A window of 0 or a null channel shows the message
                // instead.
                if (vm.contentType == ContentType.LIVE && value4 != null && vm.recordingWindowMs > 0) {
                    vm.viewModelScope.launch(
                        block = ShelfOrderContinuation(vm, value4, null)
                    )
                } else {
                    PlayerMessages.showMessage(
                        vm,
                        "Recording needs a valid live channel context.",
                    )
                }
                return Unit
            }

            13 -> {
                RecordingControls.scheduleRecording(this.viewModel, RecordingRecurrence.NONE)
                return Unit
            }

            14 -> {
                ContentQueries.hideControls(this.viewModel)
                return Unit
            }

            15 -> {
                ControlsHelper.clearTypedDigit(this.viewModel)
                return Unit
            }

            16 -> {
                ControlsHelper.showNavDimmer(this.viewModel)
                return Unit
            }

            17 -> {
                ControlsHelper.showNavDimmer(this.viewModel)
                return Unit
            }

            18 -> {
                ControlsHelper.showPrompt(this.viewModel)
                return Unit
            }

            19 -> {
                val vm = this.viewModel
                ControlsHelper.showPrompt(vm)
                ControlsHelper.resetTimer(vm)
                return Unit
            }

            20 -> {
                val vm = this.viewModel
                ControlsHelper.showPrompt(vm)
                ContentQueries.hideControls(vm)
                return Unit
            }

            21 -> {
                NavigationActions.dismissControls(this.viewModel)
                return Unit
            }

            22 -> {
                ControlsHelper.resetSeekFeedback(this.viewModel)
                return Unit
            }

            23 -> {
                val vm = this.viewModel
                // Each new stream state restarts the transform, dropping any unfinished one. The
                // value is null until the first result, and upstream collection stops 5 s after
                // the last subscriber leaves.
                return vm.streamState.transformLatest(FlowTransformLambda(null, StateMappers(10), 7)).stateIn(
                    vm.viewModelScope,
                    SharingStarted.WhileSubscribed(5000L),
                    null
                )
            }

            24 -> {
                val vm = this.viewModel
                // Reads as true until the first stored value arrives, with the same 5 s keep-alive
                // after the last subscriber.
                return vm.parentalControl.observedFlag.stateIn(
                    vm.viewModelScope,
                    SharingStarted.WhileSubscribed(5000L),
                    true
                )
            }

            25 -> {
                val vm = this.viewModel
                // Ids 25, 26 and the fallback differ only in the StateMappers selector, 11, 12 or
                // 9.
                return vm.deriveState(emptyList(), StateMappers(11))
            }

            26 -> {
                val vm = this.viewModel
                return vm.deriveState(emptyList(), StateMappers(12))
            }

            else -> {
                val vm = this.viewModel
                return vm.deriveState(emptyList(), StateMappers(9))
            }
        }
    }
}
