/*
 * Builds, once at class load, a table from each AppHomeDashboardShelf ordinal to a fixed case
 * number from 1 to 12. Switches on a shelf index this array, so their case numbers hold even if
 * the enum's order changes. Constants not listed keep the default 0, which matches no case.
 */
package app.brarevel.dashboard;

import app.brarevel.domain.model.AppHomeDashboardShelf;

// Ordinal lookup table for switches over AppHomeDashboardShelf.
public abstract class DashboardShelfOrdinalMap {
    public static final int[] $SwitchMap$app$brarevel$domain$model$AppHomeDashboardShelf;

    static {
        // Sized from values() at run time, so every ordinal of the loaded enum has a slot even if
        // constants were added.
        final int[] array = new int[AppHomeDashboardShelf.values().length];
        try {
            // Each assignment is guarded by NoSuchFieldError, so a constant missing at run time
            // leaves its slot at 0 instead of failing class initialisation. Numbers run from
            // FAVORITE_CHANNELS at 1 to RECOMMENDED_MOVIES at 12.
            array[AppHomeDashboardShelf.FAVORITE_CHANNELS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            array[AppHomeDashboardShelf.RECENT_CHANNELS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            array[AppHomeDashboardShelf.LIVE_SHORTCUTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            array[AppHomeDashboardShelf.CONTINUE_WATCHING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            array[AppHomeDashboardShelf.RECENT_MOVIES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            array[AppHomeDashboardShelf.RECENT_SERIES.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            array[AppHomeDashboardShelf.FAVORITE_MOVIES.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            array[AppHomeDashboardShelf.FAVORITE_SERIES.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            array[AppHomeDashboardShelf.CONTINUE_WATCHING_MOVIES.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            array[AppHomeDashboardShelf.CONTINUE_WATCHING_SERIES.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            array[AppHomeDashboardShelf.TOP_RATED_MOVIES.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            array[AppHomeDashboardShelf.RECOMMENDED_MOVIES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // The table is published only after all twelve slots are filled.
        $SwitchMap$app$brarevel$domain$model$AppHomeDashboardShelf = array;
    }
}
