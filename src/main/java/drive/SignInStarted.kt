package drive

import app.backup.DriveAccountState

/** A Drive sign-in is under way: its activity's intent was built (GoogleSignInIntentAction). */
data object SignInStarted : DriveAccountState()
