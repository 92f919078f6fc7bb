/*
 * Lookup table for switch statements over StreamType: the slot at each constant's ordinal holds
 * its case number, from 1 for HLS up to 7 for UNKNOWN.
 */
package app.text;

import app.brarevel.domain.model.StreamType;

public abstract class StreamTypeSwitchMap {
    public static final int[] $SwitchMap$app$brarevel$domain$model$StreamType;

    static {
        // Sized by the enum loaded at runtime, so any constant not listed below keeps the default
        // 0.
        int[] mapping = new int[StreamType.values().length];
        // Each entry is guarded on its own: if a constant is absent from the runtime StreamType,
        // NoSuchFieldError skips only that entry.
        try {
            mapping[StreamType.HLS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[StreamType.DASH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[StreamType.SMOOTH_STREAMING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[StreamType.RTSP.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[StreamType.MPEG_TS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[StreamType.PROGRESSIVE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[StreamType.UNKNOWN.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$brarevel$domain$model$StreamType = mapping;
    }
}
