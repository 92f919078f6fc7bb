/*
 * Declares SourceMarker, an empty interface with no members for types to implement.
 */
package app.brarevel.sync;

public interface SourceMarker {
}
