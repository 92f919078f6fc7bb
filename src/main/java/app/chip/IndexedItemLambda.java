/*
 * Turns an index into a list element and hands that element to action, returning whatever action
 * returns. Both kinds do the same lookup.
 */
package app.chip;

import kotlin.jvm.functions.Function1;
import java.util.List;

public final class IndexedItemLambda implements Function1 {
    public final int kind;
    public final Function1 action;
    public final List items;

    public IndexedItemLambda(int kind, Function1 function1, List list) {
        this.kind = kind;
        this.action = function1;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        Object item;
        switch (this.kind) {
            case 0:
                // A non-Number argument throws ClassCastException, and an index outside the list
                // makes List.get throw.
                item = this.items.get(((Number) obj).intValue());
                break;
            default:
                item = this.items.get(((Number) obj).intValue());
                break;
        }
        return this.action.invoke(item);
    }
}
