// A stand-in for Google Sign-In (play-services-auth is not served): no account is ever signed in, so DriveBackup stays in its signed-out state.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

/** The device's stored sign-in; without the sign-in service nothing is ever stored. */
public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    /** The account signed in last, or null when none is: always null here. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }
}
