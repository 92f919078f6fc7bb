/*
 * Binds a recording item and a one-argument callback into a no-argument action, so that a click
 * forwards either the item or, for index 0, its flipped schedule flag to the callback.
 */
package app.brarevel.ui4;

import app.brarevel.domain.model.RecordingItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RecordingItemAction implements Function0 {
    public final int index;
    public final RecordingItem item;
    public final Function1 onAction;

    /**
     * The index argument comes last here but is stored first; cases 1 to 5 and the default all
     * behave the same way.
     */
    public RecordingItemAction(Function1 onAction, RecordingItem item, int i) {
        this.index = i;
        this.onAction = onAction;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // case 0 passes the toggled schedule flag, every other case passes the item itself
        switch (this.index) {
            case 0:
                // The flag is read when the action runs, so if getScheduleEnabled returns true the
                // callback gets false, and the other way round.
                this.onAction.invoke(Boolean.valueOf(!this.item.getScheduleEnabled()));
                return Unit.INSTANCE;
            case 1:
                this.onAction.invoke(this.item);
                return Unit.INSTANCE;
            case 2:
                this.onAction.invoke(this.item);
                return Unit.INSTANCE;
            case 3:
                this.onAction.invoke(this.item);
                return Unit.INSTANCE;
            case 4:
                this.onAction.invoke(this.item);
                return Unit.INSTANCE;
            case 5:
                this.onAction.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.onAction.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
