/*
 * Handle dimensions, a semantics key for handle info, and a helper that shifts a packed position.
 */
package V;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public abstract class SelectionHandleDefaults {
    public static final float HandleWidth = 25.0F;
    public static final float HandleHeight;
    public static final SemanticsPropertyKey SelectionHandleInfoKey;

    static {
        SelectionHandleInfoKey = new SemanticsPropertyKey("SelectionHandleInfo", false);
        // Height is copied from width during class initialization, so both dimensions are 25.0.
        HandleHeight = HandleWidth;
    }

    // Moves a packed (x, y) position up by one pixel.
    public static final long offsetPositionOnLine(long positionCombined) {
        float x = Float.intBitsToFloat((int) (positionCombined >> 32));
        float y = Float.intBitsToFloat((int) (4294967295L & positionCombined));
        y -= 1.0F;
        // Re-packs with x in the high 32 bits and y in the low 32, so (3.0, 10.0) becomes (3.0,
        // 9.0).
        long xBin = ((long) Float.floatToRawIntBits(y)) & 4294967295L | ((long) Float.floatToRawIntBits(x)) << 32;
        return xBin;
    }

}
