package app.channel.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import buttons.DialogButton

/** Chips and small dialog parts shared by the channel, category and multiview pickers. */
object DialogAndChipComponents {
    /**
     * A category's or channel's chip (the multiview picker's lists): a pill-shaped clickable surface with the [name] on one line. A [selected] chip
     * is filled with the primary colour; focus inverts the surface as the other TV surfaces do.
     */
    @Composable
    @JvmStatic
    fun CategoryChip(name: String, onClick: () -> Unit, modifier: Modifier? = null, selected: Boolean = false) {
        val colorScheme = MaterialTheme.colorScheme
        Surface(
            onClick = onClick,
            modifier = modifier ?: Modifier,
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(50)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (selected) colorScheme.primary else colorScheme.surfaceVariant,
                focusedContainerColor = colorScheme.inverseSurface,
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        ) {
            Text(
                name,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }

    /**
     * A dialog's button ([DialogButton]), called as compiled code calls a composable: the [composer], its [changed]
     * mask and the [defaults] mask of the arguments left out ([enabled] on, [primary] and [outlined] off).
     */
    @JvmStatic
    fun dialogButton(
        text: String, onClick: () -> Unit, enabled: Boolean, primary: Boolean, outlined: Boolean,
        composer: Composer, changed: Int, defaults: Int,
    ) = composer.invokeComposable(0) {
        DialogButton(text, onClick, enabled || defaults and 4 != 0, primary && defaults and 8 == 0, outlined && defaults and 16 == 0)
    }
}

/** Whether a dialog's flag [state] is on (shown): ClickCallback's kinds 0 and 1 hand a category on only then. */
fun isEnabled(state: MutableState<Any?>): Boolean = state.value as Boolean
