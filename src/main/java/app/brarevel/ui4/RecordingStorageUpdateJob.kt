/*
 * Changes one field of the recording storage config to the given name and publishes the result to
 * the main UI state. Under a mutex, it builds the config from the current storageInfo, sends it to
 * updateStorage, and then writes the returned state and a result message back with a
 * compare-and-set loop.
 */
package app.brarevel.ui4

import android.app.Application
import app.brarevel.domain.model.RecordingStorageConfig
import app.brarevel.domain.model.RecordingStorageState
import app.brarevel.domain.model.Result
import app.backup.RecordingManager as ProviderRepository
import kotlinx.coroutines.sync.Mutex

suspend fun runRecordingStorageUpdate(host: AppDependencies, name: String) {
    val owner = host
    val mutex = owner.third as Mutex
    // Holding the lock across the read, the update and the write stops concurrent calls from
    // building configs from the same stale storageInfo. The finally block releases the lock even
    // if updateStorage throws.
    mutex.lock(null)
    try {
        val pendingName = name
        val currentState = owner.scope.value as MainUiState
        val storage = currentState.storageInfo
        val transform = (owner.second as ProviderRepository).updateStorage(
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
            val uiState = expected as MainUiState
            // Only a Success result replaces storageInfo; an Error, or any other result, keeps the
            // value already in the state.
            val state = if (transform is Result.Success) {
                transform.data as RecordingStorageState
            } else {
                uiState.storageInfo
            }
            val failed = transform is Result.Error
            val application = owner.first as Application
            // compareAndSet fails if another writer has changed the flow since expected was read,
            // so the copy is rebuilt from the newer value instead of overwriting it.
            if (stateFlow.compareAndSet(
                    expected,
                    uiState.copy(
                        userMessage = if (failed) application.getString(2131756566, (transform as Result.Error).message) else application.getString(2131756568),
                        storageInfo = state,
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
