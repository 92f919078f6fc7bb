/*
 * Stateless singleton marker, compared by identity through its shared instance.
 */
package app.brarevel.core;

public final class NullMarker {
    public static final NullMarker instance = new NullMarker();
}
