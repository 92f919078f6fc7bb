package app.playback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import app.brarevel.ui.theme.AppColors
import app.chip.ContentSection
import coil3.compose.AsyncImage

/** The poster of a series or a film card (chip/MediaCard): its poster image, or its name until the image has loaded. */
object MediaPosters {
    @Composable
    fun SeriesPoster(series: Series, modifier: Modifier) = Poster(series.posterUrl, series.name, modifier)

    @Composable
    fun MoviePoster(movie: Movie, modifier: Modifier) = Poster(movie.posterUrl, movie.name, modifier)

    @Composable
    private fun Poster(url: String?, name: String, modifier: Modifier) {
        val request = ContentSection.rememberImageRequest(if (url != null && !url.isBlank()) url else null)
        val loaded = remember(request) { mutableStateOf(false) }
        Box(modifier.background(AppColors.Card), contentAlignment = Alignment.Center) {
            if (!loaded.value) {
                Text(name, Modifier.padding(8.dp), color = AppColors.TextPrimary, style = MaterialTheme.typography.bodySmall,
                    textAlign = TextAlign.Center, maxLines = 3)
            }
            if (request != null) {
                AsyncImage(request, name, Modifier.fillMaxSize(), contentScale = ContentScale.Crop,
                    onSuccess = { loaded.value = true }, onError = { loaded.value = false })
            }
        }
    }
}
