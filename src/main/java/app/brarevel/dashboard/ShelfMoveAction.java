/*
 * Moves one home shelf one place up (variant 0) or down (any other variant) inside a copied list
 * and writes the copy to $shelfOrder$delegate. Compose readers of that state see the new order,
 * and $shelves itself is left as it was.
 */
package app.brarevel.dashboard;

import app.brarevel.domain.model.AppHomeDashboardShelf;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShelfMoveAction implements Function0 {
    public final int variant;
    public final int $index;
    public final AppHomeDashboardShelf $shelf;
    public final androidx.compose.runtime.MutableState $shelfOrder$delegate;
    public final List $shelves;

    /**
     * Expects $shelf to be the element at $index, because the swap writes $shelf into the
     * neighbouring slot instead of reading it back from the list.
     */
    public ShelfMoveAction(List list, int i, AppHomeDashboardShelf appHomeDashboardShelf, androidx.compose.runtime.MutableState shelfOrder, int i2) {
        this.variant = i2;
        this.$shelves = list;
        this.$index = i;
        this.$shelf = appHomeDashboardShelf;
        this.$shelfOrder$delegate = shelfOrder;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // Swap the shelf with the one above it
                List reordered = kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) this.$shelves);
                // Requires $index of at least 1, since get(i - 1) at index 0 throws
                // IndexOutOfBoundsException. Example: [A, B, C] with $index 2 and $shelf C becomes
                // [A, B, B], then [A, C, B].
                int i = this.$index;
                reordered.set(i, reordered.get(i - 1));
                reordered.set(this.$index - 1, this.$shelf);
                this.$shelfOrder$delegate.setValue(reordered);
                return unit;
            default:
                // Swap the shelf with the one below it
                List reordered2 = kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) this.$shelves);
                // Requires $index of at most size minus 2, or get(i2 + 1) throws
                // IndexOutOfBoundsException. Example: [A, B, C] with $index 0 and $shelf A becomes
                // [B, A, C].
                int i2 = this.$index;
                reordered2.set(i2, reordered2.get(i2 + 1));
                reordered2.set(this.$index + 1, this.$shelf);
                this.$shelfOrder$delegate.setValue(reordered2);
                return unit;
        }
    }
}
