package app.brarevel.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Text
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

    /**
     * One option of the player's pickers (speeds, channel variants, programme counts): a focusable
     * row with its label, a check mark while selected; compact rows take less padding.
     */
    @Composable
    @JvmStatic
    fun FocusableTile(
        label: String,
        modifier: Modifier,
        selected: Boolean,
        compact: Boolean = false,
        onClick: () -> Unit,
    ) {
        val vertical = if (compact) 6.dp else 12.dp
        Surface(
            onClick = onClick,
            modifier = modifier.fillMaxWidth(),
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.24f) else Color.Transparent,
                contentColor = Color.White,
                focusedContainerColor = MaterialTheme.colorScheme.primary,
                focusedContentColor = MaterialTheme.colorScheme.onPrimary,
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = vertical),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = label,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                )
                if (selected) {
                    Text(text = "\u2713", style = MaterialTheme.typography.bodyLarge)
                }
            }
        }
    }

    /** A small label chip (an episode's "S1E2", a mode name); highlighted ones take the primary colour. */
    @Composable
    @JvmStatic
    fun StatusLabel(text: String, highlighted: Boolean = false) {
        Surface(
            shape = RoundedCornerShape(4.dp),
            colors = SurfaceDefaults.colors(
                containerColor = if (highlighted) MaterialTheme.colorScheme.primary else Color.White.copy(alpha = 0.16f),
                contentColor = if (highlighted) MaterialTheme.colorScheme.onPrimary else Color.White,
            ),
        ) {
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
