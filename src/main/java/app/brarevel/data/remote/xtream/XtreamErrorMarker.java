/*
 * Empty marker interface; implementing it adds no members or behaviour.
 */
package app.brarevel.data.remote.xtream;

public interface XtreamErrorMarker {
}
