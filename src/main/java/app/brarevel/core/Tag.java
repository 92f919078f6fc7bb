/*
 * Marker interface with no members, usable only as a type.
 */
package app.brarevel.core;

public interface Tag {
}
