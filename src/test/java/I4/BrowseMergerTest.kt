/*
 * Checks that BrowseMerger in SMART mode folds movies with the same title and year into one entry
 * led by the best-quality copy, and that SHOW_ALL returns the input unchanged.
 */
package I4

import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.VodDuplicateConfidence
import app.brarevel.domain.model.VodDuplicateHandlingMode
import app.brarevel.domain.model.VodVariantPreferenceMode
import org.junit.Assert.assertEquals
import org.junit.Test

class BrowseMergerTest {
    @Test
    fun smartModeFoldsCopiesOfOneTitleAndYearIntoTheBestQualityCopy() {
        val movies = listOf(
            Movie(id = 1, name = "Heat (1995)", year = "1995", providerId = 7),
            Movie(id = 2, name = "Other", year = "2001", providerId = 7),
            Movie(id = 3, name = "Heat 4K", year = "1995", providerId = 7),
        )
        // Smart duplicate handling prefers the best quality, and both maps are empty.
        val context = BrowseContext(VodDuplicateHandlingMode.SMART, VodVariantPreferenceMode.BEST_QUALITY, emptyMap(), emptyMap<Long, Any>())

        val merged = BrowseMerger.merge(movies, context)

        // Ids 1 and 3 share the year 1995, so they become one entry. That entry takes the 4K
        // copy's id 3 and stands before id 2, where the first copy stood.
        assertEquals(listOf(3L, 2L), merged.map { it.id })
        assertEquals(VodDuplicateConfidence.STRONG, merged[0].duplicateConfidence)
        // The variants list the chosen copy first and then the other copy.
        assertEquals(listOf(3L, 1L), merged[0].variants.map { it.rawMovieId })
        // SHOW_ALL must return a list equal to the input, with no folding.
        assertEquals(movies, BrowseMerger.merge(movies, context.copy(duplicateHandlingMode = VodDuplicateHandlingMode.SHOW_ALL)))
    }
}
