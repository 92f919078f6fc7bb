/*
 * Builds a table from each ChannelNumberingMode ordinal to a fixed case number for switch
 * statements: GROUP is 1, PROVIDER 2 and HIDDEN 3.
 */
package app.playback;

import app.brarevel.domain.model.ChannelNumberingMode;

public abstract class ChannelNumberingModeMappings {
    public static final int[] $SwitchMap$app$brarevel$domain$model$ChannelNumberingMode;

    static {
        // Sized from values(), so every ordinal indexes safely. A constant absent at runtime is
        // skipped through NoSuchFieldError and reads as 0.
        int[] mapping = new int[ChannelNumberingMode.values().length];
        try {
            mapping[ChannelNumberingMode.GROUP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ChannelNumberingMode.PROVIDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ChannelNumberingMode.HIDDEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$ChannelNumberingMode = mapping;
    }
}
