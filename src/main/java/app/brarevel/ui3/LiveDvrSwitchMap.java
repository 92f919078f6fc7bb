package app.brarevel.ui3;

/**
 * Lookup table for switching on LiveMode. Slot 0 is set to 1 when LIVE_DVR resolves; if the
 * constant is missing, NoSuchFieldError is swallowed and the slot stays 0.
 */
public abstract class LiveDvrSwitchMap {
    // Maps LiveMode ordinals to switch cases; LIVE_DVR is case 1.
    public static final int[] LIVE_MODE_SWITCH_MAP;

    static {
        int[] ordinals = new int[LiveMode.values().length];
        try {
            LiveMode liveDvr = LiveMode.LIVE_DVR;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        LIVE_MODE_SWITCH_MAP = ordinals;
    }
}
