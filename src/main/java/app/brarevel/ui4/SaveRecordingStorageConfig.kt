package app.brarevel.ui4

import android.content.Context
import app.brarevel.domain.model.RecordingStorageConfig
import app.brarevel.domain.model.RecordingStorageState
import app.brarevel.domain.model.Result
import app.backup.RecordingManager

/**
 * Suspend lambda that, while holding the dependencies' mutex, rebuilds the recording storage
 * config with a new retention value (null allowed), saves it, and reflects the result in the UI
 * state.
 */
class SaveRecordingStorageConfig(
    @JvmField val owner: AppDependencies,
    @JvmField val retentionDays: Int?,
    completion: Q7.c_2
) : S7.i(2, completion), b8.e_2 {
    lateinit var heldMutex: v8.a_2
    lateinit var heldOwner: AppDependencies
    @JvmField var pendingValue: Int? = null
    @JvmField var intSlot: Int = 0
    @JvmField var label: Int = 0

    override fun g(scope: Any?, completion: Any?): Any? {
        return (q(completion as Q7.c_2, scope) as SaveRecordingStorageConfig).u(M7.A_2.a)
    }

    override fun q(completion: Q7.c_2, value: Any?): Q7.c_2 {
        return SaveRecordingStorageConfig(owner, retentionDays, completion)
    }

    override fun u(result: Any?): Any? {
        val suspended = R7.a_2.COROUTINE_SUSPENDED
        val step = label
        val dependencies: AppDependencies
        val mutex: v8.a_2
        var saved: Any? = null
        // Label 0 acquires the lock, label 1 resumes after acquiring it, and label 2 resumes after
        // updateStorage.
        if (step == 0 || step == 1) {
            val slot: Int
            val pending: Int?
            if (step == 0) {
                app.brarevel.util2.K_2.A(result)
                dependencies = owner
                val lock = dependencies.mutex as v8.c_2
                mutex = lock
                heldMutex = mutex
                heldOwner = dependencies
                pendingValue = retentionDays
                pending = retentionDays
                slot = 0
                intSlot = 0
                label = 1
                if (lock.h(this) === suspended) {
                    return suspended
                }
            } else {
                slot = intSlot
                pending = pendingValue
                dependencies = heldOwner
                mutex = heldMutex
                app.brarevel.util2.K_2.A(result)
            }
            try {
                val storage = (dependencies.uiState.value as MainUiState).storageState
                val recordingManager = dependencies.recordingManager
                val config = RecordingStorageConfig(storage.treeUri, storage.displayName, storage.localDirectory,
                    storage.fileNamePattern, pending, storage.maxSimultaneousRecordings)
                // Locals are saved into fields before suspending, because a resumption at label 2
                // reads only the fields.
                heldMutex = mutex
                heldOwner = dependencies
                // The pending value is cleared since it is no longer needed after the config is
                // built.
                pendingValue = null
                intSlot = slot
                label = 2
                saved = (recordingManager as RecordingManager).updateStorage(config, this)
                if (saved === suspended) {
                    return suspended
                }
            } catch (e: Throwable) {
                // Every failure path after the lock is taken releases it before rethrowing, so the
                // mutex is never left held.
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
                // On success the returned storage state replaces the current one. On error the
                // existing state is kept and only the message changes.
                storage = if (outcome is Result.Success) outcome.data as RecordingStorageState else state.storageState
                failed = outcome is Result.Error
            } catch (e: Throwable) {
                mutex.a(null)
                throw e
            }
            val context: Context = dependencies.application
            try {
                val message = if (failed) context.getString(2131756578, (outcome as Result.Error).message) else context.getString(2131756580)
                // A failed compare-and-set retries with a fresh state read. The lock is released
                // only after the update lands.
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
