/*
 * Acts as one callable shared by three unrelated jobs, picked by variant: filling a lazy grid with
 * movie cells, filling one with series cells, or launching a pin-change coroutine. Every field is
 * typed Any? so one class can carry the captures of all three jobs, and each branch of invoke
 * casts the fields back to the types its job needs. The secondary constructors decide which field
 * holds what, so the same slot means different things per variant. A wrong pairing of variant and
 * fields fails only when invoke runs, with a ClassCastException.
 */
package app.brarevel.home

import android.content.Context
import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import app.brarevel.adapters.MovieContentType
import app.brarevel.catalog.CategoryGridContent
import app.brarevel.mappers.SeriesContentType
import app.brarevel.multiview.ListKeyAdapter
import app.brarevel.series.ItemKeySelector
import app.brarevel.series.SeriesGridSingletons
import app.brarevel.series.SeriesItemContent
import app.brarevel.series.SeriesLibraryUiState
import app.brarevel.ui4.ChangePinCoroutine
import app.brarevel.ui4.MainViewModel
import app.brarevel.ui4.PinAction
import composition.TrackedComposable
import focus.FocusTarget
import grid.GridScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.StateHolder

// Variant 0 builds the movie grid, 1 the series grid, 2 handles an entered pin.
class CatalogGridAction private constructor(
    val variant: Int,
    val holder: Any?,
    val items: Any?,
    val onAction: (Any?) -> Any?,
    val session: Any?,
    val listState: Any?,
    val onOpen: (Any?) -> Any?,
    val onClose: (Any?) -> Any?,
    val onConfirm: (Any?) -> Any?,
    val selectionState: Any?,
    val visibleState: Any?
) : (Any?) -> Unit {

    /**
     * Grid constructor: the caller supplies the variant, which must be 0 or 1 here, because any
     * other value routes invoke to the pin branch and its casts would fail; categoryId lands in
     * session and focusTarget in listState.
     */
    constructor(
        state: Any?,
        list: List<*>,
        onAction: (Any?) -> Any?,
        categoryId: Long?,
        focusTarget: FocusTarget,
        onOpen: (Any?) -> Any?,
        onClose: (Any?) -> Any?,
        onConfirm: (Any?) -> Any?,
        selectionState: StateHolder,
        visibleState: StateHolder,
        variant: Int
    ) : this(variant, state, list, onAction, categoryId, focusTarget, onOpen, onClose, onConfirm, selectionState, visibleState)

    /**
     * Pin constructor, always variant 2: scope goes to holder, pinAction to items, mainViewModel
     * to session, pinIndex to listState, onResult to selectionState and context to visibleState,
     * which is why the pin branch casts those slots to these types.
     */
    constructor(
        scope: CoroutineScope,
        pinAction: PinAction,
        mainViewModel: MainViewModel,
        pinIndex: Int?,
        onAction: (Any?) -> Any?,
        onOpen: (Any?) -> Any?,
        onClose: (Any?) -> Any?,
        onConfirm: (Any?) -> Any?,
        onResult: (Any?) -> Any?,
        context: Context
    ) : this(2, scope, pinAction, onAction, mainViewModel, pinIndex, onOpen, onClose, onConfirm, onResult, context)

    override fun invoke(input: Any?) {
        when (variant) {
            0 -> {
                val scope = input as GridScope
                val libraryUiState = holder as LibraryUiState
                // The loading check wins over the list: while isLoading is true the grid gets one
                // placeholder item, even if items already holds movies.
                if (libraryUiState.isLoading) {
                    GridScope.item(scope, LibraryKeyExtractor(10), LibraryGridSingletons.loadingContent)
                } else {
                    val list = items as List<*>
                    // A finished but empty list yields one empty-state item instead of zero cells.
                    if (list.isEmpty()) {
                        GridScope.item(scope, LibraryKeyExtractor(11), LibraryGridSingletons.emptyContent)
                    } else {
                        val keySelector = LibraryKeyExtractor(12)
                        // Emits list.size cells, and the key and content-type adapters both wrap
                        // the same list so each index maps to its own movie. The List<Movie> and
                        // lambda casts below are unchecked because of erasure, so a list of the
                        // wrong element type fails only when a cell reads it.
                        scope.items(
                            list.size,
                            CategoryGridContent(27, keySelector, list),
                            MovieContentType(16, list),
                            TrackedComposable(
                                MovieListItemContent(
                                    list as List<Movie>,
                                    onAction as (Movie) -> Boolean,
                                    libraryUiState,
                                    session as Long?,
                                    listState as FocusTarget,
                                    onOpen as (Movie) -> Unit,
                                    onClose as (Movie) -> Unit,
                                    onConfirm as (Movie) -> Unit,
                                    selectionState as MutableState<Movie?>,
                                    visibleState as MutableState<Boolean>,
                                    0
                                ),
                                true,
                                -1117249557
                            )
                        )
                    }
                }
            }
            1 -> {
                val scope = input as GridScope
                val seriesLibraryUiState = holder as SeriesLibraryUiState
                if (seriesLibraryUiState.isLoading) {
                    GridScope.item(scope, ItemKeySelector(8), SeriesGridSingletons.loadingContent)
                } else {
                    val list = items as List<*>
                    if (list.isEmpty()) {
                        GridScope.item(scope, ItemKeySelector(9), SeriesGridSingletons.emptyContent)
                    } else {
                        val keySelector = ItemKeySelector(10)
                        scope.items(
                            list.size,
                            ListKeyAdapter(keySelector, list),
                            SeriesContentType(9, list),
                            TrackedComposable(
                                SeriesItemContent(
                                    list as List<Series>,
                                    onAction as (Series) -> Boolean,
                                    seriesLibraryUiState,
                                    session as Long?,
                                    listState as FocusTarget,
                                    onOpen as (Series) -> Unit,
                                    onClose as (Series) -> Unit,
                                    onConfirm as (Series) -> Unit,
                                    selectionState as MutableState<Series?>,
                                    visibleState as MutableState<Boolean>,
                                    0
                                ),
                                true,
                                -1117249557
                            )
                        )
                    }
                }
            }
            else -> {
                val pin = input as String
                // The job is built fresh on every call, and launch returns at once without
                // waiting, so invoke finishes before the pin change runs; two quick calls start
                // two independent jobs on the same scope.
                @Suppress("UNCHECKED_CAST")
                val job = ChangePinCoroutine(
                    items as PinAction,
                    session as MainViewModel,
                    pin,
                    listState as Int?,
                    onAction,
                    onOpen,
                    onClose,
                    onConfirm,
                    selectionState as (Any?) -> Any?,
                    visibleState as Context
                )
                (holder as CoroutineScope).launch(block = job)
            }
        }
    }
}
