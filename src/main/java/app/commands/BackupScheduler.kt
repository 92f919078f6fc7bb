package app.commands

import android.net.Uri
import app.backup.BackupImportPlan
import app.backup.BackupImportResult
import app.backup.BackupManager
import app.backup.BackupPreview

/** Imports a backup file through the [backupManager], as far as the [BackupImportPlan] allows. */
class BackupScheduler(private val backupManager: BackupManager) {
    suspend fun import(uriString: String, plan: BackupImportPlan): BackupImportResult =
        backupManager.importBackup(Uri.parse(uriString), plan)

    /** Reads the backup the command names and previews it; an unreadable, altered or empty one is an error. */
    operator fun invoke(command: InspectBackupCommand): PlaybackResult {
        val backup = runCatching { backupManager.readBackup(command.uriString) }.getOrNull()
            ?: return ErrorState("The backup file could not be read.")
        if (!backupManager.verifyChecksum(backup)) return ErrorState("The backup's checksum does not match its content.")
        if (backupManager.hasNoImportableData(backup)) return ErrorState("The backup holds nothing to import.")
        val preview = BackupPreview(
            backup.version, backup.providers.orEmpty().size, backup.favorites.orEmpty().size,
            backup.playbackHistory.orEmpty().size, backup.scheduledRecordings.orEmpty().size, !backup.preferences.isNullOrEmpty(),
        )
        return SuccessState(command.uriString, preview)
    }
}
