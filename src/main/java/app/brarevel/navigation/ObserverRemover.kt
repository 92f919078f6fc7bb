/*
 * Removes a lifecycle observer held in a shared reference when invoked, ignoring the Throwable it
 * receives. Both kinds do the same thing. An empty reference throws
 * UninitializedPropertyAccessException, so the observer must be stored before this runs.
 */
package app.brarevel.navigation

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Lifecycle
import kotlin.jvm.internal.Ref

class ObserverRemover(
    private val owner: Lifecycle,
    private val observerRef: Ref.ObjectRef<LifecycleEventObserver?>,
    private val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> {
                val observer = observerRef.element
                    ?: throw UninitializedPropertyAccessException("lateinit property observer has not been initialized")
                owner.removeObserver(observer)
            }
            else -> {
                val observer = observerRef.element
                    ?: throw UninitializedPropertyAccessException("lateinit property observer has not been initialized")
                owner.removeObserver(observer)
            }
        }
    }
}
