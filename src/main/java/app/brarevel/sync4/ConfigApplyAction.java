/*
 * A composable content lambda that holds two flags and four callbacks. On each invocation it hands
 * them, unchanged and together with the Composer, to ContentQueries.actionButtonRow, then returns
 * Unit.
 */
package app.brarevel.sync4;

import M7.Unit;
import b8.Function0;
import b8.Function2;
import d0.Composer;

public final class ConfigApplyAction implements Function2 {
    
    public ConfigApplyAction(boolean enabled, boolean loading, Function0 onConfirm, Function0 onTest, Function0 onCancel, Function0 onDelete, int flags) {
        this.enabled = enabled;
        this.loading = loading;
        this.onConfirm = onConfirm;
        this.onTest = onTest;
        this.onCancel = onCancel;
        this.onDelete = onDelete;
    }
    
    public final boolean enabled;
    public final boolean loading;
    public final Function0 onConfirm;
    public final Function0 onTest;
    public final Function0 onCancel;
    public final Function0 onDelete;

    @Override
    public final Object g(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        // The changed argument of g is never read, and the last argument is always the value that
        // d0.r_2.K(1) returns. Only the first argument must be a Composer, otherwise the cast
        // fails.
        ContentQueries.actionButtonRow(this.enabled, this.loading, this.onConfirm, this.onTest, this.onCancel, this.onDelete, composer, d0.r_2.K(1));
        return Unit.a;
    }
}
