/*
 * Stores a flag, a callback and a kind, and when invoked draws one of two featured rows through
 * NavRouting with the flag and callback.
 */
package app.guide;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FeaturedItem implements Function2 {
    public final boolean enabled;
    public final Function0 repository;
    public final int kind;

    public FeaturedItem(boolean enabled, Function0 action, int changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.repository = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d0.q_2 composer = (d0.q_2) obj;
        ((Integer) obj2).intValue();
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // kind 0 selects featuredPrimary, and every other value, for example 1 or 7, falls to
        // featuredSecondary; the second invoke argument is read and discarded.
        switch (kind) {
            case 0:
                NavRouting.featuredPrimary(this.enabled, this.repository, composer, d0.r_2.K(1));
                return unit;
            default:
                NavRouting.featuredSecondary(this.enabled, this.repository, composer, d0.r_2.K(1));
                return unit;
        }
    }
}
