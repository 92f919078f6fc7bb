package app.commands

import android.net.Uri
import app.backup.BackupImportPlan
import app.backup.BackupImportResult
import app.backup.BackupManager

/** Imports a backup file through the [backupManager], as far as the [BackupImportPlan] allows. */
class BackupScheduler(private val backupManager: BackupManager) {
    suspend fun import(uriString: String, plan: BackupImportPlan): BackupImportResult =
        backupManager.importBackup(Uri.parse(uriString), plan)
}
