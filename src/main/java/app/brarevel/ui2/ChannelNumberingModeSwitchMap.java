/*
 * Maps ChannelNumberingMode ordinals to the case numbers 1, 2 and 3 for GROUP, PROVIDER and
 * HIDDEN; any other ordinal stays 0.
 */
package app.brarevel.ui2;

import app.brarevel.domain.model.ChannelNumberingMode;

public abstract class ChannelNumberingModeSwitchMap {
    public static final int[] $SwitchMap$app$brarevel$domain$model$ChannelNumberingMode;

    static {
        int[] iArr = new int[ChannelNumberingMode.values().length];
        // Each entry is guarded on its own, so a constant missing at run time leaves only its slot
        // at 0 instead of failing class setup.
        try {
            iArr[ChannelNumberingMode.GROUP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ChannelNumberingMode.PROVIDER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ChannelNumberingMode.HIDDEN.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$app$brarevel$domain$model$ChannelNumberingMode = iArr;
    }
}
