package app.brarevel.recording2

import android.content.Intent
import android.util.Log

import app.brarevel.domain.model.Result

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException

import app.backup.DriveAccountState as AccountState
import app.backup.SignedIn
import app.backup.SignedOut
import app.backup.DriveAccount

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A null account or a missing Drive scope ends signed out with the same "drive_auth_failed" code,
 * so callers cannot tell these cases apart.
 */
private fun finishSignIn(
    account: GoogleSignInAccount?,
    driveAuth: DriveBackup,
    accountState: MutableStateFlow<AccountState>,
): Result<DriveAccount> {
    val email = account?.email
    val scopes = account?.grantedScopes
    Log.d("DriveSync", "account=$account email=$email grantedScopes=$scopes")
    if (account == null) {
        Log.w("DriveSync", "completeSignIn: account is null (user cancelled or sign-in failed silently)")
        accountState.value = SignedOut
        return Result.Error("drive_auth_failed")
    }
    val hasDrive = driveAuth.hasDriveScope(account)
    if (!hasDrive) {
        Log.w("DriveSync", "completeSignIn: drive.appdata scope NOT granted, grantedScopes=$scopes")
        accountState.value = SignedOut
        return Result.Error("drive_auth_failed")
    }
    val signedInAccount = DriveAccount(email = account.email, displayName = account.displayName)
    Log.d("DriveSync", "completeSignIn: SUCCESS for ${signedInAccount.email}")
    accountState.value = SignedIn(signedInAccount)
    return Result.Success(signedInAccount)
}

/**
 * Every path sets accountState before returning, so observers never stay in a stale state after a
 * sign-in attempt.
 */
internal suspend fun completeSignInContinuation(
    data: Any?,
    driveAuth: DriveBackup
): Result<DriveAccount> {
    val accountState = driveAuth._accountFlow
    try {
        // A non-Intent value becomes null and is still passed on; any exception from the task
        // lands in the catch blocks below.
        val intent = data as? Intent
        val intentExtras = intent?.extras
        Log.d("DriveSync", "completeSignIn intent=$intent extras=$intentExtras")
        val signInTask = GoogleSignIn.getSignedInAccountFromIntent(intent)
        val result = driveAuth.awaitTask(signInTask)
        return finishSignIn(result as GoogleSignInAccount?, driveAuth, accountState)
    } catch (e: ApiException) {
        Log.e("DriveSync", "completeSignIn: ApiException statusCode=${e.statusCode} message=${e.message}", e)
        accountState.value = SignedOut
        return Result.Error("drive_auth_failed", e)
    } catch (t: Throwable) {
        Log.e("DriveSync", "completeSignIn: Throwable", t)
        accountState.value = SignedOut
        return Result.Error("drive_auth_failed", t)
    }
}
