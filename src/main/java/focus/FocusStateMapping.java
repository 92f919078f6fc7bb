/*
 * Builds, once at class load, a table from FocusState ordinal to a 1-based case number, so ordinal
 * 0 maps to 1 and ordinal 2 maps to 3.
 */
package focus;

public abstract class FocusStateMapping {
    public static final int[] $SwitchMap$focus$FocusMode;

    static {
        // The FocusMode table is built but not kept; the field holds the FocusState table.
        int[] modeMap = new int[FocusMode.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        // The table is sized by the enum's constant count, so indexes 0 to 2 exist for the three
        // states.
        int[] stateMap = new int[FocusState.values().length];
        try {
            stateMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$focus$FocusMode = stateMap;
    }
}
