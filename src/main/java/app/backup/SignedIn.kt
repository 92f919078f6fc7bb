/*
 * DriveAccountState variant for the signed-in case, carrying the DriveAccount.
 */
package app.backup

data class SignedIn(
    val account: DriveAccount,
) : DriveAccountState()
