/*
 * Forwarder to SearchScreenKt with two targets: kind 0 calls MovieList and every other kind calls
 * SeriesList, each with the same four captured values.
 */
package app.brarevel.search;

import b8.Function1;
import b8.Function2;
import M7.Unit;

import java.util.List;

public final class ScreenEffectRunner implements b8.Function2 {

    // selects which of the merged lambda bodies runs
    public final int kind;
    public final List $items;
    public final Function2 $onDismiss;
    public final Function1 $onSelect;
    public final Function1 repository;

    public ScreenEffectRunner(List list, Function1 function1, Function2 function2, Function1 function12, int i, int i2) {
        this.kind = i2;
        // The values are passed by position in constructor order, so swapping the two Function1
        // arguments here would swap them in the call.
        this.$items = list;
        this.repository = function1;
        this.$onDismiss = function2;
        this.$onSelect = function12;
    }

    @Override // b8.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                d0.q_2 otherComposer2 = (d0.q_2) obj;
                int i = d0.r_2.K(3073);
                SearchScreenKt.MovieList(this.$items, this.repository, this.$onDismiss, this.$onSelect, otherComposer2, i);
                return Unit.INSTANCE;
            }
            default: {
                d0.q_2 otherComposer3 = (d0.q_2) obj;
                int i = d0.r_2.K(3073);
                SearchScreenKt.SeriesList(this.$items, this.repository, this.$onDismiss, this.$onSelect, otherComposer3, i);
                return Unit.INSTANCE;
            }
        }
    }
}
