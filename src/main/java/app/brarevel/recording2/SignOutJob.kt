package app.brarevel.recording2

import app.brarevel.domain.model.Result
import app.backup.SignedOut as CredentialsSnapshot

suspend fun DriveBackup.signOut(): Result<Unit> = runCatching {
    val client = createSignInClient()
    awaitTask(client.signOut())
    // The account state is reset only after the sign-out task completes; any exception leaves it
    // unchanged and is reported as drive_auth_failed.
    _accountFlow.value = CredentialsSnapshot
}.fold(
    onSuccess = { Result.Success(Unit) },
    onFailure = { ex -> Result.Error("drive_auth_failed", ex) }
)
