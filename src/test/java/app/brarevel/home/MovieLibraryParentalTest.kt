/*
 * Checks LibraryUiState's adult rules without any Android runtime. At lock level 3, adult
 * categories and movies are dropped from the lists. At level 1 they stay listed but report locked
 * until their category id is in unlockedCategoryIds.
 */
package app.brarevel.home

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MovieLibraryParentalTest {
    @Test
    fun adultMoviesHideFromLevelThreeAndLockBelowUntilUnlocked() {
        val adult = Category(id = 7, name = "Adult", type = ContentType.MOVIE, isAdult = true)
        val drama = Category(id = 8, name = "Drama", type = ContentType.MOVIE)
        val late = Movie(id = 1, name = "Late", categoryId = 7, isAdult = true)
        val film = Movie(id = 2, name = "Film", categoryId = 8)
        val level3 = LibraryUiState(parentalLockLevel = 3)
        // AdultFilterPredicate yields true for the items to drop, so filterNot keeps only the
        // non-adult drama.
        assertEquals(listOf(drama), listOf(adult, drama).filterNot(AdultFilterPredicate(level3, 2)))
        assertEquals(listOf(film), level3.shown(listOf(late, film)))
        // At level 1 both stay listed, the adult ones locked until their category (by absolute id) is unlocked.
        val level1 = LibraryUiState(parentalLockLevel = 1)
        assertEquals(listOf(adult, drama), listOf(adult, drama).filterNot(AdultFilterPredicate(level1, 2)))
        assertEquals(listOf(late, film), level1.shown(listOf(late, film)))
        assertTrue(level1.isLocked(adult) && level1.isLocked(late) && !level1.isLocked(film))
        val unlocked = level1.copy(unlockedCategoryIds = setOf(7L))
        // The copy with id -7 checks that the negative form of the unlocked id counts as unlocked
        // too.
        assertFalse(unlocked.isLocked(adult) || unlocked.isLocked(late) || unlocked.isLocked(adult.copy(id = -7)))
    }
}
