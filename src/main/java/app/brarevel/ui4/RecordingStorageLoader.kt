package app.brarevel.ui4

import app.backup.RecordingManager as RecordingRepository
import app.brarevel.domain.model.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Repairs the recording runs once at start (re-armed alarms, settled captures); a failure is shown
 * as the UI state's message.
 */
internal class RecordingStorageLoader(
    private val deps: RecordingRepository,
    private val uiState: MutableStateFlow<MainUiState>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns once the repair is done; a failed repair leaves the runs as they were and only
     * shows its message.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val result = deps.reconcile()
        if (result is Result.Error) {
            uiState.update { current -> current.copy(userMessage = result.message) }
        }
    }
}
