// A stand-in for Google Sign-In (play-services-auth is not served): no account is ever signed in, so DriveBackup stays in its signed-out state.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The device's stored sign-in; without the sign-in service nothing is ever stored. */
public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    /** The account signed in last, or null when none is: always null here. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    /**
     * The account the sign-in activity returned in [data]. Without the sign-in service no activity
     * signs anyone in, so the task fails as a failed sign-in (status 12500, SIGN_IN_FAILED).
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Tasks.forException(new ApiException(12500, "Google Sign-In is not available"));
    }
}
