/*
 * Runs as a coroutine state machine that saves a new retention period. It locks owner.mutex,
 * copies the current storage info with retentionDays in place of the retention value, awaits
 * recordingManager.updateStorage and publishes the result and a message to uiState. Labels 0, 1
 * and 2 mark the start, the resume after the lock and the resume after the update. Fields carry
 * the mutex, owner and pending value across suspensions. Failures from the config step onward and
 * the normal return each unlock the mutex once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.ui4

import android.content.Context
import app.brarevel.domain.model.RecordingStorageConfig
import app.brarevel.domain.model.RecordingStorageState
import app.brarevel.domain.model.Result
import app.backup.RecordingManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

internal class SaveRecordingStorageConfig(
    @JvmField val owner: AppDependencies,
    @JvmField val retentionDays: Int?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    lateinit var heldMutex: Mutex
    lateinit var heldOwner: AppDependencies
    /**
     * Holds retentionDays until the config is built and is cleared before the update call, since
     * it is not needed afterwards.
     */
    @JvmField var pendingValue: Int? = null
    @JvmField var intSlot: Int = 0
    @JvmField var label: Int = 0

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<*>) as SaveRecordingStorageConfig).invokeSuspend(kotlin.Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SaveRecordingStorageConfig(owner, retentionDays, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val step = label
        val dependencies: AppDependencies
        val mutex: Mutex
        var saved: Any? = null
        // Steps 0 and 1 both reach the config build. Step 0 first takes the lock and, if the lock
        // does not suspend, falls straight through with its locals.
        if (step == 0 || step == 1) {
            val slot: Int
            val pending: Int?
            if (step == 0) {
                result.getOrThrow()
                dependencies = owner
                val lock = dependencies.mutex
                mutex = lock
                heldMutex = mutex
                heldOwner = dependencies
                pendingValue = retentionDays
                pending = retentionDays
                slot = 0
                intSlot = 0
                // Set before locking so that a resume after the lock enters the step-1 branch and
                // restores its values from the fields.
                label = 1
                if (suspend { lock.lock(null) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
            } else {
                slot = intSlot
                pending = pendingValue
                dependencies = heldOwner
                mutex = heldMutex
                result.getOrThrow()
            }
            try {
                val storage = (dependencies.uiState.value as MainUiState).storageInfo
                val recordingManager = dependencies.recordingManager
                val config = RecordingStorageConfig(storage.treeUri, storage.displayName, storage.localDirectory,
                    storage.fileNamePattern, pending, storage.maxSimultaneousRecordings)
                heldMutex = mutex
                heldOwner = dependencies
                pendingValue = null
                intSlot = slot
                // Set before the update call so that its resume takes the step-2 branch with the
                // result as saved.
                label = 2
                saved = suspend { (recordingManager as RecordingManager).updateStorage(config) }.startCoroutineUninterceptedOrReturn(this)
                if (saved === suspended) {
                    return suspended
                }
            } catch (e: Throwable) {
                mutex.unlock(null)
                throw e
            }
        } else if (step == 2) {
            dependencies = heldOwner
            mutex = heldMutex
            try {
                saved = result.getOrThrow()
            } catch (e: Throwable) {
                mutex.unlock(null)
                throw e
            }
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val outcome: Result<*>
        val uiState: MutableStateFlow<MainUiState>
        try {
            outcome = saved as Result<*>
            uiState = dependencies.uiState
        } catch (e: Throwable) {
            mutex.unlock(null)
            throw e
        }
        // Retries compareAndSet with a fresh state until it succeeds. Storage is recomputed on
        // each pass, so after a failed save a retry keeps the newer state's storageInfo.
        while (true) {
            val current: Any?
            val state: MainUiState
            val storage: RecordingStorageState
            val failed: Boolean
            try {
                current = uiState.value
                state = current as MainUiState
                storage = if (outcome is Result.Success) outcome.data as RecordingStorageState else state.storageInfo
                failed = outcome is Result.Error
            } catch (e: Throwable) {
                mutex.unlock(null)
                throw e
            }
            val context: Context = dependencies.application
            try {
                val message = if (failed) context.getString(2131756578, (outcome as Result.Error).message) else context.getString(2131756580)
                if (!uiState.compareAndSet(state, state.copy(userMessage = message, storageInfo = storage))) {
                    continue
                }
            } catch (e: Throwable) {
                mutex.unlock(null)
                throw e
            }
            // Released only after the new state is set, so the next holder of this mutex reads the
            // updated storageInfo.
            mutex.unlock(null)
            return Unit
        }
    }
}
