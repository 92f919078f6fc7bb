/*
 * Answers whether an item is locked, and filterMode picks both the item type and the lock levels.
 * Modes 0 and 1 test a Category at levels 1 and 2, and modes 2 and 4 test a Category at level 3 or
 * higher. Every other mode tests a Movie at levels 1 and 2. Only adult or user-protected items can
 * lock, and an unlock is looked up by absolute id.
 */
package app.brarevel.home

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Movie

/**
 * Decides whether an adult or user-protected item is locked for the current lock level,
 * unless its category was unlocked.
 */
class AdultFilterPredicate(
    private val desiredState: LibraryUiState,
    private val filterMode: Int,
) : Function1<Any?, Boolean> {
    override fun invoke(item: Any?): Boolean {
        return when (filterMode) {
            0, 1 -> {
                val entry = item as Category
                val isRelevant = entry.isAdult || entry.isUserProtected
                val mode = desiredState.parentalLockLevel
                // Example: at level 2, an adult category with id -7 is not locked when 7 is in the
                // unlocked set.
                isRelevant && mode >= 1 && mode < 3 && !desiredState.unlockedCategoryIds.contains(
                    Math.abs(entry.id)
                )
            }

            2, 4 -> {
                val entry = item as Category
                val isRelevant = entry.isAdult || entry.isUserProtected
                isRelevant && desiredState.parentalLockLevel >= 3 && !desiredState.unlockedCategoryIds.contains(
                    Math.abs(entry.id)
                )
            }

            else -> {
                val movie = item as Movie
                val categoryId = movie.categoryId
                val isRelevant = movie.isAdult || movie.isUserProtected
                val mode = desiredState.parentalLockLevel
                // A movie without a category cannot have been unlocked
                isRelevant && mode >= 1 && mode < 3 && (categoryId == null || !desiredState.unlockedCategoryIds.contains(
                    Math.abs(categoryId)
                ))
            }
        }
    }
}
