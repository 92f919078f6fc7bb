package browse2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModel
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Series
import app.brarevel.home.LibraryOrderChips
import app.brarevel.home.MovieLibraryViewModel
import app.brarevel.home.MoviesScreen
import app.brarevel.series.SeriesLibraryBody
import app.brarevel.series.SeriesLibraryViewModel
import state.StateHolder

/**
 * A library grid's filter row (the first commit's home/LibraryGridContent draws it under the grid's head; it exists
 * nowhere): the orders and filters of the library, [sortBy] and [filterType] marked; a choice, a [LibrarySortBy] or
 * a [LibraryFilterType], goes to [onChoice]. [variant] 2 is the movie library's (every order), 4 the series library's
 * ([SERIES_ORDERS]). The three states and the refresh it is handed are the lost row's; no file says what they hold.
 * [variant] 3 and 5 are the body of the library routes' frame (app/guide/LibraryScaffoldContent), the library screen,
 * lost wholly: the written [MoviesScreen] and [SeriesLibraryBody] over the view model and the two callbacks it is
 * handed; the focus requester and the four states are the lost screen's, unread.
 */
class LibraryScreenLambda(
    private val filterType: LibraryFilterType?,
    private val sortBy: LibrarySortBy?,
    private val onChoice: ((Any?) -> Any?)?,
    private val showPreview: StateHolder?,
    private val isLoading: StateHolder?,
    private val state: Any?,
    private val onRefresh: (() -> Any?)?,
    private val hasMoreRows: StateHolder?,
    private val variant: Int,
    private val viewModel: ViewModel? = null,
    private val onOpen: Function1<*, *>? = null,
    private val onOther: Function1<*, *>? = null,
) : (Any?, Composer, Int) -> Unit {
    constructor(viewModel: ViewModel, onOpen: Function1<*, *>, onOther: Function1<*, *>, focus: FocusRequester, first: MutableState<*>,
        second: MutableState<*>, third: MutableState<*>, fourth: MutableState<*>, variant: Int) :
        this(null, null, null, null, null, null, null, null, variant, viewModel, onOpen, onOther)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        if (variant == 3) return composer.invokeComposable(changed) { MoviesScreen(onOpen as (Movie) -> Unit, onOther as (PlaybackHistory) -> Unit, viewModel as MovieLibraryViewModel) }
        if (variant == 5) return composer.invokeComposable(changed) { SeriesLibraryBody(onOpen as (Series) -> Unit, onOther as (String?) -> Unit, viewModel as SeriesLibraryViewModel) }
        val orders = if (variant == 2) LibrarySortBy.entries else SERIES_ORDERS
        composer.invokeComposable(0) { LibraryOrderChips(orders, sortBy!!, { onChoice!!(it) }, LibraryFilterType.entries, filterType!!, { onChoice!!(it) }) }
    }

    companion object {
        /** The orders the series library offers. */
        val SERIES_ORDERS = listOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE, LibrarySortBy.RELEASE, LibrarySortBy.UPDATED, LibrarySortBy.RATING)
    }
}
