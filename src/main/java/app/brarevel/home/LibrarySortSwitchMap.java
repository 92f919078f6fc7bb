/*
 * Builds, once during class initialization, a table that turns a LibrarySortBy constant's ordinal
 * into a small case number for switch statements.
 */
package app.brarevel.home;

import app.brarevel.domain.model.LibraryFilterType;
import app.brarevel.domain.model.LibrarySortBy;

public abstract class LibrarySortSwitchMap {
    /**
     * Indexed by LibrarySortBy ordinal: LIBRARY maps to 1, TITLE to 2, RELEASE to 3, UPDATED to 4,
     * RATING to 5 and WATCH_COUNT to 6. Any other constant keeps 0, which matches no case.
     */
    public static final int[] $SwitchMap$app$brarevel$home$LibraryFilter;

    static {
        int[] filterMap = new int[LibraryFilterType.values().length];
        try {
            LibraryFilterType filter = LibraryFilterType.FAVORITES;
            filterMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LibraryFilterType filter = LibraryFilterType.FAVORITES;
            filterMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LibraryFilterType filter = LibraryFilterType.FAVORITES;
            filterMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LibraryFilterType filter = LibraryFilterType.FAVORITES;
            filterMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Sized from LibrarySortBy.values(), so every ordinal has a slot, including constants not
        // named below.
        int[] sortMap = new int[LibrarySortBy.values().length];
        // Each assignment has its own try, so a constant absent at run time, which raises
        // NoSuchFieldError, leaves only that slot at 0 while the rest are still filled.
        try {
            sortMap[LibrarySortBy.LIBRARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sortMap[LibrarySortBy.TITLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sortMap[LibrarySortBy.RELEASE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sortMap[LibrarySortBy.UPDATED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sortMap[LibrarySortBy.RATING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sortMap[LibrarySortBy.WATCH_COUNT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$home$LibraryFilter = sortMap;
    }
}
