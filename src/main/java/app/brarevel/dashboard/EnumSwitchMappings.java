/*
 * Builds a table, once when the class loads, from AppHomeDashboardShelf ordinals to case numbers 1
 * through 12, and publishes it for switches over shelves. Its numbering starts with
 * LIVE_SHORTCUTS, FAVORITE_CHANNELS and RECENT_CHANNELS as 1, 2 and 3. ShelfOrdinalMapping instead
 * begins with FAVORITE_CHANNELS, so a case number only means something against the table it came
 * from.
 */
package app.brarevel.dashboard;

import app.brarevel.domain.model.AppHomeDashboardShelf;
import app.brarevel.domain.model.ProviderStatus;
import app.brarevel.domain.model.ProviderType;

public abstract class EnumSwitchMappings {
    /**
     * Indexed by ordinal() and holding the case number. Any constant not assigned below keeps the
     * array default 0, which matches no numbered case.
     */
    public static final int[] $SwitchMap$app$brarevel$domain$model$AppHomeDashboardShelf;

    static {
        // Sizing from values().length gives one slot per constant present at run time, so a
        // constant added later gets a 0 slot rather than an out-of-range index.
        int[] iArr = new int[AppHomeDashboardShelf.values().length];
        // Each assignment has its own try. A named constant that is absent at run time raises
        // NoSuchFieldError for that entry only; the error is swallowed, the slot stays 0, and the
        // remaining entries are still filled.
        try {
            iArr[AppHomeDashboardShelf.LIVE_SHORTCUTS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AppHomeDashboardShelf.FAVORITE_CHANNELS.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AppHomeDashboardShelf.RECENT_CHANNELS.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Worked example: CONTINUE_WATCHING maps to 4, so a switch that reads this table at
            // CONTINUE_WATCHING.ordinal() takes its case 4.
            iArr[AppHomeDashboardShelf.CONTINUE_WATCHING.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AppHomeDashboardShelf.RECENT_MOVIES.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AppHomeDashboardShelf.RECENT_SERIES.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AppHomeDashboardShelf.FAVORITE_MOVIES.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AppHomeDashboardShelf.FAVORITE_SERIES.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AppHomeDashboardShelf.CONTINUE_WATCHING_MOVIES.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AppHomeDashboardShelf.CONTINUE_WATCHING_SERIES.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AppHomeDashboardShelf.TOP_RATED_MOVIES.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AppHomeDashboardShelf.RECOMMENDED_MOVIES.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        // Assigned only after every entry is written, and JVM class initialisation completes
        // before other code sees the field, so readers get the finished table.
        $SwitchMap$app$brarevel$domain$model$AppHomeDashboardShelf = iArr;
        int[] groupModeMap = new int[LiveShortcutType.values().length];
        try {
            groupModeMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            LiveShortcutType groupMode = LiveShortcutType.LAST_GROUP;
            groupModeMap[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            LiveShortcutType groupMode = LiveShortcutType.LAST_GROUP;
            groupModeMap[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            LiveShortcutType groupMode = LiveShortcutType.LAST_GROUP;
            groupModeMap[3] = 4;
        } catch (NoSuchFieldError unused) {
        }
        int[] statusMap = new int[ProviderStatus.values().length];
        try {
            statusMap[ProviderStatus.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            statusMap[ProviderStatus.PARTIAL.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            statusMap[ProviderStatus.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            statusMap[ProviderStatus.EXPIRED.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            statusMap[ProviderStatus.DISABLED.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            statusMap[ProviderStatus.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        int[] typeMap = new int[ProviderType.values().length];
        try {
            typeMap[ProviderType.XTREAM_CODES.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            typeMap[ProviderType.M3U.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            typeMap[ProviderType.STALKER_PORTAL.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            typeMap[ProviderType.JELLYFIN.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
    }
}
