package app.playback

import app.brarevel.domain.model.TimeshiftBackendPreference
import app.timeshift.TimeshiftConfig

/**
 * The transform ObserveLiveConfig combines the live rewind settings with (its [kind] 4 and no
 * [completion], as the compiled lambda was made): on or off, depth and buffer place give the
 * rewind configuration.
 */
class LayoutMetrics(private val kind: Int, private val completion: Any?) :
    suspend (Boolean, Int, TimeshiftBackendPreference) -> TimeshiftConfig {
    override suspend fun invoke(enabled: Boolean, depthMinutes: Int, backend: TimeshiftBackendPreference) =
        TimeshiftConfig(enabled, depthMinutes, backend)
}
