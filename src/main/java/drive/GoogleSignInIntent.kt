package drive

import android.content.Intent

/** The sign-in activity's intent (DriveBackup.prepareSignIn, GoogleSignInIntentAction). */
data class GoogleSignInIntent(val intent: Intent)
