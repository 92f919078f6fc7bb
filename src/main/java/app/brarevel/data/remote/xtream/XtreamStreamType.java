/*
 * Lists the three stream kinds, each paired with a lowercase path segment string that
 * getPathSegment returns, such as "movie" for MOVIE.
 */
package app.brarevel.data.remote.xtream;


public enum XtreamStreamType {
    LIVE("live"),
    MOVIE("movie"),
    SERIES("series");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String pathSegment;

    XtreamStreamType(String str) {
        this.pathSegment = str;
    }

    public final String getPathSegment() {
        return this.pathSegment;
    }
}
