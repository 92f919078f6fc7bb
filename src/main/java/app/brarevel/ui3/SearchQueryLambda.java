/*
 * Keeps the inputs of one PlayerOverlays.SearchOverlay call: the enabled flag, query text, item
 * list, a long duration, an optional selected index and two callbacks. It repeats that call on
 * each g, taking the d0.q_2 from the first argument.
 */
package app.brarevel.ui3;

import java.util.List;

public final class SearchQueryLambda implements b8.e_2 {
    public final int kind;
    public final b8.a_2 onAction;
    public final b8.c_2 onSelect;
    public final boolean enabled;
    public final String query;
    public final List items;
    public final long duration;
    /**
     * This is a boxed Integer, so it may be null, and it is passed through unchanged.
     */
    public final Integer selectedIndex;

    public SearchQueryLambda(boolean z, String query, List items, long duration, Integer selectedIndex, b8.a_2 onAction, b8.c_2 onSelect, int i, int i2) {
        this.kind = i2;
        this.enabled = z;
        this.query = query;
        this.items = items;
        this.duration = duration;
        this.selectedIndex = selectedIndex;
        this.onAction = onAction;
        this.onSelect = onSelect;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // All three branches are identical and pass d0.r_2.K(196609), so kind has no effect on the
        // call. Each returns M7.A_2.a, and the second argument is not read.
        switch (this.kind) {
            case 0:
                PlayerOverlays.SearchOverlay(this.enabled, this.query, this.items, this.duration, this.selectedIndex, this.onAction, this.onSelect, (d0.q_2) obj, d0.r_2.K(196609));
                return M7.A_2.a;
            case 1:
                PlayerOverlays.SearchOverlay(this.enabled, this.query, this.items, this.duration, this.selectedIndex, this.onAction, this.onSelect, (d0.q_2) obj, d0.r_2.K(196609));
                return M7.A_2.a;
            default:
                PlayerOverlays.SearchOverlay(this.enabled, this.query, this.items, this.duration, this.selectedIndex, this.onAction, this.onSelect, (d0.q_2) obj, d0.r_2.K(196609));
                return M7.A_2.a;
        }
    }
}
