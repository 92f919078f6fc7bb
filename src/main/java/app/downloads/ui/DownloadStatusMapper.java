/*
 * Builds, once at class load, a table indexed by DownloadStatus ordinal that maps six known
 * statuses to fixed case numbers 1 to 6, for switch statements over the status.
 */
package app.downloads.ui;

import app.brarevel.domain.model.DownloadStatus;

/**
 * Switch indices for {@link DownloadStatus} constants.
 */
public abstract class DownloadStatusMapper {
    public static final int[] $SwitchMap$app$brarevel$domain$model$DownloadStatus;

    static {
        // The table is sized from the enum's constant count at run time, so an ordinal that is not
        // assigned below keeps the value 0.
        int[] is = new int[DownloadStatus.values().length];
        try {
            // NoSuchFieldError is swallowed so that a constant missing from the enum at run time
            // leaves its slot at 0 instead of failing class initialization.
            is[DownloadStatus.COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DownloadStatus.DOWNLOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DownloadStatus.PAUSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[DownloadStatus.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[DownloadStatus.PENDING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[DownloadStatus.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The field is set only after every slot has been filled.
        $SwitchMap$app$brarevel$domain$model$DownloadStatus = is;
    }
}
