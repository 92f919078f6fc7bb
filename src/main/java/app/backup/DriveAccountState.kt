package app.backup

/**
 * Google Drive sign-in state of the backup; [SignedIn] carries the account.
 */
abstract class DriveAccountState

/** No Drive account is signed in. */
data object SignedOut : DriveAccountState()
