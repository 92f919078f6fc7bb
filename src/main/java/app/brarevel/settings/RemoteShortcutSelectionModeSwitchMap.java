/*
 * Maps each RemoteShortcutSelectionMode ordinal to a fixed case number (PROFILE_DEFAULT 1,
 * GLOBAL_DEFAULT 2, ACTION 3), so switches over the mode do not depend on the enum's runtime
 * ordering.
 */
package app.brarevel.settings;

import app.brarevel.domain.model.RemoteShortcutSelectionMode;

// Ordinal lookup table used by switches over RemoteShortcutSelectionMode
public abstract class RemoteShortcutSelectionModeSwitchMap {
    public static final int[] $SwitchMap$app$brarevel$domain$model$RemoteShortcutSelectionMode;

    static {
        // Each lookup catches NoSuchFieldError, so a constant that is absent at runtime leaves its
        // slot at 0 instead of failing class setup.
        int[] is = new int[RemoteShortcutSelectionMode.values().length];
        try {
            is[RemoteShortcutSelectionMode.PROFILE_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[RemoteShortcutSelectionMode.GLOBAL_DEFAULT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[RemoteShortcutSelectionMode.ACTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$brarevel$domain$model$RemoteShortcutSelectionMode = is;
    }
}
