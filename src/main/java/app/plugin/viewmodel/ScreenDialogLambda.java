package app.plugin.viewmodel;

import app.plugin.PluginConfigurationField;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * kind 0 renders the input field; any other kind renders its row variant with the same arguments.
 */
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
        this.flags = flags;
    }

    @Override // b8.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Setting bit 0 forces recomposition of the callee so it does not skip on this
                // invocation.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ParsedData.inputField(this.context, this.message, this.dismissable, this.onConfirm, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer rowComposer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int rowChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ParsedData.inputFieldRow(this.context, this.message, this.dismissable, this.onConfirm, rowComposer, rowChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
