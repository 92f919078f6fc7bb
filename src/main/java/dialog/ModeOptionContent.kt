package dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.playback2.shouldExecute
import app.brarevel.ui.theme.AppColors

/**
 * A mode option's content, the composable lambda the first commit's option lists hand their surfaces (kind 6, the
 * playback mode's: sync2/PlaybackModeOptions). Lost wholly; written as its caller reads it: the mode's name, as the
 * settings' mode rows name theirs, in the accent colour when it is the chosen one.
 */
class ModeOptionContent(
    private val mode: Enum<*>,
    private val selected: Boolean,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        val c = composer as Composer
        val flags = changed as Int
        if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            val label = mode.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
            c.invokeComposable(0) {
                Text(label, Modifier.padding(horizontal = 16.dp, vertical = 14.dp), color = if (selected) AppColors.Accent else AppColors.TextPrimary)
            }
        } else {
            c.skipToGroupEnd()
        }
        return Unit
    }
}
