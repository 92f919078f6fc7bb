/*
 * Keeps the selected recording id valid for the current list. It becomes null when the list is
 * empty, and the first recording when nothing is selected or the selected id is gone. Otherwise it
 * stays unchanged.
 */
package app.brarevel.ui4

import androidx.compose.runtime.MutableState
import app.brarevel.ui4.MainUiState as PremiumUiState

internal fun RecordingViewModel.selectRecordingSuspend(uiState: MutableState<PremiumUiState>) {
    val formatter = app.brarevel.ui4.timestampFormatter
    selectedRecordingId.value = when {
        uiState.value.recordings.isEmpty() -> null
        selectedRecordingId.value == null -> uiState.value.recordings.first().id
        uiState.value.recordings.none { it.id == selectedRecordingId.value } -> uiState.value.recordings.first().id
        else -> selectedRecordingId.value
    }
}
