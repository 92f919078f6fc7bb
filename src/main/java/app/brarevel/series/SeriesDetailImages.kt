package app.brarevel.series

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import app.brarevel.ui.theme.AppColors
import app.chip.ContentSection as Images
import coil3.compose.rememberAsyncImagePainter

// The series detail's image and backdrop colours that SeriesDetailLayout, SeriesDetailItem and EpisodeItem draw with
// (lost wholly; written from their calls).

/** The image at [url] (through the app's image request, which follows the animation setting). */
@Composable
fun rememberImagePainter(url: String?): Painter = rememberAsyncImagePainter(Images.rememberImageRequest(url))

/** An image filling [modifier]'s bounds, cropped. */
@Composable
fun ContentSection(model: Painter, contentDescription: String?, modifier: Modifier) {
    Image(model, contentDescription, modifier, contentScale = ContentScale.Crop)
}

/** The backdrop's gradient fades into the screen's background. */
val BackdropGradientMiddle = AppColors.Background.copy(alpha = 0.6f)
val BackdropGradientEnd = AppColors.Background
