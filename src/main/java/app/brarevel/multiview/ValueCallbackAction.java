/*
 * Zero-argument action that hands the holder's selectedIndex to onResult. Both kind values do the
 * same thing.
 */
package app.brarevel.multiview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallbackAction implements Function0 {
    public final int kind;
    public final Function1 onResult;
    public final CatalogUiState holder;

    public ValueCallbackAction(Function1 function1, CatalogUiState catalogUiState, int i) {
        this.kind = i;
        this.onResult = function1;
        this.holder = catalogUiState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // selectedIndex is read when the action runs, not when it is built, so the value
                // current at that moment is passed.
                this.onResult.invoke(this.holder.selectedIndex);
                return Unit.INSTANCE;
            default:
                this.onResult.invoke(this.holder.selectedIndex);
                return Unit.INSTANCE;
        }
    }
}
