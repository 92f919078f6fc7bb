/*
 * Draws the favourites chip as a full-width clickable Surface inside a lazy list item. The
 * selected flag goes to selectableSurfaceColors, so the marked look comes from that helper.
 */
package chips

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.selectableSurfaceColors

/** The favourites chip of a channel list: marked while only favourite channels are listed; a click runs [onClick]. */
class FavoritesChipContent(private val selected: Boolean, private val onClick: () -> Any?) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        composer.invokeComposable(0) {
            // The wrapping lambda drops onClick's return value, because Surface takes a Unit
            // callback.
            Surface(onClick = { onClick() }, modifier = Modifier.fillMaxWidth(), colors = selectableSurfaceColors(selected)) {
                // The padding sits on the Text inside the Surface, so the whole surface width
                // stays clickable while the label is inset.
                Text(stringResource(R.string.favorites_title), Modifier.padding(horizontal = 12.dp, vertical = 10.dp))
            }
        }
    }
}
