/*
 * Two fixed float gaps, 3 and 4, set once at class load.
 */
package app.shapes;

public abstract class DpDefaults {
    public static final float compactGap;
    public static final float regularGap;

    static {
        compactGap = 3;
        regularGap = 4;
    }
}
