/*
 * Runnable that invokes its stored action when run, as when ActionModeCallback posts it to a
 * view's Handler; every kind takes the same path.
 */
package app.brarevel.ui;

import kotlin.jvm.functions.Function0;

public final class PostedAction implements Runnable {
    public final Function0 action;
    public final int kind;

    public PostedAction(int i, Function0 voidAction) {
        this.kind = i;
        this.action = voidAction;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return;
            case 1:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
