/*
 * Tests groupDuplicateSeries. SHOW_ALL keeps the list as it is, SMART folds copies of one title
 * and year into one entry carrying its variants, and MANUAL_LAST_CHOICE honours a stored pick. A
 * year written before the quality tag still counts as the same title.
 */
package I4

import app.brarevel.domain.model.Series
import app.brarevel.domain.model.VodDuplicateConfidence
import app.brarevel.domain.model.VodDuplicateHandlingMode
import app.brarevel.domain.model.VodVariantPreferenceMode
import org.junit.Assert.assertEquals
import org.junit.Test

class VodVariantUtilsTest {
    /**
     * Ids 1 and 2 share a title and a release date and differ only by the 4K tag, while id 3 is
     * unrelated.
     */
    private val copies = listOf(
        Series(id = 1, name = "The Office (2005)", releaseDate = "2005-03-24", providerId = 7),
        Series(id = 2, name = "The Office 4K", releaseDate = "2005-03-24", providerId = 7),
        Series(id = 3, name = "Other Show", providerId = 7),
    )

    private fun settings(mode: VodDuplicateHandlingMode, pref: VodVariantPreferenceMode, choices: Map<String, String> = emptyMap()) =
        VodDuplicateSettings(mode, pref, choices, emptyMap<Long, Any>())

    @Test
    fun sameTitleAndYearFoldIntoOneEntryWithItsVariants() {
        assertEquals(copies, groupDuplicateSeries(copies, settings(VodDuplicateHandlingMode.SHOW_ALL, VodVariantPreferenceMode.BALANCED)))

        val grouped = groupDuplicateSeries(copies, settings(VodDuplicateHandlingMode.SMART, VodVariantPreferenceMode.BEST_QUALITY))
        // The folded pair appears once, under the 4K copy's id 2, and it stays ahead of id 3.
        assertEquals(listOf(2L, 3L), grouped.map { it.id })
        val office = grouped.first()
        assertEquals(VodDuplicateConfidence.STRONG, office.duplicateConfidence)
        assertEquals(listOf(2L, 1L), office.variants.map { it.rawSeriesId })

        // The key is the provider id 7, a "|", and then the duplicate key of the first copy.
        val key = "7|" + buildDuplicateKey(copies[0])
        val manual = groupDuplicateSeries(copies, settings(VodDuplicateHandlingMode.SMART, VodVariantPreferenceMode.MANUAL_LAST_CHOICE, mapOf(key to "1")))
        // The stored choice "1" selects the non-4K copy even though the 4K copy would win on
        // quality.
        assertEquals(1L, manual.first().selectedVariantId)
    }

    @Test
    fun aYearBeforeTheQualityTagStillFoldsTheCopies() {
        // Neither series has a release date, so the year can only come from "(2005)" in the names.
        val office = listOf(Series(id = 1, name = "The Office (2005)", providerId = 7), Series(id = 2, name = "The Office (2005) 4K", providerId = 7))
        val grouped = groupDuplicateSeries(office, settings(VodDuplicateHandlingMode.SMART, VodVariantPreferenceMode.BEST_QUALITY))
        // The two copies fold into one entry under id 2.
        assertEquals(listOf(2L), grouped.map { it.id })
    }
}
