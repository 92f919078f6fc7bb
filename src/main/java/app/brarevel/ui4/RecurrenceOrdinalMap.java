/*
 * Builds a table once, at class load, indexed by RecordingRecurrence ordinal: DAILY gets 1, WEEKLY
 * 2 and NONE 3, and any other constant stays 0, so a switch can branch on these case numbers.
 */
package app.brarevel.ui4;

import app.brarevel.domain.model.RecordingRecurrence;

// Maps RecordingRecurrence ordinals to switch case numbers.
public abstract class RecurrenceOrdinalMap {
    public static final int[] $SwitchMap$app$brarevel$domain$model$RecordingRecurrence;

    static {
        int[] ordinals = new int[RecordingRecurrence.values().length];
        // Each store sits in its own try, so a constant missing at run time raises a
        // NoSuchFieldError that is caught, and the rest of the table still fills.
        try {
            ordinals[RecordingRecurrence.DAILY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RecordingRecurrence.WEEKLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RecordingRecurrence.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$RecordingRecurrence = ordinals;
    }
}
