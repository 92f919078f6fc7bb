/*
 * Maps each RemoteShortcutProfile to a switch case number by ordinal: GLOBAL to 1, PLAYBACK to 2,
 * BROWSE to 3. A constant missing at run time is skipped by its catch, so its slot stays 0 and
 * matches no case.
 */
package app.brarevel.ui4;

import app.brarevel.domain.model.RemoteShortcutProfile;

public abstract class RemoteShortcutProfileMap {
    public static final int[] $SwitchMap$app$brarevel$domain$model$RemoteShortcutProfile;

    static {
        int[] iArr = new int[RemoteShortcutProfile.values().length];
        try {
            iArr[RemoteShortcutProfile.GLOBAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[RemoteShortcutProfile.PLAYBACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[RemoteShortcutProfile.BROWSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$RemoteShortcutProfile = iArr;
    }
}
