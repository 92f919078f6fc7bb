/*
 * Declares a final class with no members beyond the implicit default constructor.
 */
package app.brarevel.data.remote.stalker;

public final class StalkerEmptyHolder {
}
