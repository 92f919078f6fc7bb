/*
 * Builds at class load one table, indexed by StalkerLinkStrategy ordinal, that numbers eight link
 * strategies 1 to 8 in listing order and leaves any other slot 0. Each store is caught on its own,
 * so a strategy missing at run time loses only its own number.
 */
package app.brarevel.data.remote.stalker;

public abstract class StalkerLinkTypeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Example: DIRECT_URL reads 1, TEMP_LINK_NGINX 6 and TEMP_LINK_WOWZA 8.
        int[] linkTypes = new int[StalkerLinkStrategy.values().length];
        try {
            linkTypes[StalkerLinkStrategy.DIRECT_URL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[StalkerLinkStrategy.MULTI_CMD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[StalkerLinkStrategy.PLAY_LIVE_PORTAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[StalkerLinkStrategy.PLAY_MOVIE_PORTAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[StalkerLinkStrategy.LOCALHOST_CMD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[StalkerLinkStrategy.TEMP_LINK_NGINX.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[StalkerLinkStrategy.TEMP_LINK_FLUSSONIC.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[StalkerLinkStrategy.TEMP_LINK_WOWZA.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = linkTypes;
    }
}
