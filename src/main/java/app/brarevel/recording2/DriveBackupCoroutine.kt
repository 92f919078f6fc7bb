/*
 * Exports a backup into a cache file, uploads it to Drive with the signed-in account's access
 * token, then records the push time in the shared drive status flow. Each failed step returns a
 * Result.Error with a short code, and the cache file is deleted both before the export and after
 * the upload attempt.
 */
package app.brarevel.recording2

import android.net.Uri
import app.brarevel.domain.model.Result
import app.backup.DriveSyncStatus
import java.io.File
import java.io.IOException

internal suspend fun DriveBackup.driveBackupCoroutine(): Result<DriveSyncStatus> {
    val signedInAccount = getSignedInAccount() ?: return Result.Error("drive_not_signed_in")
    val accessToken = getAccessToken(signedInAccount) ?: return Result.Error("drive_auth_failed")
    val backupFile = File(context.cacheDir, BACKUP_FILE_NAME)
    // Removes any leftover file so that the existence and length check after the export reflects
    // only this export.
    backupFile.delete()

    val exportResult = backupManager.exportBackup(Uri.fromFile(backupFile).toString())
    if (exportResult is Result.Error) {
        return Result.Error("drive_export_failed", exportResult.exception)
    }
    if (!backupFile.exists() || backupFile.length() == 0L) {
        return Result.Error("drive_export_failed")
    }

    val uploaded = try {
        uploadFile(backupFile, accessToken, "streamvault_backup.json")
    } catch (networkError: IOException) {
        return Result.Error("drive_network", networkError)
    } finally {
        backupFile.delete()
    }

    if (!uploaded) {
        return Result.Error("drive_network")
    }

    // Copies the current status with a new push time, writes it back to the flow and returns that
    // same value as the success result.
    return _driveFlow.value
        .copy(lastPushAtMs = System.currentTimeMillis())
        .also { _driveFlow.value = it }
        .let { status -> Result.Success(status) }
}

private const val BACKUP_FILE_NAME = "drive_sync_backup.json"
