package app.brarevel.util3

import org.junit.Assert.assertEquals
import org.junit.Test

/** A variant's quality rank is read from its name, highest marker first. */
class QualityRankTest {
    @Test
    fun namesRankFromTheirQualityMarker() {
        assertEquals(listOf(4, 3, 2, 1, 0), listOf("Film 4K", "Film FHD", "Film 720p", "Film SD", "Film").map(::qualityRankFromName))
    }
}
