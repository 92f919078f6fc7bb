/*
 * Click handler that writes a new shelf list into a Compose MutableState. Mode 0 appends shelf,
 * and any other mode removes every occurrence of it. The result is built from the shelves list
 * captured at construction, not from the state's current value, so what it writes depends only on
 * that snapshot.
 */
package app.brarevel.dashboard;

import androidx.compose.runtime.MutableState;
import app.brarevel.domain.model.AppHomeDashboardShelf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class DashboardShelfUpdater implements Function0 {
    public final int mode;

    public final List shelves;
    public final AppHomeDashboardShelf shelf;
    public final MutableState state;

    public DashboardShelfUpdater(final List shelves, final AppHomeDashboardShelf shelf, final MutableState state, final int mode) {
        this.mode = mode;
        this.shelves = shelves;
        this.shelf = shelf;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        final int mode = this.mode;
        MutableState state = this.state;
        switch (mode) {
            default: {
                final List p = this.shelves;
                final AppHomeDashboardShelf shelf = this.shelf;
                // Example: shelves [A, B, A] with shelf A gives [B], and an absent shelf C gives a
                // copy equal to the input. The == test is identity, which for enum constants is
                // the same as equality.
                final ArrayList p2 = new ArrayList<AppHomeDashboardShelf>();
                for (final Object next : p) {
                    if ((AppHomeDashboardShelf)next == shelf) {
                        continue;
                    }
                    p2.add((AppHomeDashboardShelf)next);
                }
                state.setValue(p2);
                return Unit.INSTANCE;
            }
            case 0: {
                // plus returns a new list and does not deduplicate, so [A, B] with shelf A becomes
                // [A, B, A].
                state.setValue(CollectionsKt.plus((Collection<? extends AppHomeDashboardShelf>)this.shelves, (AppHomeDashboardShelf)this.shelf));
                return Unit.INSTANCE;
            }
        }
    }
}
