/*
 * Saves a new limit on simultaneous recordings. Under owner.mutex it copies the current storage
 * info with maxSimultaneous replaced and passes it to recordingManager.updateStorage. It then
 * writes the outcome and a message into uiState.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.RecordingStorageConfig
import app.brarevel.domain.model.RecordingStorageState
import app.brarevel.domain.model.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

class SaveMaxSimultaneousRecordings(
    @JvmField val owner: AppDependencies,
    @JvmField val maxSimultaneous: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.mutex.withLock {
            val storage = owner.uiState.value.storageInfo
            val config = RecordingStorageConfig(storage.treeUri, storage.displayName, storage.localDirectory,
                storage.fileNamePattern, storage.retentionDays, maxSimultaneous)
            val outcome = owner.recordingManager.updateStorage(config)
            val context = owner.application
            owner.uiState.update { state ->
                val saved: RecordingStorageState = if (outcome is Result.Success) outcome.data else state.storageInfo
                val message = if (outcome is Result.Error) context.getString(2131756547, outcome.message) else context.getString(2131756548)
                state.copy(userMessage = message, storageInfo = saved)
            }
        }
    }
}
