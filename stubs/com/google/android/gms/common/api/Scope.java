// A stand-in for Google Sign-In (play-services-base's Scope, not served): no account is ever signed in, so DriveBackup stays in its signed-out state.
package com.google.android.gms.common.api;

/** An OAuth scope, equal to another scope of the same URI. */
public final class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    public String getScopeUri() {
        return scopeUri;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && scopeUri.equals(((Scope) other).scopeUri);
    }

    @Override
    public int hashCode() {
        return scopeUri.hashCode();
    }

    @Override
    public String toString() {
        return scopeUri;
    }
}
