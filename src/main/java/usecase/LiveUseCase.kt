package usecase

import android.net.Uri
import app.backup.BackupManager
import app.commands.ErrorResult
import app.commands.ImportBackupCommand
import app.commands.OperationResult
import app.commands.SuccessResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * Imports a configuration backup through the [backupManager]: [SuccessResult] with what was
 * imported, or [ErrorResult] with the reason it failed.
 */
class LiveUseCase(internal val backupManager: BackupManager) {
    suspend fun execute(command: ImportBackupCommand): OperationResult = try {
        SuccessResult(backupManager.importBackup(Uri.parse(command.uriString), command.plan))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorResult(e.message ?: "Import failed", e)
    }
}
