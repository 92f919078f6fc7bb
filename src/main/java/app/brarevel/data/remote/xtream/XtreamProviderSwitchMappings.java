/*
 * Builds three ordinal-to-case tables, for ProviderType, LiveStreamFormatMode and ContentType,
 * once when the class loads, so a switch can index by a constant's ordinal and get a fixed case
 * number from 1 upward.
 */
package app.brarevel.data.remote.xtream;

import app.brarevel.domain.model.ContentType;
import app.brarevel.domain.model.LiveStreamFormatMode;
import app.brarevel.domain.model.ProviderType;

public abstract class XtreamProviderSwitchMappings {
    /**
     * Indexed by ProviderType ordinal: XTREAM_CODES gives 1, STALKER_PORTAL 2, M3U 3, JELLYFIN 4;
     * any other constant reads the default 0.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Indexed by LiveStreamFormatMode ordinal: AUTO 1, HLS 2, MPEG_TS 3.
     */
    public static final int[] $EnumSwitchMapping$1;
    /**
     * Indexed by ContentType ordinal: LIVE 1, MOVIE 2, SERIES_EPISODE 3; SERIES and any other
     * constant read 0 here.
     */
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] iArr = new int[ProviderType.values().length];
        // Each store sits in its own try, so a constant absent from the loaded enum leaves only
        // its own slot at 0 and the remaining entries are still filled.
        try {
            iArr[ProviderType.XTREAM_CODES.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ProviderType.STALKER_PORTAL.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ProviderType.M3U.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ProviderType.JELLYFIN.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $EnumSwitchMapping$0 = iArr;
        int[] iArr2 = new int[LiveStreamFormatMode.values().length];
        try {
            iArr2[LiveStreamFormatMode.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[LiveStreamFormatMode.HLS.ordinal()] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr2[LiveStreamFormatMode.MPEG_TS.ordinal()] = 3;
        } catch (NoSuchFieldError unused7) {
        }
        $EnumSwitchMapping$1 = iArr2;
        int[] iArr3 = new int[ContentType.values().length];
        try {
            iArr3[ContentType.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr3[ContentType.MOVIE.ordinal()] = 2;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr3[ContentType.SERIES_EPISODE.ordinal()] = 3;
        } catch (NoSuchFieldError unused10) {
        }
        $EnumSwitchMapping$2 = iArr3;
    }
}
