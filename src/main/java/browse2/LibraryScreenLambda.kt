package browse2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.home.LibraryOrderChips
import state.StateHolder

/**
 * A library grid's filter row (the first commit's home/LibraryGridContent draws it under the grid's head; it exists
 * nowhere): the orders and filters of the library, [sortBy] and [filterType] marked; a choice, a [LibrarySortBy] or
 * a [LibraryFilterType], goes to [onChoice]. [variant] 2 is the movie library's (every order), 4 the series library's
 * ([SERIES_ORDERS]). The three states and the refresh it is handed are the lost row's; no file says what they hold.
 */
class LibraryScreenLambda(
    private val filterType: LibraryFilterType,
    private val sortBy: LibrarySortBy,
    private val onChoice: (Any?) -> Any?,
    private val showPreview: StateHolder,
    private val isLoading: StateHolder,
    private val state: Any?,
    private val onRefresh: () -> Any?,
    private val hasMoreRows: StateHolder,
    private val variant: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val orders = if (variant == 2) LibrarySortBy.entries else SERIES_ORDERS
        composer.invokeComposable(0) { LibraryOrderChips(orders, sortBy, { onChoice(it) }, LibraryFilterType.entries, filterType, { onChoice(it) }) }
    }

    companion object {
        /** The orders the series library offers. */
        val SERIES_ORDERS = listOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE, LibrarySortBy.RELEASE, LibrarySortBy.UPDATED, LibrarySortBy.RATING)
    }
}
