package app.brarevel.ui3;

/**
 * Same table as LiveDvrSwitchMap: slot 0 becomes 1 only if LIVE_DVR resolves, otherwise it stays
 * 0.
 */
public abstract class LiveDvrSwitchMapAlt {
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
