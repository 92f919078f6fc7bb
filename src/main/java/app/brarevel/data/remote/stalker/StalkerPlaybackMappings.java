/*
 * Builds two ordinal-indexed tables at class load, one numbering StalkerLinkStrategy constants and
 * one numbering StalkerPlaybackBackendHint constants. In each, the listed constants get 1, 2, 3
 * and upward in listing order and any other slot stays 0. A constant missing at run time throws
 * NoSuchFieldError on its own store, and the matching catch absorbs it, so that slot stays 0.
 */
package app.brarevel.data.remote.stalker;

import app.brarevel.domain.model.StalkerPlaybackBackendHint;

public abstract class StalkerPlaybackMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The order here differs from StalkerLinkTypeMappings, so a strategy's number depends on
        // the table: DIRECT_URL is 6 here but 1 there, and MULTI_CMD is 8 here but 2 there. A
        // number taken from one table must not be read against the other.
        int[] linkTypes = new int[StalkerLinkStrategy.values().length];
        try {
            linkTypes[StalkerLinkStrategy.TEMP_LINK_FLUSSONIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[StalkerLinkStrategy.TEMP_LINK_WOWZA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[StalkerLinkStrategy.TEMP_LINK_NGINX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[StalkerLinkStrategy.PLAY_LIVE_PORTAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[StalkerLinkStrategy.PLAY_MOVIE_PORTAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[StalkerLinkStrategy.DIRECT_URL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[StalkerLinkStrategy.LOCALHOST_CMD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[StalkerLinkStrategy.MULTI_CMD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = linkTypes;
        // DIRECT 1, PLAY_LIVE 2, PLAY_MOVIE 3, TEMP_LINK 4, TEMP_LINK_STRICT 5, AUTO 6; a hint not
        // listed reads 0.
        int[] backendHints = new int[StalkerPlaybackBackendHint.values().length];
        try {
            backendHints[StalkerPlaybackBackendHint.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            backendHints[StalkerPlaybackBackendHint.PLAY_LIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            backendHints[StalkerPlaybackBackendHint.PLAY_MOVIE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            backendHints[StalkerPlaybackBackendHint.TEMP_LINK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            backendHints[StalkerPlaybackBackendHint.TEMP_LINK_STRICT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            backendHints[StalkerPlaybackBackendHint.AUTO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = backendHints;
    }
}
