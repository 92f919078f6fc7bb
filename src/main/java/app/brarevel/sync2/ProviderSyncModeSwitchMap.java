/*
 * Builds the switch lookup for ProviderXtreamLiveSyncMode, indexed by ordinal:
 * CATEGORY_BY_CATEGORY maps to 1, STREAM_ALL to 2 and AUTO to 3.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.ProviderXtreamLiveSyncMode;

public abstract class ProviderSyncModeSwitchMap {
    public static final int[] $SwitchMap$app$brarevel$domain$model$ProviderXtreamLiveSyncMode;

    static {
        int[] iArr = new int[ProviderXtreamLiveSyncMode.values().length];
        // A missing constant raises NoSuchFieldError, which is swallowed. That leaves its slot at
        // 0, so a switch on it takes the default branch.
        try {
            iArr[ProviderXtreamLiveSyncMode.CATEGORY_BY_CATEGORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ProviderXtreamLiveSyncMode.STREAM_ALL.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[ProviderXtreamLiveSyncMode.AUTO.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$app$brarevel$domain$model$ProviderXtreamLiveSyncMode = iArr;
        // This mapping is built but not stored anywhere.
        int[] reasonMap = new int[SyncReason.values().length];
        try {
            reasonMap[3] = 1;
        } catch (NoSuchFieldError e4) {
        }
        try {
            SyncReason reason = SyncReason.INITIAL_ONBOARDING;
            reasonMap[2] = 2;
        } catch (NoSuchFieldError e5) {
        }
        try {
            SyncReason reason = SyncReason.INITIAL_ONBOARDING;
            reasonMap[0] = 3;
        } catch (NoSuchFieldError e6) {
        }
        try {
            SyncReason reason = SyncReason.INITIAL_ONBOARDING;
            reasonMap[1] = 4;
        } catch (NoSuchFieldError e7) {
        }
    }
}
