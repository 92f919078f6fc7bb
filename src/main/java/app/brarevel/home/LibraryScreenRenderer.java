/*
 * Composable lambda that captures the library screen's state, filter, sort and query, fourteen
 * callbacks, a focus requester and two int flag words. On each call it forwards them, with the
 * composer, to LanguageOption.renderContent. Unlike LibraryScreenContent, it carries no
 * onTitleChanged, onScrollTop or onOpenSettings, and its flags come from its own fields rather
 * than from a constant.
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

public final class LibraryScreenRenderer implements Function2 {
    /**
     * Base for the first flag word; invoke sets its lowest bit before passing it through r_2.K.
     */
    public final int flags;
    /**
     * Passed through r_2.K unchanged as the second flag word.
     */
    public final int defaultFlags;
    public final LibraryUiState state;
    public final LibraryFilterType filterType;
    public final Function1 onFilterSelected;
    public final LibrarySortBy sortBy;
    public final Function1 onSortSelected;
    public final String query;
    public final Function1 onMovieClick;
    public final Function1 onMovieFavoriteToggle;
    public final Function1 onSeriesClick;
    public final Function1 onSeriesFavoriteToggle;
    public final Function1 onLoadMore;
    public final Function1 onProviderSelected;
    public final Function1 onQueryChanged;
    public final Function0 onRefresh;
    public final Function0 onBack;
    public final Function0 onDismiss;
    public final Function0 onClearFilters;
    public final Function0 onSearchClick;
    public final y_2 focusRequester;

    /**
     * The two ints come last in the argument list: flags, then defaultFlags.
     */
    public LibraryScreenRenderer(LibraryUiState state, LibraryFilterType filterType, Function1 onFilterSelected, LibrarySortBy sortBy, Function1 onSortSelected, String query, Function1 onMovieClick, Function1 onMovieFavoriteToggle, Function1 onSeriesClick, Function1 onSeriesFavoriteToggle, Function1 onLoadMore, Function1 onProviderSelected, Function1 onQueryChanged, Function0 onRefresh, Function0 onBack, Function0 onDismiss, Function0 onClearFilters, Function0 onSearchClick, y_2 focusRequester, int flags, int defaultFlags) {
        this.state = state;
        this.filterType = filterType;
        this.onFilterSelected = onFilterSelected;
        this.sortBy = sortBy;
        this.onSortSelected = onSortSelected;
        this.query = query;
        this.onMovieClick = onMovieClick;
        this.onMovieFavoriteToggle = onMovieFavoriteToggle;
        this.onSeriesClick = onSeriesClick;
        this.onSeriesFavoriteToggle = onSeriesFavoriteToggle;
        this.onLoadMore = onLoadMore;
        this.onProviderSelected = onProviderSelected;
        this.onQueryChanged = onQueryChanged;
        this.onRefresh = onRefresh;
        this.onBack = onBack;
        this.onDismiss = onDismiss;
        this.onClearFilters = onClearFilters;
        this.onSearchClick = onSearchClick;
        this.focusRequester = focusRequester;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override // b8.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a Number, otherwise a ClassCastException is thrown; the
        // int's value plays no part in the flags.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing with 1 sets the low bit: flags 6 becomes 7, while flags 7 stays 7.
        int updateChangedFlags = r_2.K(this.flags | 1);
        // renderContent receives the nineteen non-flag fields in declaration order, followed by
        // the composer and both flag words.
        int updateChangedFlags2 = r_2.K(this.defaultFlags); LanguageOption.renderContent(state, filterType, onFilterSelected, sortBy, onSortSelected, query, onMovieClick, onMovieFavoriteToggle, onSeriesClick, onSeriesFavoriteToggle, onLoadMore, onProviderSelected, onQueryChanged, onRefresh, onBack, onDismiss, onClearFilters, onSearchClick, focusRequester, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
