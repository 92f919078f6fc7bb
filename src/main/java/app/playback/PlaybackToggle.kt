package app.playback

import app.brarevel.domain.model.ContentType
import app.brarevel.playback.Media3PlayerEngine
import app.timeshift.TimeshiftStatus
import kotlinx.coroutines.launch
import app.brarevel.playback.LocalRewindStreamLoader as TimeshiftOpenTask
import app.playback.StringResources as StringResourcesRef

/**
 * The player's play/pause, moved out of the R8-merged MediaUiUtils companion: a live channel whose rewind session
 * runs pauses into its buffer and plays on from there ([togglePlayback]); paused behind live, play resumes the buffer
 * ([togglePlaybackBehindLive]). The view model's `togglePlayPause` runs one or the other as the engine is set to play or not,
 * as the first commit's play/pause key does (ModeLambda's key 85, PlayerActionHandler case 3).
 */
object PlaybackToggle {
    /**
     * Toggle play/pause. Live streams with timeshift either start the timeshift buffer or pause the player.
     */
        @JvmStatic
        fun togglePlayback(vm: PlayerViewModel) {
            StringResourcesRef.onUserInteraction(vm)
            if (vm.contentType == ContentType.LIVE && vm.liveConfig.timeshiftEnabled) {
                val engine = vm.engine() as Media3PlayerEngine

                // Pausing live with active timeshift switches to the timeshift buffer instead of
                // stopping, so the viewer can resume from this point.
                if (engine.currentStream != null && !engine.isPlayingTimeshift && engine.timeshiftState.value.isActive) {
                    // Re-read with an elvis because currentStream may change between the check
                    // above and this read.
                    val item = engine.currentStream ?: return
                    engine.scope.launch { TimeshiftOpenTask(engine, item, null, true, false).load() }
                    return
                }
                // Every other live case pauses the player, disables and stops the overlay, and
                // clears the status message.
                engine.player?.playWhenReady = false

                val controller2 = engine.overlay
                controller2.isEnabled = false
                if (controller2.isRunning) {
                    controller2.stop()
                    controller2.isRunning = false
                    controller2.isPaused = false
                }
                engine.updateHint(null)
                return
            }
            (vm.engine() as Media3PlayerEngine).togglePlayPause()
        }

        @JvmStatic
        fun togglePlaybackBehindLive(vm: PlayerViewModel) {
            StringResourcesRef.onUserInteraction(vm)
            // Only a paused-behind-live state has anything to resume. If timeshift is already
            // playing it continues from there; otherwise it jumps to the live edge.
            if (vm.contentType == ContentType.LIVE && vm.liveConfig.timeshiftEnabled &&
                vm.timeshiftUiState.value?.engineState?.status == TimeshiftStatus.PAUSED_BEHIND_LIVE) {
                val engine = vm.engine() as Media3PlayerEngine
                if (engine.isPlayingTimeshift) {
                    engine.resume()
                    return
                }
                engine.jumpToLive()
                return
            }
            (vm.engine() as Media3PlayerEngine).resume()
        }
}
