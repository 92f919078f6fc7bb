/*
 * Builds at class load a table indexed by ContentType ordinal that gives MOVIE the number 1 and
 * SERIES 2, leaving every other content type, such as LIVE, at 0.
 */
package app.brarevel.data.remote.stalker;

import app.brarevel.domain.model.ContentType;

public abstract class StalkerMovieSeriesMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] contentTypes = new int[ContentType.values().length];
        try {
            contentTypes[ContentType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ContentType.SERIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = contentTypes;
    }
}
