/*
 * Maps each ExternalPlaybackMode to a switch case number by ordinal: INTERNAL_PLAYER to 1,
 * EXTERNAL_PLAYER to 2, ASK_EVERY_TIME to 3. A constant missing at run time throws
 * NoSuchFieldError, which its catch skips, so that slot stays 0 and matches no case.
 */
package app.brarevel.ui4;

import app.brarevel.domain.model.ExternalPlaybackMode;

public abstract class ExternalPlaybackModeMap {
    public static final int[] $SwitchMap$app$brarevel$domain$model$ExternalPlaybackMode;

    static {
        int[] iArr = new int[ExternalPlaybackMode.values().length];
        try {
            iArr[ExternalPlaybackMode.INTERNAL_PLAYER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ExternalPlaybackMode.EXTERNAL_PLAYER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ExternalPlaybackMode.ASK_EVERY_TIME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$ExternalPlaybackMode = iArr;
    }
}
