/*
 * Static selection defaults built at class initialization: a handle anchor policy from two N_2
 * values, a packed default handle size, a NaN offset and colors derived from the size.
 */
package V;

import u.A0_2;
import u.f0_2;
import u.o_2;

public abstract class SelectionDefaults {
    public static final A0_2 HandleAnchorPolicy;
    public static final long DefaultHandleSize;
    public static final o_2 UnspecifiedOffset = new o_2(Float.NaN, Float.NaN);
    public static final f0_2 DefaultSelectionColors;
    static {
        HandleAnchorPolicy = new A0_2(new N_2(0), new N_2(1));
        // Packs 0.01 into both halves, with the float bits of x in the high 32 bits and y in the
        // low 32.
        DefaultHandleSize = (((long) Float.floatToRawIntBits(0.01F)) << 32 | ((long) Float.floatToRawIntBits(0.01F)) & 4294967295L);
        DefaultSelectionColors = new f0_2(3, new x0.b_2(DefaultHandleSize));
    }
}
