/*
 * Wraps a movie and a one-argument callback into a no-argument action that, on invoke, passes
 * $selectedMovie$inlined to $tmp0_rcvr and returns Unit.
 */
package app.brarevel.dashboard;

import app.brarevel.domain.model.Movie;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MovieSelectionAction implements Function0 {
    public final int variant;
    public final Movie $selectedMovie$inlined;
    public final Function1 $tmp0_rcvr;

    public MovieSelectionAction(Function1 function1, Movie movie, int i) {
        this.variant = i;
        this.$tmp0_rcvr = function1;
        this.$selectedMovie$inlined = movie;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // All six branches, cases 0 to 4 and the default, make the same call. Any int, negatives
        // included, therefore gives the same behaviour.
        switch (this.variant) {
            case 0:
                this.$tmp0_rcvr.invoke(this.$selectedMovie$inlined);
                return unit;
            case 1:
                this.$tmp0_rcvr.invoke(this.$selectedMovie$inlined);
                return unit;
            case 2:
                this.$tmp0_rcvr.invoke(this.$selectedMovie$inlined);
                return unit;
            case 3:
                this.$tmp0_rcvr.invoke(this.$selectedMovie$inlined);
                return unit;
            case 4:
                this.$tmp0_rcvr.invoke(this.$selectedMovie$inlined);
                return unit;
            default:
                this.$tmp0_rcvr.invoke(this.$selectedMovie$inlined);
                return unit;
        }
    }
}
