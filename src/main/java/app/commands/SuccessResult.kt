/*
 * Success variant of OperationResult wrapping a backup import result.
 */
package app.commands

import app.backup.BackupImportResult

data class SuccessResult(val result: BackupImportResult) : OperationResult() {
    override fun toString(): String = "Success(result=$result)"
}
