/*
 * Pins when a release counts as newer than the running build, by version code first and by the
 * numbered name when no code is given, and when the reminder interval makes an update check due.
 */
package app.brarevel.update

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import app.brarevel.ui4.VersionNewerCheck

class UpdateScreenContextTest {
    /** Against this build (1.0.16-1, code 17), as the check that stores a release asks (VersionNewerCheck). */
    @Test
    fun releaseIsNewerByCodeOrByNumberedName() {
        assertTrue(VersionNewerCheck(18, "v0.1", null))
        assertFalse(VersionNewerCheck(17, "v1.0.15", null))
        assertTrue(VersionNewerCheck(null, "v1.0.17", null))
        assertTrue(VersionNewerCheck(null, "1.1", null))
        // Names compare number by number, so 9 sits below 16 here rather than above it as text
        // would.
        assertFalse(VersionNewerCheck(null, "v1.0.9", null))
        // A name equal to the running version is not newer.
        assertFalse(VersionNewerCheck(null, "1.0.16", null))
        assertFalse(VersionNewerCheck(99, "v2.0-beta", "2026-12-01T10:00:00Z"))
    }

    @Test
    fun checkIsDueOnlyAfterTheReminderInterval() {
        val day = 24L * 60 * 60 * 1000
        // With no recorded last check, nothing is due, however late the current time is.
        assertFalse(UpdateScreenContext.isDue(null, 7, 100 * day))
        // Last check on day 10 with a 7-day interval: day 16 is not yet due, and day 17 is.
        assertFalse(UpdateScreenContext.isDue(10 * day, 7, 16 * day))
        assertTrue(UpdateScreenContext.isDue(10 * day, 7, 17 * day))
    }
}
