package app.brarevel.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Movie
import app.chip.ContentSection
import images.PosterImage
import theme.Palette

/**
 * A movie's poster tile: case 4 of the R8-merged [TvComposableContent] (the file stays out), moved unchanged, its
 * hand-emitted column and box drawn as the Column and Box they compile from, its Compose calls by their names: the
 * poster (else the backdrop) at 2:3 with rounded corners on the surface colour, the movie's name under it on at most
 * two lines. The poster's model (`e5.t_2.u`, in no file) is the first commit's image request,
 * [ContentSection.rememberImageRequest].
 */
class MoviePosterTile(
    val kind: Int,
    val content: Any?,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(o: Any?, composer: Composer, changed: Int) {
        if ((changed and 0x11) != 16 || !composer.skipping) {
            composer.invokeComposable(0) {
                val spacing = Arrangement.spacedBy(6.dp)
                val modifier = Modifier
                Column(modifier, spacing, Alignment.Start) {
                    // Poster box with a 2:3 aspect ratio and rounded corners.
                    val posterModifier = modifier.fillMaxWidth().aspectRatio(0.6666667F).clip(RoundedCornerShape(12.dp))
                        .background(Palette.surface, RectangleShape)
                    Box(posterModifier, Alignment.TopStart) {
                        val movie = content as Movie
                        val posterUrl = movie.posterUrl
                        // A null poster URL falls back to the backdrop URL.
                        PosterImage.show(ContentSection.rememberImageRequest(posterUrl ?: movie.backdropUrl), movie.name, Modifier.fillMaxSize())
                    }
                    val name = (content as Movie).name
                    val nameStyle = MaterialTheme.typography.labelMedium
                    // The name is capped at two lines.
                    Text(name, color = Palette.textPrimary, overflow = TextOverflow.Ellipsis, softWrap = true, maxLines = 2, style = nameStyle)
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
