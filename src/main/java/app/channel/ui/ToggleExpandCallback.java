/*
 * Runs two Function0 callbacks, onExpand first and onCollapse second. For kinds 0 and 1, which
 * behave identically, they run only when a shared MutableState holds true; for any other kind,
 * they run after that state is cleared to null.
 */
package app.channel.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleExpandCallback implements Function0 {
    public final int kind;
    public final Function0 onExpand;
    public final Function0 onCollapse;
    public final MutableState expandedState;

    public ToggleExpandCallback(Function0 onExpand, Function0 onCollapse, MutableState expandedState, int kind) {
        this.kind = kind;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state value is unboxed to boolean, so it must hold a non-null Boolean here;
                // false skips both callbacks.
                if ((Boolean) this.expandedState.getValue()) {
                    this.onExpand.invoke();
                    this.onCollapse.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if ((Boolean) this.expandedState.getValue()) {
                    this.onExpand.invoke();
                    this.onCollapse.invoke();
                }
                return Unit.INSTANCE;
            default:
                // The state is cleared before either callback runs, so a callback that reads
                // expandedState sees null.
                this.expandedState.setValue(null);
                this.onExpand.invoke();
                this.onCollapse.invoke();
                return Unit.INSTANCE;
        }
    }
}
