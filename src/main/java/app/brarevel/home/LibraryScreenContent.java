/*
 * Composable content lambda that captures the library screen's state, filter, sort and query, ten
 * one-argument and seven no-argument callbacks, and a focus requester. On each call it forwards
 * all of them, with the composer, to LanguageOption.render. The mode picks a switch case, but all
 * three cases make the same call with the same arguments. All three pass flags computed from the
 * fixed constant 805306369 rather than from the caller's int. Every field is final, so repeated
 * recompositions render from the same captured references.
 */
package app.brarevel.home;

import M7.Unit;
import app.brarevel.domain.model.LibraryFilterType;
import app.brarevel.domain.model.LibrarySortBy;
import b8.Function0;
import b8.Function1;
import b8.Function2;
import d0.Composer;
import d0.r_2;
import w0.y_2;

public final class LibraryScreenContent implements Function2 {
    /**
     * Selects the switch case in invoke; it comes from the constructor's last argument.
     */
    public final int mode;
    /**
     * This reference is fixed for the instance's life; rendering a different state needs a new
     * LibraryScreenContent.
     */
    public final LibraryUiState state;
    public final LibraryFilterType filterType;
    /**
     * The ten Function1 fields take, in order, constructor arguments three and five and seven
     * through fourteen.
     */
    public final Function1 onFilterSelected;
    public final LibrarySortBy sortBy;
    public final Function1 onSortSelected;
    /**
     * Passed to render as its sixth argument, between the sort callback and onMovieClick.
     */
    public final String query;
    public final Function1 onMovieClick;
    public final Function1 onMovieFavoriteToggle;
    public final Function1 onSeriesClick;
    public final Function1 onSeriesFavoriteToggle;
    public final Function1 onLoadMore;
    public final Function1 onProviderSelected;
    public final Function1 onQueryChanged;
    public final Function1 onTitleChanged;
    /**
     * The seven Function0 fields map by position from voidAction through voidAction7, constructor
     * arguments fifteen to twenty-one. Because they share one type, swapping two at a call site
     * still compiles but wires the wrong handler.
     */
    public final Function0 onRefresh;
    public final Function0 onBack;
    public final Function0 onScrollTop;
    public final Function0 onDismiss;
    public final Function0 onClearFilters;
    public final Function0 onOpenSettings;
    public final Function0 onSearchClick;
    /**
     * Forwarded as render's twenty-second argument, just before the composer.
     */
    public final y_2 focusRequester;

    /**
     * Every argument is stored by position, and the last one becomes mode.
     */
    public LibraryScreenContent(LibraryUiState libraryUiState, LibraryFilterType libraryFilterType, Function1 function1, LibrarySortBy librarySortBy, Function1 function12, String str, Function1 function13, Function1 function14, Function1 function15, Function1 function16, Function1 function17, Function1 function18, Function1 function19, Function1 function110, Function0 voidAction, Function0 voidAction2, Function0 voidAction3, Function0 voidAction4, Function0 voidAction5, Function0 voidAction6, Function0 voidAction7, y_2 focusRequester, int i, int i2) {
        this.mode = i2;
        this.state = libraryUiState;
        this.filterType = libraryFilterType;
        this.onFilterSelected = function1;
        this.sortBy = librarySortBy;
        this.onSortSelected = function12;
        this.query = str;
        this.onMovieClick = function13;
        this.onMovieFavoriteToggle = function14;
        this.onSeriesClick = function15;
        this.onSeriesFavoriteToggle = function16;
        this.onLoadMore = function17;
        this.onProviderSelected = function18;
        this.onQueryChanged = function19;
        this.onTitleChanged = function110;
        this.onRefresh = voidAction;
        this.onBack = voidAction2;
        this.onScrollTop = voidAction3;
        this.onDismiss = voidAction4;
        this.onClearFilters = voidAction5;
        this.onOpenSettings = voidAction6;
        this.onSearchClick = voidAction7;
        this.focusRequester = focusRequester;
    }

    /**
     * Called with a composer and an int. obj must be a Composer and obj2 a Number, or a cast
     * throws ClassCastException before anything renders; the int's value does not reach render.
     */
    @Override // b8.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                ((Number) obj2).intValue();
                // The flags come from a constant, so every recomposition passes render the same
                // value whatever int it received.
                int updateChangedFlags = r_2.K(805306369);
                LibraryUiState libraryUiState = this.state;
                LibraryFilterType libraryFilterType = this.filterType;
                Function1 function1 = this.onFilterSelected;
                LibrarySortBy librarySortBy = this.sortBy;
                Function1 function12 = this.onSortSelected;
                String str = this.query;
                Function1 function13 = this.onMovieClick;
                Function1 function14 = this.onMovieFavoriteToggle;
                Function1 function15 = this.onSeriesClick;
                Function1 function16 = this.onSeriesFavoriteToggle;
                Function1 function17 = this.onLoadMore;
                Function1 function18 = this.onProviderSelected;
                Function1 function19 = this.onQueryChanged;
                Function1 function110 = this.onTitleChanged;
                Function0 voidAction = this.onRefresh;
                Function0 voidAction2 = this.onBack;
                Function0 voidAction3 = this.onScrollTop;
                Function0 voidAction4 = this.onDismiss;
                Function0 voidAction5 = this.onClearFilters;
                Function0 voidAction6 = this.onOpenSettings;
                Function0 voidAction7 = this.onSearchClick;
                y_2 focusRequester = this.focusRequester;
                // Argument order must match render's parameter list exactly: state, filter, filter
                // callback, sort, sort callback, query, the eight remaining one-argument
                // callbacks, the seven no-argument callbacks, the focus requester, then the
                // composer and flags.
                LanguageOption.render(libraryUiState, libraryFilterType, function1, librarySortBy, function12, str, function13, function14, function15, function16, function17, function18, function19, function110, voidAction, voidAction2, voidAction3, voidAction4, voidAction5, voidAction6, voidAction7, focusRequester, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Mode 1 makes the identical call to mode 0.
            case 1:
                ((Number) obj2).intValue();
                // The same constant as in the other cases, so the mode does not change the flags
                // either.
                int updateChangedFlags2 = r_2.K(805306369);
                LibraryUiState libraryUiState2 = this.state;
                LibraryFilterType libraryFilterType2 = this.filterType;
                Function1 function111 = this.onFilterSelected;
                LibrarySortBy librarySortBy2 = this.sortBy;
                Function1 function112 = this.onSortSelected;
                String str2 = this.query;
                Function1 function113 = this.onMovieClick;
                Function1 function114 = this.onMovieFavoriteToggle;
                Function1 function115 = this.onSeriesClick;
                Function1 function116 = this.onSeriesFavoriteToggle;
                Function1 function117 = this.onLoadMore;
                Function1 function118 = this.onProviderSelected;
                Function1 function119 = this.onQueryChanged;
                Function1 function120 = this.onTitleChanged;
                Function0 voidAction8 = this.onRefresh;
                Function0 voidAction9 = this.onBack;
                Function0 voidAction10 = this.onScrollTop;
                Function0 voidAction11 = this.onDismiss;
                Function0 voidAction12 = this.onClearFilters;
                Function0 voidAction13 = this.onOpenSettings;
                Function0 voidAction14 = this.onSearchClick;
                y_2 focusRequester2 = this.focusRequester;
                LanguageOption.render(libraryUiState2, libraryFilterType2, function111, librarySortBy2, function112, str2, function113, function114, function115, function116, function117, function118, function119, function120, voidAction8, voidAction9, voidAction10, voidAction11, voidAction12, voidAction13, voidAction14, focusRequester2, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            // Any mode other than 0 or 1 lands here and again makes the identical call.
            default:
                ((Number) obj2).intValue();
                int updateChangedFlags3 = r_2.K(805306369);
                LibraryUiState libraryUiState3 = this.state;
                LibraryFilterType libraryFilterType3 = this.filterType;
                Function1 function121 = this.onFilterSelected;
                LibrarySortBy librarySortBy3 = this.sortBy;
                Function1 function122 = this.onSortSelected;
                String str3 = this.query;
                Function1 function123 = this.onMovieClick;
                Function1 function124 = this.onMovieFavoriteToggle;
                Function1 function125 = this.onSeriesClick;
                Function1 function126 = this.onSeriesFavoriteToggle;
                Function1 function127 = this.onLoadMore;
                Function1 function128 = this.onProviderSelected;
                Function1 function129 = this.onQueryChanged;
                Function1 function130 = this.onTitleChanged;
                Function0 voidAction15 = this.onRefresh;
                Function0 voidAction16 = this.onBack;
                Function0 voidAction17 = this.onScrollTop;
                Function0 voidAction18 = this.onDismiss;
                Function0 voidAction19 = this.onClearFilters;
                Function0 voidAction20 = this.onOpenSettings;
                Function0 voidAction21 = this.onSearchClick;
                y_2 focusRequester3 = this.focusRequester;
                // This is the third copy of the render call. A change to render's parameters has
                // to be made in all three cases, or the modes will start to differ.
                LanguageOption.render(libraryUiState3, libraryFilterType3, function121, librarySortBy3, function122, str3, function123, function124, function125, function126, function127, function128, function129, function130, voidAction15, voidAction16, voidAction17, voidAction18, voidAction19, voidAction20, voidAction21, focusRequester3, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
