package app.brarevel.update

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UpdateScreenContextTest {
    @Test
    fun releaseIsNewerByCodeOrByNumberedName() {
        assertTrue(UpdateScreenContext.isNewer(42, "1.0", 41L, "9.9"))
        assertFalse(UpdateScreenContext.isNewer(41, "9.9", 41L, "1.0"))
        assertTrue(UpdateScreenContext.isNewer(null, "v1.10", 1L, "1.9"))
        assertFalse(UpdateScreenContext.isNewer(null, "1.2-beta", 1L, "1.2.0"))
    }

    @Test
    fun checkIsDueOnlyAfterTheReminderInterval() {
        val day = 24L * 60 * 60 * 1000
        assertFalse(UpdateScreenContext.isDue(null, 7, 100 * day))
        assertFalse(UpdateScreenContext.isDue(10 * day, 7, 16 * day))
        assertTrue(UpdateScreenContext.isDue(10 * day, 7, 17 * day))
    }
}
