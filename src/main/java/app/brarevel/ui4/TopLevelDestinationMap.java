/*
 * Builds a table when the class is initialised that gives each AppTopLevelDestination constant a
 * fixed case number by ordinal: HOME 1, LIVE_TV 2, MOVIES 3, SERIES 4, DOWNLOADS 5, GUIDE 6,
 * SEARCH 7, PLUGINS 8, SETTINGS 9.
 */
package app.brarevel.ui4;

import app.brarevel.domain.model.AppTopLevelDestination;

public abstract class TopLevelDestinationMap {
    public static final int[] $SwitchMap$app$brarevel$domain$model$AppTopLevelDestination;

    static {
        // Sized to values().length, so a constant without an entry keeps 0. A constant absent at
        // run time throws NoSuchFieldError inside its own try, leaving only its slot at 0, so
        // initialisation still completes.
        int[] destinationMap = new int[AppTopLevelDestination.values().length];
        try {
            destinationMap[AppTopLevelDestination.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            destinationMap[AppTopLevelDestination.LIVE_TV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            destinationMap[AppTopLevelDestination.MOVIES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            destinationMap[AppTopLevelDestination.SERIES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            destinationMap[AppTopLevelDestination.DOWNLOADS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            destinationMap[AppTopLevelDestination.GUIDE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            destinationMap[AppTopLevelDestination.SEARCH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            destinationMap[AppTopLevelDestination.PLUGINS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            destinationMap[AppTopLevelDestination.SETTINGS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$AppTopLevelDestination = destinationMap;
    }
}
