/*
 * Builds two ordinal-to-case tables once at class load: XtreamStreamType LIVE, MOVIE and SERIES
 * map to 1 to 3, and ContentType LIVE, MOVIE, SERIES_EPISODE and SERIES map to 1 to 4.
 */
package app.brarevel.data.remote.xtream;

import app.brarevel.domain.model.ContentType;

public abstract class XtreamTypeSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Unlike the ContentType table in XtreamProviderSwitchMappings, SERIES gets its own case 4
     * here instead of 0.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] iArr = new int[XtreamStreamType.values().length];
        // A constant missing from the loaded enum leaves only its own slot at 0.
        try {
            iArr[XtreamStreamType.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[XtreamStreamType.MOVIE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[XtreamStreamType.SERIES.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$0 = iArr;
        int[] iArr2 = new int[ContentType.values().length];
        try {
            iArr2[ContentType.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr2[ContentType.MOVIE.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[ContentType.SERIES_EPISODE.ordinal()] = 3;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr2[ContentType.SERIES.ordinal()] = 4;
        } catch (NoSuchFieldError unused7) {
        }
        $EnumSwitchMapping$1 = iArr2;
    }
}
