/*
 * Mutable single-value holder used as a map key; with no equals or hashCode overrides, map lookups
 * match by instance identity.
 */
package app.brarevel.core;

public final class KeyWrapper {
    public Object value;

    public KeyWrapper(Object value) {
        this.value = value;
    }
}
