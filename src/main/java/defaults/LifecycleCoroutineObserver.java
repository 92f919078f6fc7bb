package defaults;

import M7.Unit;

import O5.t_2;

import R7.CoroutineSingletons;

import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;

import m8.e0_2;

/**
 * Binds a coroutine scope to a lifecycle and cancels the scope in h.
 */
public final class LifecycleCoroutineObserver implements CoroutineLifecycleCallbacks, androidx.lifecycle.e_2 {
    public final x_2 lifecycle;
    public final e0_2 scope;

    public LifecycleCoroutineObserver(x_2 lifecycle, e0_2 scope) {
        this.lifecycle = lifecycle;
        this.scope = scope;
    }

    @Override
    public final void h(v_2 owner) {
        // Cancels the scope with no cause, ending all of its work.
        this.scope.h(null);
    }

    @Override
    public final void start() {
        // start and stop must be called in pairs so that the observer is registered only once.
        this.lifecycle.a(this);
    }

    @Override
    public final void stop() {
        this.lifecycle.f(this);
    }

    @Override
    public final Object awaitState(t_2 state) {
        Object result = com.google.android.gms.internal.auth.e_2.d(this.lifecycle, state);
        // Any non-suspended result is reported as Unit, so callers see either Unit or the
        // suspension marker.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
        }
        return result;

    }
}
