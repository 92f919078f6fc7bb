/*
 * Fills three ordinal-indexed lookup tables at class load, for ContentType, StalkerContentPath and
 * StalkerCookieMode, giving each listed constant a number from 1 upward and leaving every other
 * slot 0. A constant missing at run time is skipped through its own NoSuchFieldError catch.
 */
package app.brarevel.data.remote.stalker;

import app.brarevel.domain.model.ContentType;
import app.brarevel.domain.model.StalkerCookieMode;

public abstract class StalkerContentTypeMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // SERIES_EPISODE 1, LIVE 2, MOVIE 3, SERIES 4, so a MOVIE lookup yields 3.
        int[] contentTypes = new int[ContentType.values().length];
        try {
            contentTypes[ContentType.SERIES_EPISODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ContentType.LIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ContentType.MOVIE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ContentType.SERIES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = contentTypes;
        // Only ARCHIVE gets 1; every other path, such as LIVE, reads 0.
        int[] streamKinds = new int[StalkerContentPath.values().length];
        try {
            streamKinds[StalkerContentPath.ARCHIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = streamKinds;
        // NONE 1 and CREATE_LINK 2; any other cookie mode reads 0.
        int[] cookieModes = new int[StalkerCookieMode.values().length];
        try {
            cookieModes[StalkerCookieMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cookieModes[StalkerCookieMode.CREATE_LINK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = cookieModes;
    }
}
