// A stand-in for Google Sign-In (play-services-auth is not served): no account is ever signed in, so DriveBackup stays in its signed-out state.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The sign-in client for a set of options. */
public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * The intent of the sign-in activity: the Play services sign-in action, which no activity answers
     * without the service (a launch fails and the caller stays signed out).
     */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms");
    }

    /** Signs the account out of the app: with none ever signed in, a task that has already succeeded. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
