/*
 * Loads an artwork image from its URL with Coil and draws it in the place given by the modifier.
 */
package app.brarevel.images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.brarevel.artwork.ImageSource
import coil3.compose.AsyncImage

/** Draws artwork in the place of a missing frame. */
object ImageSources {
    @Composable
    fun placeholder(image: ImageSource, contentDescription: String?, modifier: Modifier) {
        // Crop scales the image to fill the bounds and trims what overflows, so the frame keeps
        // its size whatever the artwork's aspect ratio.
        AsyncImage(model = image.url, contentDescription = contentDescription, modifier = modifier, contentScale = ContentScale.Crop)
    }
}
