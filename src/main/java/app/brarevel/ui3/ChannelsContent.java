/*
 * Captures the arguments of a showChannelPicker call and replays them from g. g casts its first
 * argument to d0.q_2 and checks that the second is a Number. It then passes the two lists, the
 * selected id, the focus requester, the title and five callbacks unchanged, in declaration order,
 * with d0.r_2.K(3073) as the last int, and returns M7.A_2.a.
 */
package app.brarevel.ui3;

import java.util.List;

public final class ChannelsContent implements b8.e_2 {
    public final List items;
    public final List categories;
    public final long selectedId;
    public final w0.y_2 focusRequester;
    public final String title;
    public final b8.a_2 onAction1;
    public final b8.a_2 onAction2;
    public final b8.c_2 onSelect;
    public final b8.a_2 onAction3;
    public final b8.a_2 onAction4;

    /**
     * Parameter order matches field order and the order in which g passes them on, so a new
     * parameter has to take the same slot in all three places; the trailing int is ignored.
     */
    public ChannelsContent(List list, List list2, long j, w0.y_2 focusRequester, String str,
                             b8.a_2 voidAction1, b8.a_2 voidAction2, b8.c_2 function1, b8.a_2 voidAction3,
                             b8.a_2 voidAction4, int i) {
        this.items = list;
        this.categories = list2;
        this.selectedId = j;
        this.focusRequester = focusRequester;
        this.title = str;
        this.onAction1 = voidAction1;
        this.onAction2 = voidAction2;
        this.onSelect = function1;
        this.onAction3 = voidAction3;
        this.onAction4 = voidAction4;
    }

    @Override
    public Object g(Object obj, Object obj2) {
        d0.q_2 composer = (d0.q_2) obj;
        ((Number) obj2).intValue();
        int iNextChangedFlags = d0.r_2.K(3073);
        List list = this.items;
        List list2 = this.categories;
        long j = this.selectedId;
        w0.y_2 focusRequester = this.focusRequester;
        String str = this.title;
        b8.a_2 voidAction = this.onAction1;
        b8.a_2 voidAction2 = this.onAction2;
        b8.c_2 function1 = this.onSelect;
        b8.a_2 voidAction3 = this.onAction3;
        b8.a_2 voidAction4 = this.onAction4;
        ParsedData.showChannelPicker(list, list2, j, focusRequester, str, voidAction, voidAction2, function1, voidAction3, voidAction4, composer, iNextChangedFlags);
        return M7.A_2.a;
    }
}
