/*
 * Builds lookup tables once, when the class is initialised, that turn enum constants into fixed
 * case numbers. Each table is an int array indexed by a constant's ordinal, so a switch can read
 * array[value.ordinal()] to get that constant's number. Seven tables are published as static final
 * fields: landing destination, VOD HTTP protocol, playback buffer, timeshift backend, live stream
 * format, external playback and, under the ReleaseChannel field, time format. Because the numbers
 * are keyed by constant rather than by position, reordering an enum's declarations does not change
 * which number a constant gets.
 */
package app.brarevel.ui4;

import app.brarevel.domain.model.AppLandingDestination;
import app.brarevel.domain.model.AppTimeFormat;
import app.brarevel.domain.model.ExternalPlaybackMode;
import app.brarevel.domain.model.LiveStreamFormatMode;
import app.brarevel.domain.model.PlaybackBufferMode;
import app.brarevel.domain.model.TimeshiftBackendPreference;
import app.brarevel.domain.model.VodHttpProtocolMode;
import security.SignatureCheck;

public abstract class LandingDestinationMap {
    public static final int[] $SwitchMap$app$brarevel$domain$model$AppLandingDestination;
    public static final int[] $SwitchMap$releases$ReleaseChannel;
    public static final int[] $SwitchMap$app$brarevel$domain$model$VodHttpProtocolMode;
    public static final int[] $SwitchMap$app$brarevel$domain$model$PlaybackBufferMode;
    public static final int[] $SwitchMap$app$brarevel$domain$model$TimeshiftBackendPreference;
    public static final int[] $SwitchMap$app$brarevel$domain$model$LiveStreamFormatMode;
    public static final int[] $SwitchMap$app$brarevel$domain$model$ExternalPlaybackMode;

    static {
        // Sized from values().length so every ordinal has a slot; a constant not assigned below
        // keeps the default 0, and numbering here starts at 1, so 0 is never one of the case
        // numbers.
        int[] landingMap = new int[AppLandingDestination.values().length];
        // Each assignment sits in its own try, so a constant missing at run time throws
        // NoSuchFieldError, leaves only that slot at 0, and lets the remaining entries and the
        // class still initialise.
        try {
            // Example: if HOME has ordinal 4, then landingMap[4] = 1, wherever HOME is declared.
            landingMap[AppLandingDestination.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            landingMap[AppLandingDestination.LIVE_TV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            landingMap[AppLandingDestination.FIRST_FAVORITE_LIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            landingMap[AppLandingDestination.LAST_WATCHED_LIVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            landingMap[AppLandingDestination.MOVIES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            landingMap[AppLandingDestination.SERIES.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            landingMap[AppLandingDestination.GUIDE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            landingMap[AppLandingDestination.DOWNLOADS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            landingMap[AppLandingDestination.PLUGINS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            landingMap[AppLandingDestination.SETTINGS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after all ten entries are written, so it always holds the
        // finished table.
        $SwitchMap$app$brarevel$domain$model$AppLandingDestination = landingMap;
        int[] channelMap = new int[SignatureCheck.values().length];
        try {
            channelMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SignatureCheck channel = SignatureCheck.OFFICIAL;
            channelMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SignatureCheck channel = SignatureCheck.OFFICIAL;
            channelMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Time formats are numbered SYSTEM 1, TWELVE_HOUR 2 and TWENTY_FOUR_HOUR 3; this array is
        // the one stored in $SwitchMap$releases$ReleaseChannel.
        int[] timeFormatMap = new int[AppTimeFormat.values().length];
        try {
            timeFormatMap[AppTimeFormat.SYSTEM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            timeFormatMap[AppTimeFormat.TWELVE_HOUR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            timeFormatMap[AppTimeFormat.TWENTY_FOUR_HOUR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$releases$ReleaseChannel = timeFormatMap;
        // Only two protocol modes are numbered, COMPATIBILITY_HTTP1 1 and AUTO 2; any further
        // VodHttpProtocolMode constant maps to 0.
        int[] protocolMap = new int[VodHttpProtocolMode.values().length];
        try {
            protocolMap[VodHttpProtocolMode.COMPATIBILITY_HTTP1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protocolMap[VodHttpProtocolMode.AUTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$VodHttpProtocolMode = protocolMap;
        // Buffer modes run AUTO 1, SMALL 2, MEDIUM 3 and LARGE 4.
        int[] bufferMap = new int[PlaybackBufferMode.values().length];
        try {
            bufferMap[PlaybackBufferMode.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            bufferMap[PlaybackBufferMode.SMALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            bufferMap[PlaybackBufferMode.MEDIUM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            bufferMap[PlaybackBufferMode.LARGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$PlaybackBufferMode = bufferMap;
        // Timeshift backends are numbered AUTOMATIC 1, STORAGE 2 and MEMORY 3.
        int[] timeshiftMap = new int[TimeshiftBackendPreference.values().length];
        try {
            timeshiftMap[TimeshiftBackendPreference.AUTOMATIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            timeshiftMap[TimeshiftBackendPreference.STORAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            timeshiftMap[TimeshiftBackendPreference.MEMORY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$TimeshiftBackendPreference = timeshiftMap;
        // Live stream formats are numbered AUTO 1, HLS 2 and MPEG_TS 3.
        int[] formatMap = new int[LiveStreamFormatMode.values().length];
        try {
            formatMap[LiveStreamFormatMode.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            formatMap[LiveStreamFormatMode.HLS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            formatMap[LiveStreamFormatMode.MPEG_TS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$LiveStreamFormatMode = formatMap;
        // External playback modes are numbered INTERNAL_PLAYER 1, ASK_EVERY_TIME 2 and
        // EXTERNAL_PLAYER 3; as in every table here, unlisted constants stay at 0.
        int[] externalMap = new int[ExternalPlaybackMode.values().length];
        try {
            externalMap[ExternalPlaybackMode.INTERNAL_PLAYER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            externalMap[ExternalPlaybackMode.ASK_EVERY_TIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            externalMap[ExternalPlaybackMode.EXTERNAL_PLAYER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$ExternalPlaybackMode = externalMap;
    }
}
