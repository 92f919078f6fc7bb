package app.brarevel.settings

import androidx.compose.foundation.layout.width
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.LiveStreamFormatMode
import app.brarevel.ui4.Action

/** The parts of the settings' selection dialogs that their options (playback2/SettingsChoiceOptions) draw. */
object SettingsDialogs {
    /** The name a live stream format shows under. */
    @JvmStatic
    fun modeLabel(mode: LiveStreamFormatMode): String = when (mode) {
        LiveStreamFormatMode.AUTO -> "Auto"
        LiveStreamFormatMode.HLS -> "HLS"
        LiveStreamFormatMode.MPEG_TS -> "MPEG-TS"
    }

    /**
     * One option of a dialog, called as compiled code calls a composable (the [composer], its
     * [changed] and [defaults] masks): [label], marked when [index] is the [selectedIndex]; a click
     * runs [onClick].
     */
    @JvmStatic
    fun selectionOption(index: Int, label: String, selectedIndex: Int, modifier: Modifier?, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
        val option: @Composable () -> Unit = { Action(label, selected = index == selectedIndex, onClick = onClick) }
        @Suppress("UNCHECKED_CAST")
        (option as (Composer, Int) -> Unit)(composer, 1)
    }

    /**
     * A dialog's name field, called as compiled code calls a composable (the [composer], its [changed] mask): [value],
     * each edit handed to [onValueChange], under its [label].
     */
    @JvmStatic
    fun nameField(value: String, onValueChange: (String) -> Unit, label: String, composer: Composer, changed: Int) =
        composer.invokeComposable(changed) {
            OutlinedTextField(value, onValueChange, singleLine = true, label = { Text(label) }, modifier = Modifier.width(320.dp))
        }
}
