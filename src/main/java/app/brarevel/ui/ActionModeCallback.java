/*
 * One callback type whose kind selects the job for an ActionModeHolder: 0 runs or posts an action
 * on the view's thread, 1 and 2 invalidate the action mode or its content rect, and any other kind
 * drains the holder's scheduler and returns a result.
 */
package app.brarevel.ui;

import b8.Function1;
import b8.VoidAction;

import M7.Unit;

import G.ActionResult;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;

import d0.DrawScope;

public final class ActionModeCallback implements Function1 {
    public final ActionModeHolder owner;
    public final int kind;

    public ActionModeCallback(ActionModeHolder actionModeHolder, int i) {
        this.kind = i;
        this.owner = actionModeHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                VoidAction action = (VoidAction) obj;
                ActionModeHolder holder = this.owner;
                Handler handler = holder.view.getHandler();
                // Runs inline when the view's handler loops on the current thread. With no handler
                // the left side is null, so on a thread without a Looper the action still runs
                // inline. Otherwise the action is posted, and it is dropped if the view has no
                // handler.
                if (((handler != null ? handler.getLooper() : null) == Looper.myLooper())) {
                    action.invoke();
                } else {
                    Handler handler2 = holder.view.getHandler();
                    if (handler2 != null) {
                        handler2.post(new PostedAction(0, action));
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ActionMode actionMode = this.owner.actionMode;
                if (actionMode != null) {
                    actionMode.invalidate();
                }
                return Unit.INSTANCE;
            case 2:
                ActionMode actionMode2 = this.owner.actionMode;
                if (actionMode2 != null) {
                    actionMode2.invalidateContentRect();
                }
                return Unit.INSTANCE;
            default:
                DrawScope drawScope = (DrawScope) obj;
                ActionModeHolder holder2 = this.owner;
                holder2.scheduler.drain();
                return new ActionResult(4, holder2);
        }
    }
}
