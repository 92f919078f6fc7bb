/*
 * Builds, once when the class loads, two int arrays indexed by enum ordinal. Each array gives
 * every known constant of RecordingSourceType or RecordingFailureCategory a case number starting
 * at 1. A switch can then look up the number for a constant's ordinal instead of relying on
 * ordinals directly, so reordering the enum does not change which case runs.
 */
package app.brarevel.ui4;

import app.brarevel.domain.model.RecordingFailureCategory;
import app.brarevel.domain.model.RecordingSourceType;

/**
 * Ordinal lookup tables used to switch over recording source types and failure categories.
 */
public abstract class RecordingEnumMaps {
    /**
     * Indexed by RecordingSourceType ordinal, holding 1 to 4 for TS, HLS, DASH and UNKNOWN, and 0
     * for any constant not listed.
     */
    public static final int[] $SwitchMap$app$brarevel$domain$model$RecordingSourceType;
    /**
     * Indexed by RecordingFailureCategory ordinal, holding 1 to 10 in the order assigned below,
     * and 0 for any constant not listed.
     */
    public static final int[] $SwitchMap$app$brarevel$domain$model$RecordingFailureCategory;

    static {
        // Sized from the enum's current constants, so every ordinal has a slot even if the enum
        // gains constants not listed here.
        int[] sourceTypeMap = new int[RecordingSourceType.values().length];
        // If the enum no longer has this constant at runtime, NoSuchFieldError is caught and that
        // slot stays 0, so the rest of the table still gets filled.
        try {
            sourceTypeMap[RecordingSourceType.TS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sourceTypeMap[RecordingSourceType.HLS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sourceTypeMap[RecordingSourceType.DASH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sourceTypeMap[RecordingSourceType.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Published only after every entry is filled.
        $SwitchMap$app$brarevel$domain$model$RecordingSourceType = sourceTypeMap;
        // Built the same way as the source type table, with the numbers 1 to 10 below.
        int[] failureCategoryMap = new int[RecordingFailureCategory.values().length];
        try {
            failureCategoryMap[RecordingFailureCategory.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            failureCategoryMap[RecordingFailureCategory.NETWORK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            failureCategoryMap[RecordingFailureCategory.STORAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            failureCategoryMap[RecordingFailureCategory.AUTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            failureCategoryMap[RecordingFailureCategory.TOKEN_EXPIRED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            failureCategoryMap[RecordingFailureCategory.DRM_UNSUPPORTED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            failureCategoryMap[RecordingFailureCategory.FORMAT_UNSUPPORTED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            failureCategoryMap[RecordingFailureCategory.SCHEDULE_CONFLICT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            failureCategoryMap[RecordingFailureCategory.PROVIDER_LIMIT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            failureCategoryMap[RecordingFailureCategory.UNKNOWN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // A lookup that finds 0 matches no numbered case.
        $SwitchMap$app$brarevel$domain$model$RecordingFailureCategory = failureCategoryMap;
    }
}
