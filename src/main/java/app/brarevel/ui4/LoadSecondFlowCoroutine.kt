package app.brarevel.ui4

import app.brarevel.recording2.DriveBackup

suspend fun loadSecondFlow(holder: AppDependencies) {
    // Kind 1 selects the collector's handling for the secondary flow: the Drive sync status.
    (holder.first as DriveBackup).driveFlow.collect(PinStateUpdater(holder, 1))
}
