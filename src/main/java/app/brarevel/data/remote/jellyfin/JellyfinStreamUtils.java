/*
 * Declares an empty final class with no fields or methods.
 */
package app.brarevel.data.remote.jellyfin;

public final class JellyfinStreamUtils {

}
