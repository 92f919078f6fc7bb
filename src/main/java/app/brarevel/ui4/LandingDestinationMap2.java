/*
 * Builds a table that turns each AppLandingDestination into a switch case number by ordinal,
 * numbering HOME through SETTINGS from 1 to 10 in the order listed.
 */
package app.brarevel.ui4;

import app.brarevel.domain.model.AppLandingDestination;

public abstract class LandingDestinationMap2 {
    public static final int[] $SwitchMap$app$brarevel$domain$model$AppLandingDestination;

    static {
        // Sizing the array from values().length keeps every ordinal in range; any slot not
        // assigned below stays 0, which no case uses.
        int[] iArr = new int[AppLandingDestination.values().length];
        // Each assignment sits in its own try, so a constant absent at run time throws
        // NoSuchFieldError, is skipped, and the rest of the table is still filled.
        try {
            iArr[AppLandingDestination.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AppLandingDestination.LIVE_TV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AppLandingDestination.FIRST_FAVORITE_LIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AppLandingDestination.LAST_WATCHED_LIVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AppLandingDestination.MOVIES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AppLandingDestination.SERIES.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AppLandingDestination.GUIDE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AppLandingDestination.DOWNLOADS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AppLandingDestination.PLUGINS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AppLandingDestination.SETTINGS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$AppLandingDestination = iArr;
    }
}
