/*
 * Builds, once at class load, a table from RecordingStatus ordinals to case numbers: RECORDING
 * gives 1, SCHEDULED gives 2, every other status stays 0.
 */
package app.brarevel.recording2;

import app.brarevel.domain.model.RecordingStatus;

// Ordinal lookup table for switches over RecordingStatus.
public abstract class RecordingStatusMapping {
    public static final int[] $SwitchMap$app$brarevel$domain$model$RecordingStatus;

    static {
        int[] mapping = new int[RecordingStatus.values().length];
        try {
            mapping[RecordingStatus.RECORDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RecordingStatus.SCHEDULED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$RecordingStatus = mapping;
    }
}
