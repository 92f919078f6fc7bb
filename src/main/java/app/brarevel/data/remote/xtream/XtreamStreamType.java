package app.brarevel.data.remote.xtream;

import app.playback.H1_2;

public enum XtreamStreamType {
    LIVE("live"),
    MOVIE("movie"),
    SERIES("series");

    /**
     * Switch code must use pathSegment, not ordinal, when building request paths.
     */
    private static final T7.a_2 $ENTRIES = H1_2.p(values());
    private final String pathSegment;

    XtreamStreamType(String str) {
        this.pathSegment = str;
    }

    public final String getPathSegment() {
        return this.pathSegment;
    }
}
