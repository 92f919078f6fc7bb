package app.brarevel.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import app.brarevel.ui.theme.AppColors
import app.chip.MovieButtonItem
import app.brarevel.sync4.MovieKeySelector

/** A movie's card: title and year, a heart when it is a favourite. */
@Composable
fun MovieCard(
    movie: Movie,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    isFavorite: Boolean = movie.isFavorite,
) {
    MediaCard(movie.name, movie.year, isFavorite, onClick, modifier, onLongClick)
}

/** A series' card: title and genre, a heart when it is a favourite. */
@Composable
fun SeriesCard(
    series: Series,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    isFavorite: Boolean = series.isFavorite,
) {
    MediaCard(series.name, series.genre, isFavorite, onClick, modifier, onLongClick)
}

/**
 * A row of movies; a click reports its movie. Each is the first commit's row item ([MovieButtonItem], CatalogItemRenderer
 * kind 3): its poster tile on a button, keyed by the movie's id (the first commit's movie key, sync4/LambdaDispatcher
 * kind 11, MovieKeySelector).
 */
@Composable
fun MediaRow(items: List<Movie>, onItemClick: (Movie) -> Unit) {
    val movieKey = MovieKeySelector(11)
    LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        @Suppress("UNCHECKED_CAST")
        items(items.size, key = { movieKey(items[it])!! }, itemContent = MovieButtonItem(onItemClick as (Any?) -> Any?, items) as @Composable LazyItemScope.(Int) -> Unit)
    }
}

/** A category's chip with its item count. */
@Composable
fun CategoryChip(category: Category, providerId: Long, onClick: () -> Unit) {
    Surface(onClick = onClick) {
        Box(Modifier.background(if (category.providerId == providerId) AppColors.Card else AppColors.Panel).padding(horizontal = 14.dp, vertical = 6.dp)) {
            Text(if (category.count > 0) "${category.name} (${category.count})" else category.name, color = AppColors.TextPrimary, maxLines = 1)
        }
    }
}

@Composable
private fun MediaCard(title: String, detail: String?, isFavorite: Boolean, onClick: () -> Unit, modifier: Modifier, onLongClick: (() -> Unit)?) {
    Surface(onClick = onClick, onLongClick = onLongClick, modifier = modifier.width(180.dp)) {
        Column(Modifier.background(AppColors.Card).padding(12.dp)) {
            Text(if (isFavorite) "♥ $title" else title, color = AppColors.TextPrimary, maxLines = 2, overflow = TextOverflow.Ellipsis)
            detail?.let { Text(it, color = AppColors.TextTertiary, fontSize = 12.sp, maxLines = 1) }
        }
    }
}

/** A text button. */
@Composable
fun LabelButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    LabelButton(onClick, modifier) { Text(text, color = AppColors.TextPrimary) }
}

/** A button whose label is [label] (a first-commit label body, as the movie detail's copies draw theirs). */
@Composable
fun LabelButton(onClick: () -> Unit, modifier: Modifier = Modifier, label: @Composable BoxScope.() -> Unit) {
    Surface(onClick = onClick, modifier = modifier) {
        Box(Modifier.background(AppColors.Card).padding(horizontal = 16.dp, vertical = 8.dp), content = label)
    }
}
