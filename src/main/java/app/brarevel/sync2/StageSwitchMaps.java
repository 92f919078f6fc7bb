/*
 * Builds two lookup tables, indexed by enum ordinal, that turn SyncPriority and SyncStage values
 * into small case numbers starting at 1. Ordinals left unset stay 0.
 */
package app.brarevel.sync2;

public abstract class StageSwitchMaps {
    public static final int[] $SwitchMap$app$brarevel$sync2$SyncPriority;
    public static final int[] $SwitchMap$app$brarevel$sync2$SyncStage;

    static {
        int[] iArr = new int[SyncPriority.values().length];
        try {
            // SyncPriority ordinals 0, 1 and 2 map to 1, 2 and 3 in order.
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            SyncPriority priority = SyncPriority.LIGHTWEIGHT;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            SyncPriority priority = SyncPriority.LIGHTWEIGHT;
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$app$brarevel$sync2$SyncPriority = iArr;
        // For SyncStage the order is rotated: ordinals 1 to 4 map to 1 to 4, and ordinal 0 maps to
        // 5. The stage with ordinal 0 is therefore the last case rather than the first.
        int[] iArr2 = new int[SyncStage.values().length];
        try {
            iArr2[1] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            SyncStage stage = SyncStage.NONE;
            iArr2[2] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            SyncStage stage = SyncStage.NONE;
            iArr2[3] = 3;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            SyncStage stage = SyncStage.NONE;
            iArr2[4] = 4;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            SyncStage stage = SyncStage.NONE;
            iArr2[0] = 5;
        } catch (NoSuchFieldError unused8) {
        }
        $SwitchMap$app$brarevel$sync2$SyncStage = iArr2;
    }
}
