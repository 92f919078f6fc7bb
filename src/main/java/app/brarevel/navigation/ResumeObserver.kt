/*
 * Resumes a waiting continuation once its lifecycle reaches RESUMED, or cancels it on DESTROYED.
 * Either way it first removes the observer held in the shared reference, which must already be set
 * when the first event arrives.
 */
package app.brarevel.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class ResumeObserver(
    private val owner: Lifecycle,
    private val observerRef: Ref.ObjectRef<LifecycleEventObserver?>,
    private val continuation: CancellableContinuation<Unit>,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // RESUMED is the highest state, so this is true only while the lifecycle is resumed.
        if (owner.currentState.compareTo(Lifecycle.State.RESUMED) >= 0) {
            val observer = observerRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property observer has not been initialized")
            owner.removeObserver(observer)
            // Resuming is skipped when the continuation was already cancelled or completed.
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
            return
        }

        if (owner.currentState == Lifecycle.State.DESTROYED) {
            val observer = observerRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property observer has not been initialized")
            owner.removeObserver(observer)
            // Cancelling makes the suspended caller end with a CancellationException instead of
            // waiting forever.
            continuation.cancel(null)
        }
    }
}
