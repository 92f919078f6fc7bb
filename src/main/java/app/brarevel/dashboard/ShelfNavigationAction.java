/*
 * Sends a fixed route string, chosen by variant, to the callback $tmp0_rcvr: "series", "movies",
 * or a live_tv route carrying a category id.
 */
package app.brarevel.dashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShelfNavigationAction implements Function0 {
    public final int variant;
    public final Function1 $tmp0_rcvr;

    public ShelfNavigationAction(int i, Function1 function1) {
        this.variant = i;
        this.$tmp0_rcvr = function1;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String seriesRoute = "series";
        String moviesRoute = "movies";
        // Variants 0 and 2 go to "series", and 1, 3, 5 and every unlisted value go to "movies".
        // Only 4 and 6 build a live_tv route.
        switch (this.variant) {
            case 0:
                this.$tmp0_rcvr.invoke(seriesRoute);
                return unit;
            case 1:
                this.$tmp0_rcvr.invoke(moviesRoute);
                return unit;
            case 2:
                this.$tmp0_rcvr.invoke(seriesRoute);
                return unit;
            case 3:
                this.$tmp0_rcvr.invoke(moviesRoute);
                return unit;
            case 4:
                // The long is appended in decimal with its sign, giving "live_tv?categoryId=-999";
                // variant 6 gives "live_tv?categoryId=-998" in the same way.
                this.$tmp0_rcvr.invoke("live_tv?categoryId=" + (-999L));
                return unit;
            case 5:
                this.$tmp0_rcvr.invoke(moviesRoute);
                return unit;
            case 6:
                this.$tmp0_rcvr.invoke("live_tv?categoryId=" + (-998L));
                return unit;
            default:
                this.$tmp0_rcvr.invoke(moviesRoute);
                return unit;
        }
    }
}
