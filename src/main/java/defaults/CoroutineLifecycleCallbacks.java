package defaults;

import M7.Unit;

import O5.t_2;

/**
 * Default methods do nothing, so awaitState returns Unit immediately.
 */
public interface CoroutineLifecycleCallbacks {

    default Object awaitState(t_2 state) {
        return Unit.INSTANCE;
    }

    default void start() {
    }

    default void stop() {
    }
}
