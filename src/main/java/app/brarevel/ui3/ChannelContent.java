/*
 * Holds the arguments for one showCategoryPicker call and replays them when g runs: g passes every
 * stored field unchanged, in declaration order, then the d0.q_2 argument and the result of
 * d0.r_2.K(385), and returns M7.A_2.a.
 */
package app.brarevel.ui3;

import java.util.List;

public final class ChannelContent implements b8.e_2 {
    public final List channels;
    public final long selectedId;
    public final w0.y_2 focusRequester;
    public final b8.c_2 onSelect;
    public final b8.c_2 onLongSelect;
    public final b8.a_2 onScrollStart;
    public final b8.a_2 onScrollEnd;

    /**
     * The trailing int parameter is accepted but never stored or read.
     */
    public ChannelContent(List list, long j, w0.y_2 focusRequester, b8.c_2 function1, b8.c_2 function12, b8.a_2 voidAction, b8.a_2 voidAction2, int i) {
        this.channels = list;
        this.selectedId = j;
        this.focusRequester = focusRequester;
        this.onSelect = function1;
        this.onLongSelect = function12;
        this.onScrollStart = voidAction;
        this.onScrollEnd = voidAction2;
    }

    @Override
    public Object g(Object obj, Object obj2) {
        // The first argument must be a d0.q_2 and the second a Number, or the casts throw
        // ClassCastException; the second's int value is read and dropped.
        d0.q_2 composer = (d0.q_2) obj;
        ((Number) obj2).intValue();
        int iNextChangedFlags = d0.r_2.K(385);
        List list = this.channels;
        long j = this.selectedId;
        w0.y_2 focusRequester = this.focusRequester;
        b8.c_2 function1 = this.onSelect;
        b8.c_2 function12 = this.onLongSelect;
        b8.a_2 voidAction = this.onScrollStart;
        b8.a_2 voidAction2 = this.onScrollEnd;
        ParsedData.showCategoryPicker(list, j, focusRequester, function1, function12, voidAction, voidAction2, composer, iNextChangedFlags);
        return M7.A_2.a;
    }
}
