/*
 * Exposes a single instance created during class initialization.
 */
package app.storage2;

public final class SharedInstanceHolder {
    public static final SharedInstanceHolder instance;

    static { instance = new SharedInstanceHolder(); }
}
