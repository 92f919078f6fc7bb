/*
 * Pins TimeshiftConfig.depthMs: the requested minutes are held to 15..60, so 5 gives 15 minutes,
 * 30 stays 30 and 240 gives 60.
 */
package app.timeshift

import app.brarevel.domain.model.TimeshiftBackendPreference
import org.junit.Assert.assertEquals
import org.junit.Test

class TimeshiftConfigTest {
    @Test
    fun theRewindWindowIsTheDepthHeldBetweenFifteenAndSixtyMinutes() {
        fun windowMs(minutes: Int) = TimeshiftConfig(true, minutes, TimeshiftBackendPreference.AUTOMATIC).depthMs
        assertEquals(listOf(900_000L, 1_800_000L, 3_600_000L), listOf(windowMs(5), windowMs(30), windowMs(240)))
    }
}
