package app.brarevel.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.icons.IconsFactory
import app.playback.StringResources

/**
 * Draws "II" while showProgress is true, otherwise a retry icon sized width by width in dp.
 */
class SurfaceLabelContent(val width: Float, val showProgress: Boolean) : @Composable BoxScope.() -> Unit {

    @Composable
    override fun invoke(surfaceScope: BoxScope) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (showProgress) {
                Text(
                    text = "II",
                    color = Color.White,
                    style = MaterialTheme.typography.headlineMedium,
                )
            } else {
                // The icon is square because width is used for both dimensions through size.
                Icon(
                    imageVector = IconsFactory.icon(),
                    contentDescription = StringResources.get(R.string.player_retry),
                    modifier = Modifier.size(width.dp),
                    tint = Color.White,
                )
            }
        }
    }
}
