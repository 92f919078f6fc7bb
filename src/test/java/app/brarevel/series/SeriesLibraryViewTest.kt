/*
 * Checks SeriesLibraryViewModel.buildView, which turns the series list, a SeriesLibraryUiState, a
 * set of favourite ids, the search text and one more nullable argument into the grid's list. It
 * also checks the parental rules of that state. No database or screen is involved, and each case
 * derives its state with copy, so only the fields under test change.
 */
package app.brarevel.series

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Series
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SeriesLibraryViewTest {
    /**
     * Names of mixed case test whether the title sort ignores case. Two series sit in category 10
     * and one in category 20.
     */
    private val all = listOf(
        Series(id = 1, name = "Zeta", categoryId = 10, rating = 7f),
        Series(id = 2, name = "alpha", categoryId = 10, rating = 9f),
        Series(id = 3, name = "Beta", categoryId = 20, rating = 0f),
    )
    /**
     * Only category 10 is known as a provider category, so series 3's category 20 has no chip.
     */
    private val categories = listOf(Category(id = 10, name = "Drama", type = ContentType.SERIES))

    @Test
    fun categoryFilterSearchAndSort() {
        val shelves = SeriesLibraryUiState(providerCategories = categories)
        // No category and no search: the shelves are shown, the grid is empty.
        assertEquals(emptyList<Series>(), SeriesLibraryViewModel.buildView(all, shelves, emptySet(), "", null))
        val drama = shelves.copy(selectedCategoryName = "Drama", sortBy = LibrarySortBy.TITLE)
        // By title, "alpha" (id 2) must come before "Zeta" (id 1), which a case-sensitive order
        // would reverse.
        assertEquals(listOf(2L, 1L), SeriesLibraryViewModel.buildView(all, drama, emptySet(), "", null).map { it.id })
        val whole = shelves.copy(selectedCategoryName = SeriesLibraryViewModel.FULL_LIBRARY, filterType = LibraryFilterType.FAVORITES)
        // With the whole library and the favourites filter, only ids in the given set remain. That
        // is series 3 here, even though its category has no chip.
        assertEquals(listOf(3L), SeriesLibraryViewModel.buildView(all, whole, setOf(3L), "", null).map { it.id })
        // A search without a category looks through the whole library.
        assertEquals(listOf(3L), SeriesLibraryViewModel.buildView(all, shelves, emptySet(), " bet", null).map { it.id })
    }

    @Test
    fun adultCategoryHiddenFromLevelThreeAndLockedBelowUntilUnlocked() {
        val adult = Category(id = 30, name = "Adult", type = ContentType.SERIES, isAdult = true)
        val late = Series(id = 4, name = "Late", categoryId = 30, isAdult = true)
        val level3 = SeriesLibraryUiState(providerCategories = categories + adult, parentalMode = 3, selectedCategoryName = SeriesLibraryViewModel.FULL_LIBRARY)
        // At parental level 3 the adult category is dropped from the category list.
        assertEquals(listOf(10L), level3.categoryList.map { it.id })
        // The adult series Late (id 4) is left out of the whole-library grid, while ids 1, 2 and 3
        // remain.
        assertEquals(listOf(1L, 2L, 3L), SeriesLibraryViewModel.buildView(all + late, level3, emptySet(), "", null).map { it.id })
        // At level 1 the category stays listed but locked: its grid is empty until its id is unlocked.
        val level1 = level3.copy(parentalMode = 1, selectedCategoryName = "Adult")
        assertEquals(listOf(10L, 30L), level1.categoryList.map { it.id })
        assertTrue(level1.isLocked(adult) && level1.isLocked(late))
        // A locked category yields an empty grid, not a lock-free list of its series.
        assertEquals(emptyList<Series>(), SeriesLibraryViewModel.buildView(all + late, level1, emptySet(), "", null))
        val unlocked = level1.copy(unlockedCategoryIds = setOf(30L))
        assertFalse(unlocked.isLocked(adult) || unlocked.isLocked(late))
        // Once id 30 is unlocked, the adult category's grid holds its one series.
        assertEquals(listOf(4L), SeriesLibraryViewModel.buildView(all + late, unlocked, emptySet(), "", null).map { it.id })
    }
}
