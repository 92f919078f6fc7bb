package images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/** The poster image the first commit's movie tile (app/brarevel/ui/MoviePosterTile) draws, in no file: the image of [model], cropped to [modifier]'s bounds. */
object PosterImage {
    @Composable
    fun show(model: Any?, contentDescription: String?, modifier: Modifier) {
        AsyncImage(model, contentDescription, modifier, contentScale = ContentScale.Crop)
    }
}
