/*
 * Draws the body of a poster card for a series or a movie inside a focusable card's box, and
 * chooses the type by kind: 0 casts media to Series and any other value casts it to Movie. Both
 * paths go through Body, which draws the poster, or a label box for a placeholder. Body then
 * overlays a rating chip at the top start and a favourite star at the top end. The focus flag
 * passed to invoke is never read.
 */
package app.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import app.brarevel.ui.theme.AppColors
import app.brarevel.util2.ValueUtils
import androidx.compose.runtime.currentComposer
import app.playback.PosterCards
import browse2.LabelBadge

/**
 * media must match kind, or the cast in invoke throws a ClassCastException.
 */
class MediaCard(
    val isPlaceholder: Boolean,
    val media: Any?,
    val kind: Int
) : Function4<BoxScope, Boolean, Composer, Int, Unit> {
    override fun invoke(obj: BoxScope, obj2: Boolean, obj3: Composer, obj4: Int) {
        val cardScope = obj
        val composer = obj3
        // These are the change bits from the caller. Only the box scope's slot is filled in here:
        // 4 if the composer sees it changed and 2 if not.
        var dirty = obj4
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(cardScope)) 4 else 2
        }
        // Mask 0x83 checks bit 0, the scope's 'same' bit and bit 7 and leaves out the focus slot,
        // so a change of focus alone does not count. Example: caller bits 128 with an unchanged
        // scope give 130, and the body is skipped when the composer is skipping.
        if ((dirty and 0x83) != 130 || !composer.skipping) {
            composer.invokeComposable(0) {
                when (kind) {
                    0 -> {
                        val series = media as Series
                        // The real poster is drawn by PosterCards. A placeholder gets a filled, centred box
                        // with a label instead.
                        Body(cardScope, series.rating, series.isFavorite) { PosterCards.SeriesCard(series, Modifier.fillMaxSize(), currentComposer, 48) }
                    }
                    else -> {
                        val movie = media as Movie
                        Body(cardScope, movie.rating, movie.isFavorite) { PosterCards.MovieCard(movie, Modifier.fillMaxSize(), currentComposer, 48) }
                    }
                }
            }
        } else {
            // The composer jumps past this group and keeps the poster and overlays drawn before.
            composer.skipToGroupEnd()
        }
    }

    /**
     * Body runs with the box scope as receiver so that align() works, and the poster lambda runs
     * only for a non-placeholder card.
     */
    @Composable
    private fun Body(cardScope: BoxScope, rating: Float, isFavorite: Boolean, poster: @Composable () -> Unit) = with(cardScope) {
        if (!isPlaceholder) {
            poster()
        } else {
            // A placeholder fills the card with the card colour and centres a small label badge in
            // the same style as the channel placeholder.
            Box(Modifier.fillMaxSize().background(AppColors.Card), contentAlignment = Alignment.Center) {
                LabelBadge(stringResource(2131755587), backgroundColor = AppColors.ProgressTrack,
                    cornerRadius = 4.dp, horizontalPadding = 6.dp, verticalPadding = 2.dp)
            }
        }
        // The overlays are drawn after the poster so that they paint on top of it; a placeholder
        // gets none.
        if (!isPlaceholder) {
            val alignment = Alignment.TopStart
            val modifier = Modifier
            // The rating chip appears only for a positive rating, so an unrated title
            // (0) shows none. It sits 8 units in from the top start on a 60% translucent
            // rounded backing with a 4-unit corner.
            if (rating > 0.0f) {
                Box(modifier.align(alignment).padding(8.dp).background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp)) {
                    val ratingText: String = ValueUtils.formatRating(rating)
                    Text(ratingText, color = AppColors.Highlight, style = MaterialTheme.typography.labelSmall)
                }
            }
            // The star badge sits 6 units in from the top end on a 55% black backing. The 4-unit
            // value sets both its corner radius and the padding around a 12-unit star.
            if (isFavorite) {
                val corner = 4f
                Box(modifier.align(Alignment.TopEnd).padding(6.dp).background(Color.Black.copy(alpha = 0.55f), RoundedCornerShape(corner.dp))
                    .padding(corner.dp)) {
                    Icon(Icons.Filled.Star, null, modifier.size(12.dp), AppColors.Highlight)
                }
            }
        }
    }
}
