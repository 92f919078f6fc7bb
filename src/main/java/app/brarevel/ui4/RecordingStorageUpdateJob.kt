package app.brarevel.ui4

import android.app.Application
import app.brarevel.domain.model.RecordingStorageConfig
import app.brarevel.domain.model.RecordingStorageState
import app.brarevel.domain.model.Result
import app.brarevel.recording2.ProviderRepository

/**
 * Saves a new storage name and writes the result into the UI state, serialised by the mutex so
 * overlapping updates do not interleave.
 */
suspend fun runRecordingStorageUpdate(host: AppDependencies, name: String) {
    val owner = host
    val mutex = owner.third
    // The lock is released in finally, so a failing repository call or cast never leaves it held.
    mutex.lock(null)
    try {
        val pendingName = name
        val currentState = owner.scope.value as PremiumUiState
        val storage = currentState.recordingStorage
        // Only the name changes; every other storage field is copied from the current state.
        val transform = (owner.second as ProviderRepository).updateRecordingStorage(
            RecordingStorageConfig(
                storage.treeUri,
                storage.displayName,
                storage.localDirectory,
                pendingName,
                storage.retentionDays,
                storage.maxSimultaneousRecordings
            )
        )
        val stateFlow = owner.scope
        // Retry until the new state is written over an unchanged snapshot.
        while (true) {
            val expected = stateFlow.value
            val uiState = expected as PremiumUiState
            val state = if (transform is Result.Success) {
                transform.data as RecordingStorageState
            } else {
                uiState.recordingStorage
            }
            // On error the previous storage state is kept and only the status message reports the
            // failure.
            val failed = transform is Result.Error
            val application = owner.first as Application
            if (stateFlow.compareAndSet(
                    expected,
                    uiState.copy(
                        statusMessage = if (failed) application.getString(2131756566, (transform as Result.Error).message) else application.getString(2131756568),
                        recordingStorage = state,
                    )
                )
            ) {
                break
            }
        }
    } finally {
        mutex.unlock(null)
    }
}
