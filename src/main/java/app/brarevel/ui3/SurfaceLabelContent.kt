/*
 * Fills the surface with one centred glyph. When showProgress is true it shows a white "II" text,
 * and otherwise a white refresh icon labelled with the retry string. width sets the icon size in
 * dp and is unused in the text branch.
 */
package app.brarevel.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable

class SurfaceLabelContent(val width: Float, val showProgress: Boolean) : (BoxScope, Composer, Int) -> Unit {

    override fun invoke(surfaceScope: BoxScope, composer: Composer, changed: Int) = composer.invokeComposable(0) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The text branch has no content description, so only the icon branch gives
            // accessibility services a label.
            if (showProgress) {
                Text(
                    text = "II",
                    color = Color.White,
                    style = MaterialTheme.typography.headlineMedium,
                )
            } else {
                Icon(
                    imageVector = Icons.Filled.Refresh,
                    contentDescription = stringResource(R.string.player_retry),
                    modifier = Modifier.size(width.dp),
                    tint = Color.White,
                )
            }
        }
    }
}
