/*
 * Ties a View's action mode to a Scheduler whose tasks go through an ActionModeCallback of kind 0,
 * keeping them on the view's thread, and prebuilds the two invalidate callbacks. runScoped runs a
 * block for the theme host while holding the holder's mutex.
 */
package app.brarevel.ui;

import R.ScopedSuspendRunner;
import R.ThemeHost;

import B3.DispatchTask;

import F4.MultiCaseContinuation;

import M7.Unit;

import S7.SuspendLambda;

import R7.CoroutineSingletons;

import b8.Function1;
import b8.VoidAction;

import m8.CoroutineLauncher;

import p0.Scheduler;

import w.LockedBlock;
import w.Mutex;
import w.MutatePriority;

import android.view.ActionMode;
import android.view.View;

public final class ActionModeHolder implements ScopedSuspendRunner {
    public DispatchTask wrapper;
    public final Scheduler scheduler;
    public final ActionModeCallback invalidateAction;
    public final ActionModeCallback invalidateRectAction;
    /**
     * May be null; the invalidate callbacks do nothing until it is set.
     */
    public ActionMode actionMode;
    public Runnable pendingInvalidate;
    public final View view;
    public final Function1 onInvalidate;
    public final VoidAction onPosted;
    public final Mutex mutex = new Mutex();

    public ActionModeHolder(View view, Function1 function1, VoidAction voidAction) {
        this.view = view;
        this.onInvalidate = function1;
        this.onPosted = voidAction;
        this.scheduler = new Scheduler(new ActionModeCallback(this, 0));
        this.invalidateAction = new ActionModeCallback(this, 1);
        this.invalidateRectAction = new ActionModeCallback(this, 2);
    }

    @Override
    public final Object runScoped(ThemeHost themeHost, SuspendLambda continuation) {
        MutatePriority mutatePriority = MutatePriority.Default;
        Mutex mutex = this.mutex;
        mutex.getClass();
        // Returns COROUTINE_SUSPENDED straight through when the locked block suspends, and Unit
        // once it has finished.
        Object runWith = CoroutineLauncher.runWith(new LockedBlock(mutex, new MultiCaseContinuation(5, null, this, themeHost), null), continuation);
        if (runWith == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return runWith;
        }
        return Unit.INSTANCE;
    }
}
