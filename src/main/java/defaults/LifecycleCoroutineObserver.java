/*
 * start adds this object as an observer of the lifecycle and stop removes it, so onDestroy cancels
 * the job only while it is registered between those calls. awaitState suspends until the lifecycle
 * reaches at least STARTED, through Coil's awaitStarted.
 */
package defaults;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import coil3.util.LifecyclesKt;

import kotlinx.coroutines.Job;

/**
 * Binds a coroutine scope to a lifecycle and cancels the scope in onDestroy.
 */
public final class LifecycleCoroutineObserver implements CoroutineLifecycleCallbacks, DefaultLifecycleObserver {
    public final Lifecycle lifecycle;
    public final Job scope;

    public LifecycleCoroutineObserver(Lifecycle lifecycle, Job scope) {
        this.lifecycle = lifecycle;
        this.scope = scope;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        this.scope.cancel(null);
    }

    @Override
    public final void start() {
        this.lifecycle.addObserver(this);
    }

    @Override
    public final void stop() {
        this.lifecycle.removeObserver(this);
    }

    @Override
    public final Object awaitState(Continuation state) {
        Object result = LifecyclesKt.awaitStarted(this.lifecycle, state);
        // When awaitStarted finishes without suspending, its value is replaced by Unit; the
        // suspended marker is returned as is so the caller suspends.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
        }
        return result;

    }
}
