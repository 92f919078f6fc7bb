package app.backup

import kotlinx.coroutines.flow.StateFlow

/**
 * A place the configuration backup is kept away from the device (the Drive backup): it writes and
 * reads backups through [backupManager] and tells its sign-in and sync state.
 */
interface BackupHandler {
    val backupManager: BackupManager

    val accountFlow: StateFlow<DriveAccountState>

    val driveFlow: StateFlow<DriveSyncStatus>
}
