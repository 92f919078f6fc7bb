/*
 * A singleton key whose equality and hash ignore instance state, so any two ScopeSetKey objects
 * are treated alike.
 */
package app.auth;

import api.ParsedData;

import objects.ObjectEquality;

import java.util.Arrays;

public final class ScopeSetKey implements ParsedData {
    public static final ScopeSetKey INSTANCE = new ScopeSetKey();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ScopeSetKey)) {
            return false;
        }
        // Every argument pair is null, so the result is the same for any two instances and depends
        // only on ObjectEquality.matches.
        return ObjectEquality.matches(null, null) && ObjectEquality.matches(null, null) && ObjectEquality.matches(null, null) && ObjectEquality.matches(null, null) && ObjectEquality.matches(null, null);
    }

    @Override
    public final int hashCode() {
        // The array is built from constants, so every instance gets one and the same hash value.
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }
}
