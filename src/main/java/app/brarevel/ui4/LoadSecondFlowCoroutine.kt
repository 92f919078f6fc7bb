package app.brarevel.ui4

import app.brarevel.recording2.DriveBackup
import kotlinx.coroutines.flow.update

suspend fun loadSecondFlow(holder: AppDependencies) {
    // The Drive sync status (last upload and download) goes into the UI state as it changes.
    (holder.first as DriveBackup).driveFlow.collect { status -> holder.scope.update { it.copy(driveSyncStatus = status) } }
}
