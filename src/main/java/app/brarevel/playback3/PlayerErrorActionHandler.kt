/*
 * Turns the recovery action picked on the player's failure notice into a player command. A guide
 * request that has a non-blank channel id and a guide callback opens the guide at that channel.
 * Every other case, including a guide request missing either of those, is dispatched on the
 * action's ordinal to retry, return to the last channel, try an alternate stream or open the
 * player's own guide, each logged first. The captures are cast on every call, so a capture of the
 * wrong type fails there with a ClassCastException.
 */
package app.brarevel.playback3

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.ui3.PlayerOverlays
import app.playback.PlayerGuideActions
import app.playback.PlayerRecoveryAction as ErrorAction
import app.playback.PlayerViewModel
import app.playback.RetryStreamTask
import channel.ChannelActions as LastChannelNavigator
import channel.ChannelFallbacks
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import stream.AlternateStreams

/**
 * The player's failure notice, its buttons: case 20 of the R8-merged [ActionDispatchLambda], moved unchanged (the
 * bundle keeps its copy). [captureA] is the guide's channel id, [captureB] the screen's way to the guide at it,
 * [captureC] the player's view model; the action picked is the argument.
 */
class PlayerErrorActionHandler(
    private val captureA: Any?,
    private val captureB: Any?,
    private val captureC: Any?,
) : (Any?) -> Any? {
    /**
     * Only forwards; the work and the Unit result come from onErrorAction.
     */
    override fun invoke(p1: Any?): Any? = onErrorAction(p1)

    private fun onErrorAction(p1: Any?): Any? {
        val action = p1 as ErrorAction
        val vm = captureC as PlayerViewModel
        // Either guide capture may be null. A null capture, or a blank id such as two spaces,
        // sends OPEN_GUIDE down the ordinal dispatch instead.
        val guideChannelId = captureA as String?
        val openGuide = captureB as ((String) -> Unit)?
        if (action == ErrorAction.OPEN_GUIDE && guideChannelId != null && !guideChannelId.isBlank() && openGuide != null) {
            // The timer is reset before the guide callback runs, and this branch skips the reset
            // that ends the other branch.
            PlayerOverlays.resetAutoHideTimer(vm)
            openGuide.invoke(guideChannelId)
        } else {
            val channelFlow = vm.currentChannel
            // Branches go by ordinal, so reordering the enum's constants changes which command
            // each action runs; an ordinal above 3 throws.
            when (action.ordinal) {
                0 -> {
                    vm.logEvent("Manual retry")
                    val streamUrl = vm.currentStreamUrl
                    val channel = channelFlow.value as Channel?
                    val epgChannelId = channel?.epgChannelId
                    // With the retry-in-place setting on, the stream resumes from the current
                    // position in a coroutine on the view model's scope; otherwise playStream
                    // restarts it from the current URL, headers, user agent and resources.
                    if ((vm.playbackSettings.retryInPlace as StateFlow<*>).value as Boolean) {
                        val positionMs = vm.currentPositionMs()
                        vm.viewModelScope.launch(block = RetryStreamTask(positionMs, null, streamUrl, vm))
                    } else {
                        // The episode id comes from the queue only when an index is set (not -1)
                        // and the queue has entries; otherwise -1L is passed.
                        vm.playStream(
                            streamUrl,
                            epgChannelId,
                            if (vm.currentEpisodeIndex != -1 && !vm.episodeQueue.isEmpty()) {
                                (vm.episodeQueue[vm.currentEpisodeIndex] as Channel).id
                            } else {
                                -1L
                            },
                            vm.mediaResources,
                            vm.currentMediaResourceIndex,
                            vm.externalCurrentPositionMs,
                            vm.currentStreamHeaders,
                            vm.currentStreamUserAgent,
                            vm.currentContentType.name,
                            vm.currentContentTitle
                        )
                    }
                }

                1 -> {
                    vm.logEvent("Returned to last channel")
                    LastChannelNavigator.returnToLastChannel(vm)
                }

                2 -> {
                    vm.logEvent("Manual alternate stream")
                    // Without an alternate, only live content falls back, and only when there is a
                    // current channel and a fallback is found; otherwise this action only logs.
                    if (AlternateStreams.hasAlternateStream(vm)) {
                        AlternateStreams.switchToAlternateStream(vm)
                    } else if (vm.currentContentType == ContentType.LIVE) {
                        val channel = channelFlow.value as Channel?
                        if (channel != null) {
                            val fallback = ChannelFallbacks.findFallbackChannel(channel)
                            if (fallback != null) {
                                AlternateStreams.playChannel(vm, fallback, false, true)
                            }
                        }
                    }
                }

                3 -> {
                    vm.logEvent("Opened guide from recovery")
                    PlayerGuideActions.openGuide(vm)
                }

                else -> throw NoWhenBranchMatchedException()
            }
            // Each ordinal branch ends here, including the case where nothing new was played.
            PlayerOverlays.resetAutoHideTimer(vm)
        }
        return Unit
    }
}
