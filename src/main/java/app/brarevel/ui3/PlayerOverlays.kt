package app.brarevel.ui3

import androidx.compose.runtime.MutableState
import java.util.Locale

/**
 * Helpers of the player's overlays (live-mode toggle, dialogs, seek bar labels) that their click
 * lambdas and labels call.
 */
object PlayerOverlays {

    /** Puts mode into the live-mode state, then runs action. */
    @JvmStatic
    fun selectMode(action: () -> Unit, state: MutableState<LiveMode?>, mode: LiveMode?) {
        state.value = mode
        action()
    }

    /** Sets the menu state to value (null closes the menu), then runs action. */
    @JvmStatic
    fun <T> dismissMenuState(action: () -> Unit, state: MutableState<T?>, value: T?) {
        state.value = value
        action()
    }

    /** Clears the state, then runs onEnabled when enabled and onDisabled otherwise. */
    @JvmStatic
    fun toggleVisibility(onDisabled: () -> Unit, state: MutableState<*>, enabled: Boolean, onEnabled: () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Any?>).value = null
        if (enabled) onEnabled() else onDisabled()
    }

    /** A position in ms as a clock, "m:ss" or "h:mm:ss"; a negative position counts as 0. */
    @JvmStatic
    fun formatClockTime(positionMs: Long): String {
        val totalSeconds = positionMs.coerceAtLeast(0L) / 1000L
        val hours = totalSeconds / 3600L
        val minutes = (totalSeconds % 3600L) / 60L
        val seconds = totalSeconds % 60L
        return if (hours > 0L) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%d:%02d", minutes, seconds)
        }
    }

    /** A duration in ms as "1h 25m", "25m" or, under a minute, "40s". */
    @JvmStatic
    fun formatDuration(durationMs: Long): String {
        val totalSeconds = durationMs.coerceAtLeast(0L) / 1000L
        val hours = totalSeconds / 3600L
        val minutes = (totalSeconds % 3600L) / 60L
        return when {
            hours > 0L -> "${hours}h ${minutes}m"
            minutes > 0L -> "${minutes}m"
            else -> "${totalSeconds}s"
        }
    }
}
