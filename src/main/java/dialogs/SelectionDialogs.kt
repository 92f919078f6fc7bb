package dialogs

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.brarevel.R
import app.brarevel.ui3.PlayerOverlays

/** The options of the player's minute pickers (app.brarevel.ui3.ChannelDetailsSection's option list). */
object SelectionDialogs {
    /** The label of an option of [minutes]: off for 0. */
    @JvmStatic
    fun optionLabel(context: Context, minutes: Int): String =
        if (minutes == 0) context.getString(R.string.autoplay_state_off) else context.getString(R.string.duration_minutes, minutes)

    /** The option at [position] reading [label], marked when it is the [selectedPosition]; [onClick] picks it. */
    @Composable
    @JvmStatic
    fun SelectionOption(position: Int, label: String, selectedPosition: Int, modifier: Modifier?, onClick: () -> Unit) {
        PlayerOverlays.FocusableTile(label, modifier ?: Modifier, position == selectedPosition, onClick = onClick)
    }
}
