/*
 * Builds a table, once when the class loads, from AppHomeDashboardShelf ordinals to case numbers 1
 * to 12 for switches over shelves. It numbers FAVORITE_CHANNELS, RECENT_CHANNELS and
 * LIVE_SHORTCUTS as 1, 2 and 3, an order that differs from EnumSwitchMappings for those three
 * shelves.
 */
package app.brarevel.dashboard;

import app.brarevel.domain.model.AppHomeDashboardShelf;

public abstract class ShelfOrdinalMapping {
    /**
     * Any constant not assigned below keeps 0, which matches no numbered case. Example:
     * LIVE_SHORTCUTS reads as 3 here but as 1 in EnumSwitchMappings, and the other nine shelves
     * carry the same numbers in both tables.
     */
    public static final int[] $SwitchMap$app$brarevel$domain$model$AppHomeDashboardShelf;

    static {
        int[] iArr = new int[AppHomeDashboardShelf.values().length];
        // Each entry has its own try, so a constant missing at run time raises NoSuchFieldError
        // only for that entry. The slot stays 0 and the later entries are still set.
        try {
            iArr[AppHomeDashboardShelf.FAVORITE_CHANNELS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AppHomeDashboardShelf.RECENT_CHANNELS.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AppHomeDashboardShelf.LIVE_SHORTCUTS.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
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
        $SwitchMap$app$brarevel$domain$model$AppHomeDashboardShelf = iArr;
    }
}
