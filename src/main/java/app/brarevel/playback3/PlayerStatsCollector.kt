package app.brarevel.playback3

import app.brarevel.domain.model.ContentType
import app.brarevel.playback.PlayerEngine
import app.brarevel.playback.PlayerStats
import app.playback.ErrorSource
import app.playback.PlayerViewModel
import app.playback.showNotice
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * The last case of the first commit's R8-merged [MultiCaseSuspendLambda] (its other cases are navigation's back
 * progress, combined-source and group rows and flow operators), moved here unchanged: each [PlayerStats] of the
 * engine is mirrored into the player's [PlayerViewModel._providerUiState], and a live stream that plays under
 * 500 kbit/s for 30 readings in a row is told once that its quality drops. [firstCapture] is the view model,
 * [secondCapture] the count of low readings, [thirdCapture] whether the streak was told.
 */
class PlayerStatsCollector(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Mirror player statistics into the UI state and warn once about sustained low bandwidth on live streams
        val stats = value as PlayerStats
        val s = stats
        val viewModel = firstCapture as PlayerViewModel
        viewModel._providerUiState.update { state ->
            state.copy(
                playerBufferHealth = s.bufferHealth,
                playerAudioBufferMs = s.audioBufferMs,
                playerVideoBufferMs = s.videoBufferMs,
                playerAudioStraightArrivalMs = s.audioStraightArrivalMs,
                playerVideoStraightArrivalMs = s.videoStraightArrivalMs,
                playerAudioPlaybackAdvanceMs = s.audioPlaybackAdvanceMs,
                playerVideoPlaybackAdvanceMs = s.videoPlaybackAdvanceMs,
                playerIsBuffering = s.isBuffering,
                playerBufferFetchSpeed = s.bufferFetchSpeed,
                playerBufferEnergyPercent = s.bufferEnergyPercent
            )
        }
        val isPlaying = (viewModel.player as PlayerEngine).isPlaying.value
        val initialSkipDone = thirdCapture as Ref.BooleanRef
        val collectCount = secondCapture as Ref.IntRef
        if (isPlaying && viewModel.contentType == ContentType.LIVE) {
            // Estimates of zero or below, and of 500000 or above, both break the
            // low-bandwidth streak.
            if (s.bandwidthEstimate in 1..499999L) {
                collectCount.element++
            } else {
                collectCount.element = 0
                initialSkipDone.element = false
            }
            // The notice needs 30 consecutive low readings and then stays latched, so it
            // fires once per streak.
            if (collectCount.element >= 30 && initialSkipDone.element == false) {
                initialSkipDone.element = true
                viewModel.showNotice(
                    "Network speed is low — stream quality reduced",
                    ErrorSource.NETWORK,
                    durationMs = 10000L
                )
            }
        } else {
            // Pausing or leaving live content resets the streak, so counting starts over
            // on resume.
            collectCount.element = 0
            initialSkipDone.element = false
        }
    }
}
