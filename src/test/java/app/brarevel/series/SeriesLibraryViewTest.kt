package app.brarevel.series

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Series
import org.junit.Assert.assertEquals
import org.junit.Test

class SeriesLibraryViewTest {
    private val all = listOf(
        Series(id = 1, name = "Zeta", categoryId = 10, rating = 7f),
        Series(id = 2, name = "alpha", categoryId = 10, rating = 9f),
        Series(id = 3, name = "Beta", categoryId = 20, rating = 0f),
    )
    private val categories = listOf(Category(id = 10, name = "Drama", type = ContentType.SERIES))

    @Test
    fun categoryFilterSearchAndSort() {
        val shelves = SeriesLibraryUiState(categories = categories)
        // No category and no search: the shelves are shown, the grid is empty.
        assertEquals(emptyList<Series>(), SeriesLibraryViewModel.buildView(all, shelves, emptySet(), ""))
        val drama = shelves.copy(selectedCategoryName = "Drama", sortBy = LibrarySortBy.TITLE)
        assertEquals(listOf(2L, 1L), SeriesLibraryViewModel.buildView(all, drama, emptySet(), "").map { it.id })
        val whole = shelves.copy(selectedCategoryName = SeriesLibraryViewModel.FULL_LIBRARY, filterType = LibraryFilterType.FAVORITES)
        assertEquals(listOf(3L), SeriesLibraryViewModel.buildView(all, whole, setOf(3L), "").map { it.id })
        // A search without a category looks through the whole library.
        assertEquals(listOf(3L), SeriesLibraryViewModel.buildView(all, shelves, emptySet(), " bet").map { it.id })
    }
}
