// A stand-in for Google Sign-In (play-services-auth is not served): no account is ever signed in, so DriveBackup stays in its signed-out state.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;
import java.util.Set;

/** A signed-in Google account; with no sign-in service none is ever made. */
public final class GoogleSignInAccount {
    private final String email;
    private final String displayName;
    private final Set<Scope> grantedScopes;

    private GoogleSignInAccount(String email, String displayName, Set<Scope> grantedScopes) {
        this.email = email;
        this.displayName = displayName;
        this.grantedScopes = grantedScopes;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }
}
