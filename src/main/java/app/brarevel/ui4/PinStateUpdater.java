package app.brarevel.ui4;

import app.backup.BackupState;
import app.backup.DriveSyncStatus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * This collector writes each emitted backup value into the PremiumUiState held by the
 * dependencies. The variant chooses whether it handles a BackupState or a DriveSyncStatus.
 */
public final class PinStateUpdater implements FlowCollector {
    // Selects which backup value is written into the UI state
    public final int variant;
    public final AppDependencies holder;

    public PinStateUpdater(AppDependencies appDependencies, int variant) {
        this.variant = variant;
        this.holder = appDependencies;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0: {
                BackupState backupState = (BackupState) obj;
                MutableStateFlow stateFlow = this.holder.getScope();
                Object value;
                MainUiState state;
                // This is a compare-and-set retry loop. If another writer changes the state
                // between the read and the write, compareAndSet fails and the copy is rebuilt from the fresh
                // value, so concurrent updates are not lost.
                do {
                    value = stateFlow.getValue();
                    state = (MainUiState) value;
                } while (!stateFlow.compareAndSet(value,
                        state.withBackupState(backupState)));
                return Unit.INSTANCE;
            }
            default: {
                DriveSyncStatus driveSyncStatus = (DriveSyncStatus) obj;
                MutableStateFlow stateFlow = this.holder.getScope();
                Object value;
                MainUiState state;
                Long lastPushAtMs;
                Long lastPullAtMs;
                do {
                    value = stateFlow.getValue();
                    state = (MainUiState) value;
                    // Keep the previous timestamps when the status carries none
                    lastPushAtMs = driveSyncStatus.getLastPushAtMs();
                    if (lastPushAtMs == null) {
                        lastPushAtMs = state.getLastPushAtMs();
                    }
                    lastPullAtMs = driveSyncStatus.getLastPullAtMs();
                    if (lastPullAtMs == null) {
                        lastPullAtMs = state.getLastPullAtMs();
                    }
                } while (!stateFlow.compareAndSet(value,
                        state.withDriveSyncStatus(driveSyncStatus, lastPushAtMs, lastPullAtMs)));
                return Unit.INSTANCE;
            }
        }
    }
}
