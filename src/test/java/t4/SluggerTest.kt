/*
 * Checks that slugify strips accents, case, spaces and hyphens, and turns all-blank input into an
 * empty slug.
 */
package t4

import org.junit.Assert.assertEquals
import org.junit.Test

class SluggerTest {
    @Test
    fun slugDropsAccentsCaseSpacesAndPunctuation() {
        assertEquals("cafebarhd", Slugger.slugify("Café Bar-HD"))
        assertEquals("", Slugger.slugify("   "))
    }
}
