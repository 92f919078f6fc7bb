/*
 * Lists four authentication strategies and keeps them in an EnumEntries list built from values().
 */
package app.brarevel.data.remote.stalker;



import kotlin.enums.EnumEntries;

public enum StalkerAuthStrategy {
    AUTO,
    MAC_ONLY,
    MAC_WITH_ACCOUNT_INFO,
    MAC_WITH_MODULES;

    private static final EnumEntries<StalkerAuthStrategy> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
