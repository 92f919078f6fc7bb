/*
 * Holds one shared AppDatabase built with argument 4, and builds two Scope values on class load.
 */
package app.auth;

import data.AppDatabase;

import com.google.android.gms.common.api.Scope;

public abstract class GoogleSignInScopes {
    public static final AppDatabase scopeCache = new AppDatabase(4);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
