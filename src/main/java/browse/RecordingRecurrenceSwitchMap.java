/*
 * Maps each RecordingRecurrence ordinal to a fixed case number (NONE to 1, DAILY to 2, WEEKLY to
 * 3) for switches over that enum; slots not filled stay 0.
 */
package browse;

import app.brarevel.domain.model.RecordingRecurrence;

public abstract class RecordingRecurrenceSwitchMap {
    public static final int[] $SwitchMap$app$brarevel$domain$model$RecordingRecurrence;

    static {
        int[] ordinals = new int[RecordingRecurrence.values().length];
        // Each entry is guarded against NoSuchFieldError, so a constant missing at run time leaves
        // its slot at 0 instead of failing class loading.
        try {
            ordinals[RecordingRecurrence.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RecordingRecurrence.DAILY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RecordingRecurrence.WEEKLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$RecordingRecurrence = ordinals;
    }
}
