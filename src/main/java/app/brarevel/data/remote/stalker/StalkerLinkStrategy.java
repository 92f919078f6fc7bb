/*
 * Declares eight constants with no fields; entries exposes them as a read-only list in declaration
 * order.
 */
package app.brarevel.data.remote.stalker;


public enum StalkerLinkStrategy {
    DIRECT_URL,
    LOCALHOST_CMD,
    PLAY_LIVE_PORTAL,
    PLAY_MOVIE_PORTAL,
    TEMP_LINK_NGINX,
    TEMP_LINK_FLUSSONIC,
    TEMP_LINK_WOWZA,
    MULTI_CMD;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
