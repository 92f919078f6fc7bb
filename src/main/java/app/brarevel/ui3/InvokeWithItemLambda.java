/*
 * Binds one PlayerRecoveryAction to a Function1 so it can be passed where a no-argument Function0
 * is expected. Invoking it calls onSelect with that item and returns Unit.INSTANCE whatever kind
 * is.
 */
package app.brarevel.ui3;

import app.playback.PlayerRecoveryAction;

public final class InvokeWithItemLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final PlayerRecoveryAction item;

    public InvokeWithItemLambda(kotlin.jvm.functions.Function1 onSelect, PlayerRecoveryAction item, int i) {
        this.kind = i;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Exceptions thrown by onSelect propagate to whoever invoked this object.
                this.onSelect.invoke(this.item);
                return kotlin.Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.item);
                return kotlin.Unit.INSTANCE;
        }
    }
}
