package app.brarevel.ui3

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.LocalContentColor
import androidx.tv.material3.Surface
import app.brarevel.compose.invokeComposable

/** The player's action buttons that ChannelItemList draws a row of. */
object ParsedData {
    /**
     * One action button: [label] on a rounded clickable surface that runs [onClick] while [enabled]. The label is the
     * first commit's button text, ui3's [TextSurfaceContent] in its button form (padded 16 by 10, the medium label
     * style), in the surface's content colour as its focus sets it.
     */
    @JvmStatic
    fun drawActionButton(label: String, onClick: () -> Unit, enabled: Boolean, modifier: Modifier, composer: Composer, changed: Int) =
        composer.invokeComposable(changed) {
            Surface(onClick = onClick, modifier = modifier, enabled = enabled, shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp))) {
                TextSurfaceContent(label, LocalContentColor.current.value.toLong(), 1).invoke(this, currentComposer, 0)
            }
        }
}
