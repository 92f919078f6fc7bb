package app.brarevel.dashboard

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import app.chip.ContentSection

// ContentSection's series and movie cards as the first commit's ContentItemRenderer calls them,
// with its composer and the mask of the arguments left at the cards' defaults (one bit an argument).

fun ContentSection.seriesItem(
    series: Series, onClick: () -> Unit, modifier: Modifier?, onLongClick: (() -> Unit)?, compact: Boolean,
    subtitle: String?, focused: Boolean, selected: Boolean, width: Float, height: Float,
    composer: Composer, changed: Int, defaults: Int,
) = composer.invokeComposable(0) {
    SeriesCard(
        series, onClick, modifier ?: Modifier, onLongClick, compact, subtitle, focused, selected,
        if (defaults and 0x100 != 0) 136f else width, if (defaults and 0x200 != 0) 204f else height,
    )
}

fun ContentSection.movieItem(
    movie: Movie, onClick: () -> Unit, modifier: Modifier?, onLongClick: (() -> Unit)?, compact: Boolean,
    focused: Boolean, selected: Boolean, width: Float, height: Float,
    composer: Composer, changed: Int, defaults: Int,
) = composer.invokeComposable(0) {
    MovieCard(
        movie, onClick, modifier ?: Modifier, onLongClick, compact, focused, selected,
        if (defaults and 0x80 != 0) 136f else width, if (defaults and 0x100 != 0) 204f else height,
    )
}
