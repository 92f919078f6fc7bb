/*
 * Fills a lazy grid with the whole library screen: movies for variant 0, series otherwise, with
 * both branches following the same item order. A state header always comes first. The filter and
 * sort bar, and below it the optional action row, appear only when hideHeader is false. Then comes
 * exactly one of a loading row, an empty row, or one cell per entry. The same showPreview holder
 * both gates the action row and is handed to every cell, and selectedIds reaches the cells as
 * their selection state.
 */
package app.brarevel.home

import app.brarevel.adapters.MovieContentType
import app.brarevel.catalog.CategoryGridContent
import app.brarevel.home.cells.ActionItemContent
import app.brarevel.home.cells.InfoRowContent
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import app.brarevel.multiview.ListKeyAdapter
import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import browse2.LibraryScreenLambda
import app.brarevel.headers.StateHeaderContent
import app.brarevel.layout.GridSpans
import app.brarevel.mappers.SeriesContentType
import app.brarevel.multiview.LambdaAdapter
import app.brarevel.series.ItemKeySelector
import app.brarevel.series.SeriesItemContent
import app.brarevel.series.SeriesLibraryUiState
import composition.TrackedComposable
import focus.FocusTarget
import grid.GridScope
import state.StateHolder

// Builds the library grid; variant 0 is the movie library, any other value the series library.
class LibraryGridContent(
    val state: Any?,
    val movies: List<*>,
    val filterType: LibraryFilterType,
    val sortBy: LibrarySortBy,
    val onItemClick: (Any?) -> Any?,
    val showPreview: StateHolder,
    val isLoading: StateHolder,
    val onRefresh: () -> Any?,
    val hasMoreRows: StateHolder,
    val title: String,
    val onTitleChange: (Any?) -> Any?,
    val listState: FocusTarget,
    val paddingDp: Float,
    val onEdit: (Any?) -> Any?,
    val categoryId: Long?,
    val onSelect: (Any?) -> Any?,
    val onDelete: (Any?) -> Any?,
    val onMove: (Any?) -> Any?,
    val selectedIds: StateHolder,
    val variant: Int
) : (Any?) -> Unit {

    /**
     * input must be the GridScope being built; each item call appends, so call order is item
     * order.
     */
    override fun invoke(input: Any?) {
        when (variant) {
            0 -> {
                val scope = input as GridScope
                val libraryUiState = state as LibraryUiState
                // The header is added before the hideHeader check, so it is present in every
                // state, including loading.
                GridScope.item(scope, LibraryKeyExtractor(0), TrackedComposable(StateHeaderContent(8, libraryUiState), true, 1473136115))
                if (!libraryUiState.hideHeader) {
                    GridScope.item(
                        scope,
                        LibraryKeyExtractor(2),
                        TrackedComposable(
                            LibraryScreenLambda(filterType, sortBy, onItemClick, showPreview, isLoading, libraryUiState, onRefresh, hasMoreRows, 2),
                            true,
                            16183310
                        )
                    )
                    // showPreview.value is cast to Boolean, so the holder must carry a Boolean;
                    // the action row follows the filter bar only when hideHeader is false and this
                    // flag is true.
                    if (showPreview.value as Boolean) {
                        GridScope.item(scope, LibraryKeyExtractor(3), TrackedComposable(ActionItemContent(title, onTitleChange, listState, 0), true, -353242007))
                    }
                }
                // Loading is read from the UI state, not from the isLoading holder, which only
                // feeds the filter bar. Example: hideHeader false, showPreview true, not loading
                // and 3 movies gives header, bar, action row and 3 cells, 6 items in total;
                // hideHeader true while loading gives the header and the loading row, 2 items.
                if (libraryUiState.isLoading) {
                    GridScope.item(scope, LibraryKeyExtractor(4), TrackedComposable(InfoRowContent(0, paddingDp), true, 969757253))
                } else if (movies.isEmpty()) {
                    GridScope.item(scope, LibraryKeyExtractor(5), TrackedComposable(InfoRowContent(1, paddingDp), true, 2090678894))
                } else {
                    // The key and content-type adapters wrap the same movies list, so index i keys
                    // and types the i-th movie. The Movie and lambda casts are unchecked, so wrong
                    // element types fail only inside a cell. The trailing 1 differs from the 0
                    // that CatalogGridAction passes to the same cell content.
                    val keySelector = LibraryKeyExtractor(1)
                    scope.items(
                        movies.size,
                        CategoryGridContent(29, keySelector, movies),
                        MovieContentType(18, movies),
                        TrackedComposable(
                            MovieListItemContent(
                                movies as List<Movie>,
                                onEdit as (Movie) -> Boolean,
                                libraryUiState,
                                categoryId,
                                listState,
                                onSelect as (Movie) -> Unit,
                                onDelete as (Movie) -> Unit,
                                onMove as (Movie) -> Unit,
                                selectedIds as MutableState<Movie?>,
                                showPreview as MutableState<Boolean>,
                                1
                            ),
                            true,
                            -1117249557
                        )
                    )
                }
            }
            else -> {
                // Series branch: same layout, but the header keys come from GridSpans and
                // ItemKeySelector, and state must be a SeriesLibraryUiState; any variant other
                // than 0 lands here.
                val scope = input as GridScope
                val seriesLibraryUiState = state as SeriesLibraryUiState
                GridScope.item(scope, GridSpans(29), TrackedComposable(StateHeaderContent(14, seriesLibraryUiState), true, 1644600331))
                if (!seriesLibraryUiState.hideHeader) {
                    GridScope.item(
                        scope,
                        ItemKeySelector(1),
                        TrackedComposable(
                            LibraryScreenLambda(filterType, sortBy, onItemClick, showPreview, isLoading, seriesLibraryUiState, onRefresh, hasMoreRows, 4),
                            true,
                            187647526
                        )
                    )
                    if (showPreview.value as Boolean) {
                        GridScope.item(scope, ItemKeySelector(2), TrackedComposable(ActionItemContent(title, onTitleChange, listState, 1), true, -181777791))
                    }
                }
                // As in the movie branch, the UI state's isLoading chooses between the loading row
                // and the content.
                if (seriesLibraryUiState.isLoading) {
                    GridScope.item(scope, ItemKeySelector(3), TrackedComposable(InfoRowContent(2, paddingDp), true, 1141221469))
                } else if (movies.isEmpty()) {
                    GridScope.item(scope, ItemKeySelector(4), TrackedComposable(InfoRowContent(3, paddingDp), true, -2032824186))
                } else {
                    // Cells mirror the movie branch with Series types, again passing 1 as the last
                    // cell argument.
                    val keySelector = ItemKeySelector(0)
                    scope.items(
                        movies.size,
                        ListKeyAdapter(keySelector, movies),
                        SeriesContentType(11, movies),
                        TrackedComposable(
                            SeriesItemContent(
                                movies as List<Series>,
                                onEdit as (Series) -> Boolean,
                                seriesLibraryUiState,
                                categoryId,
                                listState,
                                onSelect as (Series) -> Unit,
                                onDelete as (Series) -> Unit,
                                onMove as (Series) -> Unit,
                                selectedIds as MutableState<Series?>,
                                showPreview as MutableState<Boolean>,
                                1
                            ),
                            true,
                            -1117249557
                        )
                    )
                }
            }
        }
    }
}
