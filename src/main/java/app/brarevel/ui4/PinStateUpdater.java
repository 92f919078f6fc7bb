package app.brarevel.ui4;

import app.backup.BackupState;
import app.backup.DriveSyncStatus;

/**
 * This collector writes each emitted backup value into the PremiumUiState held by the
 * dependencies. The variant chooses whether it handles a BackupState or a DriveSyncStatus.
 */
public final class PinStateUpdater implements p8.i {
    // Selects which backup value is written into the UI state
    public final int variant;
    public final AppDependencies holder;

    public PinStateUpdater(AppDependencies appDependencies, int variant) {
        this.variant = variant;
        this.holder = appDependencies;
    }

    @Override
    public final Object o(Object obj, Q7.c_2 continuation) {
        switch (this.variant) {
            case 0: {
                BackupState backupState = (BackupState) obj;
                p8.i0_2 stateFlow = this.holder.scope;
                Object value;
                PremiumUiState state;
                // This is a compare-and-set retry loop. If another writer changes the state
                // between the read and the write, h fails and the copy is rebuilt from the fresh
                // value, so concurrent updates are not lost.
                do {
                    value = stateFlow.getValue();
                    state = (PremiumUiState) value;
                } while (!stateFlow.h(value,
                        PremiumUiState.copy$default(state, null, null, null, false, null, null, null, null, null, false, null, null, 0L,
                        null, false, null, null, null, null, null, null, null, 0, false, false, null, null, null,
                        null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null,
                        false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0,
                        0, null, false, false, null, null, false, null, null, null, backupState, null, null, null, null,
                        false, null, null, null, false, 0, 0, false, false, false, null, false, false, false, false,
                        null, null, null, false, null, null, null, null, null, false, null, null, 0L, null, false,
                        false, false, null, null, null, null, null, null, false, false, false, null, null, null, -1,
                        -1, -129, 67108863)));
                return M7.A_2.a;
            }
            default: {
                DriveSyncStatus driveSyncStatus = (DriveSyncStatus) obj;
                p8.i0_2 stateFlow = this.holder.scope;
                Object value;
                PremiumUiState state;
                Long lastPushAtMs;
                Long lastPullAtMs;
                do {
                    value = stateFlow.getValue();
                    state = (PremiumUiState) value;
                    // Keep the previous timestamps when the status carries none
                    lastPushAtMs = driveSyncStatus.lastPushAtMs;
                    if (lastPushAtMs == null) {
                        lastPushAtMs = state.lastPushAtMs;
                    }
                    lastPullAtMs = driveSyncStatus.lastPullAtMs;
                    if (lastPullAtMs == null) {
                        lastPullAtMs = state.lastPullAtMs;
                    }
                } while (!stateFlow.h(value,
                        PremiumUiState.copy$default(state, null, null, null, false, null, null, null, null, null, false, null, null, 0L,
                        null, false, null, null, null, null, null, null, null, 0, false, false, null, null, null,
                        null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null,
                        false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0,
                        0, null, false, false, null, null, false, null, null, null, null, driveSyncStatus, lastPushAtMs,
                        lastPullAtMs, null, false,
                        null, null, null, false, 0, 0, false, false, false, null, false, false, false, false, null,
                        null, null, false, null, null, null, null, null, false, null, null, 0L, null, false, false,
                        false, null, null, null, null, null, null, false, false, false, null, null, null, -1, -1,
                        -1793, 67108863)));
                return M7.A_2.a;
            }
        }
    }
}
