/*
 * Builds a table when the class is initialised that gives each ProviderStatus constant a fixed
 * case number, indexed by ordinal, and publishes it through the
 * $SwitchMap$settings$ProviderSyncState field.
 */
package app.brarevel.ui4;

import app.brarevel.domain.model.ProviderStatus;

public abstract class ProviderStatusMap {
    public static final int[] $SwitchMap$settings$ProviderSyncState;

    static {
        int[] syncStateMap = new int[ProviderSyncState.values().length];
        try {
            syncStateMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ProviderSyncState state = ProviderSyncState.PENDING;
            syncStateMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ProviderSyncState state = ProviderSyncState.PENDING;
            syncStateMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ProviderSyncState state = ProviderSyncState.PENDING;
            syncStateMap[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ProviderSyncState state = ProviderSyncState.PENDING;
            syncStateMap[0] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ProviderSyncState state = ProviderSyncState.PENDING;
            syncStateMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        // Statuses are numbered ACTIVE 1, PARTIAL 2, ERROR 3, EXPIRED 4, DISABLED 5 and UNKNOWN 6;
        // each assignment has its own try, so a constant missing at run time throws
        // NoSuchFieldError, leaves its slot at 0 and does not stop the others.
        int[] statusMap = new int[ProviderStatus.values().length];
        try {
            statusMap[ProviderStatus.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[ProviderStatus.PARTIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[ProviderStatus.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[ProviderStatus.EXPIRED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[ProviderStatus.DISABLED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[ProviderStatus.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Assigned after every entry is set, so the static field holds the finished table;
        // ordinals not listed above read 0.
        $SwitchMap$settings$ProviderSyncState = statusMap;
    }
}
