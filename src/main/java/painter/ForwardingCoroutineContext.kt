/*
 * Wraps a coroutine context and forwards lookups and folds to it. When minusKey or plus yields a
 * context whose DispatchElement differs from the wrapped one, and the old element is a
 * TrackedDispatcher, that dispatcher's state is set to 0. Results are wrapped again, so later
 * changes get the same check.
 */
package painter

import coroutines.DispatchElement
import kotlin.coroutines.CoroutineContext

class ForwardingCoroutineContext(
    val delegate: CoroutineContext,
) : CoroutineContext {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R) =
        delegate.fold(initial, operation)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>) =
        delegate[key]

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        val updated = delegate.minusKey(key)
        val oldJob = delegate[DispatchElement.Key]
        val newJob = updated[DispatchElement.Key]
        // Removing an unrelated key keeps the same element and leaves its state alone. Removing
        // the dispatch key gives null, which differs and triggers the reset.
        if (oldJob is TrackedDispatcher && oldJob != newJob) {
            oldJob.state = 0
        }
        return ForwardingCoroutineContext(updated)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        val updated = delegate.plus(context)
        val oldJob = delegate[DispatchElement.Key]
        val newJob = updated[DispatchElement.Key]
        if (oldJob is TrackedDispatcher && oldJob != newJob) {
            oldJob.state = 0
        }
        return ForwardingCoroutineContext(updated)
    }

    override fun equals(other: Any?) = delegate == other

    override fun hashCode() = delegate.hashCode()

    override fun toString() = "ForwardingCoroutineContext(delegate=$delegate)"
}
