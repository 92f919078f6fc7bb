/*
 * Builds, once at class initialization, a table that maps each LibrarySortBy constant's ordinal to
 * a case number from 1 to 6. The table is published as $EnumSwitchMapping$0 for switching on a
 * sort order by its position.
 */
package app.brarevel.series;

import app.brarevel.domain.model.LibraryFilterType;
import app.brarevel.domain.model.LibrarySortBy;

public abstract class SortByMappings {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] tabMapping = new int[LibraryFilterType.values().length];
        try {
            LibraryFilterType tab = LibraryFilterType.FAVORITES;
            tabMapping[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            LibraryFilterType tab = LibraryFilterType.FAVORITES;
            tabMapping[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            LibraryFilterType tab = LibraryFilterType.FAVORITES;
            tabMapping[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            LibraryFilterType tab = LibraryFilterType.FAVORITES;
            tabMapping[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        // The table is sized by the enum's constant count when it runs, and any constant not
        // listed keeps 0.
        int[] iArr = new int[LibrarySortBy.values().length];
        // Each lookup is wrapped in a NoSuchFieldError catch, so a constant missing at run time
        // leaves its slot at 0 instead of failing class initialization.
        try {
            iArr[LibrarySortBy.LIBRARY.ordinal()] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[LibrarySortBy.TITLE.ordinal()] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[LibrarySortBy.RELEASE.ordinal()] = 3;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[LibrarySortBy.UPDATED.ordinal()] = 4;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[LibrarySortBy.RATING.ordinal()] = 5;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr[LibrarySortBy.WATCH_COUNT.ordinal()] = 6;
        } catch (NoSuchFieldError unused10) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
