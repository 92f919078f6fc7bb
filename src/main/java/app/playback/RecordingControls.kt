package app.playback

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.RecordingRecurrence
import kotlinx.coroutines.launch

/** The player's recording of what airs; moved, unchanged, out of the R8-merged Preconditions companion. */
object RecordingControls {
        /**
         * Schedules a recording for the current playback in the view model scope.
         */
        fun scheduleRecording(
            viewModel: PlayerViewModel,
            recurrence: RecordingRecurrence
        ) {
            // Returns at once, and the recording call is cancelled if the view model's scope is.
            viewModel.viewModelScope.launch {
                viewModel.recordCurrentProgram(recurrence)
            }
        }
}
