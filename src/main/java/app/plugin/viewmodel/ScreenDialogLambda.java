/*
 * Keeps the arguments of an input field so it can be called again with a new composer. Kind 0
 * forwards them to ParsedData.inputField and any other kind to ParsedData.inputFieldRow, with the
 * same context, message, dismissable flag and confirm handler.
 */
package app.plugin.viewmodel;

import app.plugin.PluginConfigurationField;
import b8.Function1;
import b8.Function2;
import M7.Unit;

public final class ScreenDialogLambda implements Function2 {
    public final int kind;
    public final PluginConfigurationField context;
    public final int flags;
    public final boolean dismissable;
    public final Function1 onConfirm;
    public final String message;

    public ScreenDialogLambda(PluginConfigurationField context, String message, boolean dismissable, Function1 onConfirm, int flags, int kind) {
        this.kind = kind;
        this.context = context;
        this.message = message;
        this.dismissable = dismissable;
        this.onConfirm = onConfirm;
        // Stored once at construction. Each invoke uses flags | 1, so 6 becomes 7 while 7 stays 7.
        this.flags = flags;
    }

    @Override // b8.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                d0.q_2 composer = (d0.q_2) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags = d0.r_2.K(this.flags | 1);
                ParsedData.inputField(this.context, this.message, this.dismissable, this.onConfirm, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                d0.q_2 rowComposer = (d0.q_2) composerObj;
                ((Integer) changedObj).intValue();
                int rowChangedFlags = d0.r_2.K(this.flags | 1);
                ParsedData.inputFieldRow(this.context, this.message, this.dismissable, this.onConfirm, rowComposer, rowChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
