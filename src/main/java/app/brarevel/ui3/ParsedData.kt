package app.brarevel.ui3

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import androidx.compose.foundation.layout.padding
import app.brarevel.compose.invokeComposable

/** The player's action buttons that ChannelItemList draws a row of. */
object ParsedData {
    /** One action button: [label] on a rounded clickable surface that runs [onClick] while [enabled]. */
    @JvmStatic
    fun drawActionButton(label: String, onClick: () -> Unit, enabled: Boolean, modifier: Modifier, composer: Composer, changed: Int) =
        composer.invokeComposable(changed) {
            Surface(onClick = onClick, modifier = modifier, enabled = enabled, shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp))) {
                Text(label, Modifier.padding(horizontal = 16.dp, vertical = 10.dp), style = MaterialTheme.typography.labelLarge)
            }
        }
}
