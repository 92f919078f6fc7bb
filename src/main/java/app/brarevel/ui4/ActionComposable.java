/*
 * Wraps one call to a dialog composable from RecordingScreenKt as a function of a Composer and an
 * int, so the call can be run again with its captured title, message, starting number and two
 * callbacks. classId picks which dialog runs; every other field goes through unchanged.
 */
package app.brarevel.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionComposable implements Function2 {
    // Selects which of the merged composable lambdas this instance runs.
    public final int classId;
    public final String title;
    public final String message;
    public final int initialValue;
    public final Function0 onDismiss;
    public final Function1 onConfirm;

    /**
     * title and message are both Strings, so a call site that swaps them still compiles but shows
     * the wrong text.
     */
    public ActionComposable(String title, String message, int initialValue, Function0 onDismiss, Function1 onConfirm, int flags, int classId) {
        this.classId = classId;
        this.title = title;
        this.message = message;
        this.initialValue = initialValue;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The changed flags are rebuilt from the constant 1, not from any value held by
                // this object, so each run starts from the same flags.
                int i = RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 onDismiss = this.onDismiss;
                Function1 onConfirm = this.onConfirm;
                RecordingScreenKt.NumberInputDialog(this.title, this.message, this.initialValue, onDismiss, onConfirm, composer, i);
                return Unit.INSTANCE;
            // Any classId other than 0, negative ones included, shows IntPickerDialog with exactly
            // the same arguments as the number input dialog.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 onDismiss2 = this.onDismiss;
                Function1 onConfirm2 = this.onConfirm;
                RecordingScreenKt.IntPickerDialog(this.title, this.message, this.initialValue, onDismiss2, onConfirm2, composer2, i2);
                return Unit.INSTANCE;
        }
    }
}
