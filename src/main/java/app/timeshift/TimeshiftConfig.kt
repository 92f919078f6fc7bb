package app.timeshift

import app.brarevel.domain.model.TimeshiftBackendPreference
import app.brarevel.sync2.MathUtils

data class TimeshiftConfig(
    val enabled: Boolean,
    val depthMinutes: Int,
    val backendPreference: TimeshiftBackendPreference
) {
    /**
     * Depth in minutes is turned into slots of 15 up to 60, then converted to milliseconds at
     * 60,000 per unit.
     */
    val depthMs: Long = MathUtils.slotCount(depthMinutes, 15, 60) * 60_000L
}
