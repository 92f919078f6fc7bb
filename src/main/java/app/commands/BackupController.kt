package app.commands

import app.backup.BackupData
import app.backup.BackupManager
import app.brarevel.domain.model.Result
import kotlin.coroutines.cancellation.CancellationException

/**
 * Reads a backup file through the [backupManager] and accepts it only when its checksum matches
 * and it holds something to import.
 */
class BackupController(private val backupManager: BackupManager) {
    fun read(uriString: String): BackupData? = try {
        backupManager.readBackup(uriString)
            ?.takeIf { backupManager.verifyChecksum(it) && !backupManager.hasNoImportableData(it) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    /** Writes a backup to the command's file: [ExportSuccess], or [ExportFailure] with the reason. */
    suspend fun export(command: ExportBackupCommand): ExportResult =
        when (val result = backupManager.exportBackup(command.uriString)) {
            is Result.Error -> ExportFailure(result.message, result.exception)
            else -> ExportSuccess
        }
}
