package app.brarevel.ui4

import app.backup.BackupImportPlan
import app.backup.BackupPreview
import app.backup.DriveAccountState
import app.backup.ProviderCredentials
import app.backup.SignedOut

/**
 * The settings' Drive pull (DriveSyncAction): the account's state, whether a pull runs, its
 * message, and the pulled backup ([draftUrl]) with its preview and the plan it is imported with.
 */
data class DriveUiState(
    val driveAuthState: DriveAccountState = SignedOut,
    val isDriveSyncing: Boolean = false,
    val message: String? = null,
    val draftUrl: String? = null,
    val importPreview: BackupPreview? = null,
    val defaultImportPlan: BackupImportPlan = BackupImportPlan(),
    val pulledCredentials: List<ProviderCredentials>? = null,
)
