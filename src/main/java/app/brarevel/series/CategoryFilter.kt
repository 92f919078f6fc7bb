/*
 * Decides whether a category or series is currently locked by the parental controls, returning
 * true when it should stay hidden or gated. Each check reads parentalMode and unlockedCategoryIds
 * from the SeriesLibraryUiState passed in, so results follow whatever state instance the caller
 * supplies.
 */
package app.brarevel.series

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Series
import kotlin.math.absoluteValue

/** Parental-lock checks for categories and series; [kind] selects which check runs. */
class CategoryFilter(private val kind: Int, private val filterState: SeriesLibraryUiState) : Function1<Any, Boolean> {
    /**
     * Each kind casts its argument to Category or Series, so a mismatched type throws, and only
     * adult or user-protected items can return true. Kinds 0, 1, 3 and else lock in parental modes
     * 1 and 2, and kinds 2 and 4 lock in mode 3 and above. Ids are compared by absolute value, so
     * ids 7 and -7 are both unlocked by an entry of 7.
     */
    override fun invoke(it: Any): Boolean = when (kind) {
        0 -> { val category = it as Category; if (category.isAdult || category.isUserProtected) filterState.parentalMode in 1..2 && category.id.absoluteValue !in filterState.unlockedCategoryIds else false }
        1 -> { val category = it as Category; if (category.isAdult || category.isUserProtected) filterState.parentalMode in 1..2 && category.id.absoluteValue !in filterState.unlockedCategoryIds else false }
        2 -> { val category = it as Category; if (category.isAdult || category.isUserProtected) filterState.parentalMode >= 3 && category.id.absoluteValue !in filterState.unlockedCategoryIds else false }
        // A series with no category id can never be unlocked this way, so in modes 1 and 2 it
        // stays locked whenever it is adult or protected.
        3 -> { val series = it as Series; val categoryId = series.categoryId; if (series.isAdult || series.isUserProtected) filterState.parentalMode in 1..2 && (categoryId == null || categoryId.absoluteValue !in filterState.unlockedCategoryIds) else false }
        4 -> { val category = it as Category; if (category.isAdult || category.isUserProtected) filterState.parentalMode >= 3 && category.id.absoluteValue !in filterState.unlockedCategoryIds else false }
        else -> { val series = it as Series; val categoryId = series.categoryId; if (series.isAdult || series.isUserProtected) filterState.parentalMode in 1..2 && (categoryId == null || categoryId.absoluteValue !in filterState.unlockedCategoryIds) else false }
    }
}
