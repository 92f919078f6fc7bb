/*
 * Stateless singleton marker; use the shared instance and compare it by identity.
 */
package app.brarevel.core;

public final class EmptyMarker {
    public static final EmptyMarker instance = new EmptyMarker();
}
