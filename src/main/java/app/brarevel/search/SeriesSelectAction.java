/*
 * Click action that passes the captured Series $state to $onSelect. All four branches of kind do
 * the same thing, so any kind value, including one outside 0 to 3, gives the same call.
 */
package app.brarevel.search;

import app.brarevel.domain.model.Series;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SeriesSelectAction implements kotlin.jvm.functions.Function0 {

    // selects which of the merged lambda bodies runs
    public final int kind;
    public final Function1 $onSelect;
    /**
     * Fixed at construction, so each click reports the same Series object; a null here is passed
     * on as it is.
     */
    public final Series $state;

    public SeriesSelectAction(Function1 function1, Series series, int i) {
        this.kind = i;
        this.$onSelect = function1;
        this.$state = series;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.$onSelect.invoke(this.$state);
                return Unit.INSTANCE;
            case 1:
                this.$onSelect.invoke(this.$state);
                return Unit.INSTANCE;
            case 2:
                this.$onSelect.invoke(this.$state);
                return Unit.INSTANCE;
            default:
                this.$onSelect.invoke(this.$state);
                return Unit.INSTANCE;
        }
    }
}
