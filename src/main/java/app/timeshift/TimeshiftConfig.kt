package app.timeshift

import app.brarevel.domain.model.TimeshiftBackendPreference

data class TimeshiftConfig(
    val enabled: Boolean,
    val depthMinutes: Int,
    val backendPreference: TimeshiftBackendPreference
) {
    /**
     * Depth in minutes, held between 15 and 60, then converted to milliseconds at 60,000 per unit.
     */
    val depthMs: Long = depthMinutes.coerceIn(15, 60) * 60_000L

    /** Whether live rewind is on, as the player's play/pause reads it. */
    val timeshiftEnabled: Boolean get() = enabled
}
