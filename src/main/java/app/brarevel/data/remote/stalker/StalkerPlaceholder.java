/*
 * Declares an empty final class with no fields or methods.
 */
package app.brarevel.data.remote.stalker;

public final class StalkerPlaceholder {

}
