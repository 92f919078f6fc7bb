/*
 * Pairs a backup location string with the import plan to apply.
 */
package app.commands

import app.backup.BackupImportPlan

data class ImportBackupCommand(
    val uriString: String,
    val plan: BackupImportPlan
)
