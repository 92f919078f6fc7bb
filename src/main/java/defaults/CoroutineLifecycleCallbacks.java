/*
 * Lifecycle hooks with empty defaults: start and stop do nothing, and awaitState returns Unit
 * without suspending.
 */
package defaults;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface CoroutineLifecycleCallbacks {

    default Object awaitState(Continuation state) {
        return Unit.INSTANCE;
    }

    default void start() {
    }

    default void stop() {
    }
}
