/*
 * Checks sanitizeUrl: a bare id, once trimmed, becomes a full watch address; a full short address
 * is kept as given; blank or non-matching text gives null.
 */
package app.brarevel.home

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TrailerUrlTest {
    @Test
    fun trailerFieldToAddress() {
        assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", LanguageOption.sanitizeUrl(" dQw4w9WgXcQ "))
        assertEquals("https://youtu.be/abc", LanguageOption.sanitizeUrl("https://youtu.be/abc"))
        assertNull(LanguageOption.sanitizeUrl("  "))
        assertNull(LanguageOption.sanitizeUrl("not a video"))
    }
}
