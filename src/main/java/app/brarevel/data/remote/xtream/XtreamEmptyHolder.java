/*
 * Declares a final class with no fields, methods or explicit constructor.
 */
package app.brarevel.data.remote.xtream;

public final class XtreamEmptyHolder {
}
