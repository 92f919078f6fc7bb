package app.playback

import androidx.lifecycle.viewModelScope
import app.brarevel.playback.PlaybackState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The player controls' hide timer (ControlsAutoHideEffect schedules it while nothing is open over the controls). */
object ControlsTimer {
    /** Hides the controls after [PlayerViewModel.controlsTimeoutMs] unless an error stands; a pending hide starts over. */
    @JvmStatic
    fun scheduleHide(model: PlayerViewModel) {
        model.controlsJob?.cancel()
        model.controlsJob = model.viewModelScope.launch {
            delay(model.controlsTimeoutMs)
            if (model.playbackState.value != PlaybackState.ERROR) model.hideControls()
        }
    }

    /** Keeps the controls on screen: a pending hide is dropped. */
    @JvmStatic
    fun cancelHide(model: PlayerViewModel) {
        model.controlsJob?.cancel()
    }
}
