/*
 * Fills three lookup tables, indexed by the ordinals of ProviderType, LibrarySortBy and
 * LibraryFilterType, when the class is first initialized. Each entry is a case number starting at
 * 1 and following the order of the stores below, independent of where the constant sits in its
 * enum. Unlisted constants read as 0, outside the numbered range. Every store is guarded on its
 * own, so a constant missing at run time raises a NoSuchFieldError that is swallowed, leaving that
 * one slot at 0.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.LibraryFilterType;
import app.brarevel.domain.model.LibrarySortBy;
import app.brarevel.domain.model.ProviderType;

// Ordinal lookup tables backing switch statements over provider and library browse enums.
public abstract class LibrarySwitchMaps {
    public static final int[] $SwitchMap$app$brarevel$domain$model$ProviderType;
    public static final int[] $SwitchMap$app$brarevel$domain$model$LibrarySortBy;
    public static final int[] $SwitchMap$app$brarevel$domain$model$LibraryFilterType;

    static {
        // The array length follows the enum, so a new ProviderType constant reads 0 here until it
        // gets its own store.
        int[] providerTypes = new int[ProviderType.values().length];
        try {
            providerTypes[ProviderType.XTREAM_CODES.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            providerTypes[ProviderType.STALKER_PORTAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            providerTypes[ProviderType.M3U.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            providerTypes[ProviderType.JELLYFIN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$brarevel$domain$model$ProviderType = providerTypes;

        // LIBRARY through WATCH_COUNT get 1 to 6; for example, if TITLE had ordinal 4,
        // sortOrders[4] would be 2.
        int[] sortOrders = new int[LibrarySortBy.values().length];
        try {
            sortOrders[LibrarySortBy.LIBRARY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sortOrders[LibrarySortBy.TITLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sortOrders[LibrarySortBy.RELEASE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sortOrders[LibrarySortBy.UPDATED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sortOrders[LibrarySortBy.RATING.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sortOrders[LibrarySortBy.WATCH_COUNT.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$brarevel$domain$model$LibrarySortBy = sortOrders;

        // The six filters get 1 to 6, and each write lands inside the array because any ordinal is
        // smaller than values().length.
        int[] filterTypes = new int[LibraryFilterType.values().length];
        try {
            filterTypes[LibraryFilterType.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            filterTypes[LibraryFilterType.FAVORITES.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            filterTypes[LibraryFilterType.IN_PROGRESS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            filterTypes[LibraryFilterType.UNWATCHED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            filterTypes[LibraryFilterType.TOP_RATED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            filterTypes[LibraryFilterType.RECENTLY_UPDATED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$brarevel$domain$model$LibraryFilterType = filterTypes;
    }
}
