package app.brarevel.ui4

import android.content.Context
import app.brarevel.domain.model.RecordingStorageConfig
import app.brarevel.domain.model.RecordingStorageState
import app.brarevel.domain.model.Result
import app.backup.RecordingManager

/**
 * Suspend lambda, the counterpart of the retention save. It updates only the max simultaneous
 * recordings in the storage config while holding the mutex.
 */
class SaveMaxSimultaneousRecordings(
    @JvmField val owner: AppDependencies,
    @JvmField val maxSimultaneous: Int,
    completion: Q7.c_2
) : S7.i(2, completion), b8.e_2 {
    lateinit var heldMutex: v8.a_2
    lateinit var heldOwner: AppDependencies
    @JvmField var pendingValue: Int = 0
    @JvmField var label: Int = 0

    override fun g(scope: Any?, completion: Any?): Any? {
        return (q(completion as Q7.c_2, scope) as SaveMaxSimultaneousRecordings).u(M7.A_2.a)
    }

    override fun q(completion: Q7.c_2, value: Any?): Q7.c_2 {
        return SaveMaxSimultaneousRecordings(owner, maxSimultaneous, completion)
    }

    override fun u(result: Any?): Any? {
        val suspended = R7.a_2.COROUTINE_SUSPENDED
        val step = label
        val dependencies: AppDependencies
        val mutex: v8.a_2
        var saved: Any? = null
        // Label 0 takes the lock, label 1 resumes after acquiring it, and label 2 resumes with the
        // updateStorage result.
        if (step == 0 || step == 1) {
            val pending: Int
            if (step == 0) {
                app.brarevel.util2.K_2.A(result)
                dependencies = owner
                val lock = dependencies.mutex as v8.c_2
                mutex = lock
                heldMutex = mutex
                heldOwner = dependencies
                // The value is stored in a field so it can be read again after the lock
                // suspension.
                pendingValue = maxSimultaneous
                pending = maxSimultaneous
                label = 1
                if (lock.h(this) === suspended) {
                    return suspended
                }
            } else {
                pending = pendingValue
                dependencies = heldOwner
                mutex = heldMutex
                app.brarevel.util2.K_2.A(result)
            }
            try {
                val storage = (dependencies.uiState.value as MainUiState).storageState
                val recordingManager = dependencies.recordingManager
                val config = RecordingStorageConfig(storage.treeUri, storage.displayName, storage.localDirectory,
                    storage.fileNamePattern, storage.retentionDays, pending)
                // Mutex and owner are re-stored before suspending, because resumption at label 2
                // reads them only from the fields.
                heldMutex = mutex
                heldOwner = dependencies
                pendingValue = 0
                label = 2
                saved = (recordingManager as RecordingManager).updateStorage(config, this)
                if (saved === suspended) {
                    return suspended
                }
            } catch (e: Throwable) {
                // Any throw while the lock is held releases it first, so a failed save cannot
                // deadlock later saves.
                mutex.a(null)
                throw e
            }
        } else if (step == 2) {
            dependencies = heldOwner
            mutex = heldMutex
            try {
                app.brarevel.util2.K_2.A(result)
                saved = result
            } catch (e: Throwable) {
                mutex.a(null)
                throw e
            }
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val outcome: Result<*>
        val uiState: p8.i0_2
        try {
            outcome = saved as Result<*>
            uiState = dependencies.uiState
        } catch (e: Throwable) {
            mutex.a(null)
            throw e
        }
        while (true) {
            val current: Any?
            val state: MainUiState
            val storage: RecordingStorageState
            val failed: Boolean
            try {
                current = uiState.value
                state = current as MainUiState
                // On success the saved storage state is applied. On error the current storage is
                // kept and an error message carrying the result's message is shown.
                storage = if (outcome is Result.Success) outcome.data as RecordingStorageState else state.storageState
                failed = outcome is Result.Error
            } catch (e: Throwable) {
                mutex.a(null)
                throw e
            }
            val context: Context = dependencies.application
            try {
                val message = if (failed) context.getString(2131756547, (outcome as Result.Error).message) else context.getString(2131756548)
                // Compare-and-set loop. It retries with a fresh state until the update applies,
                // then unlocks and returns.
                if (!uiState.h(current, state.copy(statusMessage = message, storageState = storage))) {
                    continue
                }
            } catch (e: Throwable) {
                mutex.a(null)
                throw e
            }
            mutex.a(null)
            return M7.A_2.a
        }
    }
}
