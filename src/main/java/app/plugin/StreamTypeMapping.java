/*
 * Fills a lookup table once, when the class loads, giving DASH 1, SMOOTH_STREAMING 2 and so on
 * through UNKNOWN 7.
 */
package app.plugin;

import app.brarevel.domain.model.StreamType;

// Maps StreamType ordinals to switch case indices.
public abstract class StreamTypeMapping {
    public static final int[] $SwitchMap$app$brarevel$domain$model$StreamType;

    static {
        // The array is sized from the loaded enum, so any constant not listed keeps 0. Each
        // NoSuchFieldError catch skips a listed constant that is missing at run time instead of
        // failing class loading.
        int[] map = new int[StreamType.values().length];
        try {
            map[StreamType.DASH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[StreamType.SMOOTH_STREAMING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[StreamType.HLS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[StreamType.MPEG_TS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[StreamType.PROGRESSIVE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[StreamType.RTSP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[StreamType.UNKNOWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$StreamType = map;
    }
}
