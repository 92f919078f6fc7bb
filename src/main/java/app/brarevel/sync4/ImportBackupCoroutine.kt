/*
 * Imports a backup from a path under an import plan, then closes out the saving form. On success
 * the view model refreshes before providers are read. The form's status, return flag and pending
 * plan are then set from the outcome.
 */
package app.brarevel.sync4

import app.backup.BackupImportPlan
import app.commands.ErrorResult
import app.commands.ImportBackupCommand
import app.commands.SuccessResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal class ImportBackupCoroutine(
    private val viewModel: ProviderSetupViewModel,
    private val path: String,
    private val source: BackupImportPlan,
) {
    suspend operator fun invoke() {
        val result = viewModel.backupRepository.execute(ImportBackupCommand(path, source))
        if (result is SuccessResult) viewModel.refresh()
        // Counts as imported only if the import succeeded and the provider list, read once, is
        // non-empty afterwards.
        val providersImported = result is SuccessResult && viewModel.repository.providers.first().isNotEmpty()
        viewModel.formState.update {
            it.copy(
                isSaving = false,
                canReturnToPlayback = providersImported,
                status = when {
                    result is ErrorResult -> "Import failed: ${result.message}"
                    // A null status clears the line once providers arrived; a success that added
                    // none gets a notice instead.
                    providersImported -> null
                    else -> "Backup imported, but it did not add any providers."
                },
                pendingImport = BackupImportPlan(),
            )
        }
    }
}
