/*
 * Wraps a series and a one-argument callback into a no-argument action that, on invoke, passes
 * $selectedSeries$inlined to $tmp0_rcvr and returns Unit.
 */
package app.brarevel.dashboard;

import app.brarevel.domain.model.Series;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SeriesSelectionAction implements Function0 {
    public final int variant;
    public final Series $selectedSeries$inlined;
    public final Function1 $tmp0_rcvr;

    public SeriesSelectionAction(Function1 function1, Series series, int i) {
        this.variant = i;
        this.$tmp0_rcvr = function1;
        this.$selectedSeries$inlined = series;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // The three branches are identical, so any variant value, inside or outside 0 to 1,
        // produces the same call.
        switch (this.variant) {
            case 0:
                this.$tmp0_rcvr.invoke(this.$selectedSeries$inlined);
                return unit;
            case 1:
                this.$tmp0_rcvr.invoke(this.$selectedSeries$inlined);
                return unit;
            default:
                this.$tmp0_rcvr.invoke(this.$selectedSeries$inlined);
                return unit;
        }
    }
}
