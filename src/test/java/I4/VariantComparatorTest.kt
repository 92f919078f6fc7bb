package I4

import app.brarevel.domain.model.Series
import org.junit.Assert.assertEquals
import org.junit.Test

class VariantComparatorTest {
    @Test
    fun ratingBreaksTiesThatTheDelegateLeaves() {
        val byName = Comparator<Any?> { a, b -> (a as Series).name.compareTo((b as Series).name) }
        val low = Series(id = 1, name = "Same", rating = 6.5f)
        val high = Series(id = 2, name = "Same", rating = 8f)
        val other = Series(id = 3, name = "Another", rating = 1f)
        // The delegate's order stands; only the equally named pair is ordered by rating.
        assertEquals(listOf(other, low, high), listOf(high, other, low).sortedWith(VariantComparator(byName, 2)))
    }
}
