/*
 * Copies each Drive account emission into two state flows; an account that is not SignedIn gives a
 * null email and isDriveConnected false.
 */
package app.brarevel.ui4

import app.backup.SignedIn
import app.brarevel.recording2.DriveBackup
import kotlinx.coroutines.flow.update

suspend fun loadFirstFlow(holder: AppDependencies) {
    (holder.first as DriveBackup).accountFlow.collect { account ->
        val email = (account as? SignedIn)?.account?.email
        holder.scope.update { it.copy(driveAccountEmail = email, isDriveConnected = account is SignedIn) }
        holder.drive.update { it.copy(driveAuthState = account) }
    }
}
