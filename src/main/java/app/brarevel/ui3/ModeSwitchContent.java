/*
 * Draws one of three elements chosen by mode when invoked. Mode 0 passes the stored string to
 * PlayerOverlays.showBadge, mode 1 passes it to PlayerOverlays.StatusLabel, and any other mode
 * hands the stored b8.a_2 to d8.a_2.a. Each branch also passes selected, a value from d0.r_2.K(key
 * | 1) and index.
 */
package app.brarevel.ui3;

public final class ModeSwitchContent implements b8.e_2 {
    public final int mode;
    /**
     * Holds a String from the first constructor or a b8.a_2 from the second; the casts in g throw
     * ClassCastException if mode does not match what was stored.
     */
    public final Object action;
    public final boolean selected;
    public final int key;
    public final int index;

    /**
     * Any mode can be given here, but only 0 and 1 match the String it stores.
     */
    public ModeSwitchContent(String label, boolean selected, int key, int index, int mode) {
        this.mode = mode;
        this.action = label;
        this.selected = selected;
        this.key = key;
        this.index = index;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        int mode = this.mode;
        d0.q_2 composer = (d0.q_2) obj;
        ((Number) obj2).intValue();
        switch (mode) {
            case 0:
                // key | 1 sets the lowest bit first, so key 6 becomes 7 and key 7 stays 7.
                int iUpdateChangedFlags = d0.r_2.K(this.key | 1);
                boolean selected = this.selected;
                int index = this.index;
                PlayerOverlays.showBadge((String) this.action, selected, composer, iUpdateChangedFlags, index);
                return M7.A_2.a;
            case 1:
                int iUpdateChangedFlags2 = d0.r_2.K(this.key | 1);
                boolean selected2 = this.selected;
                int index2 = this.index;
                PlayerOverlays.StatusLabel((String) this.action, selected2, composer, iUpdateChangedFlags2, index2);
                return M7.A_2.a;
            default:
                int iUpdateChangedFlags3 = d0.r_2.K(this.key | 1);
                b8.a_2 voidAction = (b8.a_2) this.action;
                int index3 = this.index;
                d8.a_2.a(this.selected, voidAction, composer, iUpdateChangedFlags3, index3);
                return M7.A_2.a;
        }
    }

    public ModeSwitchContent(boolean selected, b8.a_2 voidAction, int key, int index) {
        this.mode = 2;
        this.selected = selected;
        this.action = voidAction;
        this.key = key;
        this.index = index;
    }
}
