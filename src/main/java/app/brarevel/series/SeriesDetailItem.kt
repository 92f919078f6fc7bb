/*
 * Renders the header item of a series detail lazy list: a poster, a row of badges, the title, a
 * metadata line, ratings, a variant selector, the plot, and then either an episode action section
 * or a favorite toggle. The isTv flag picks the arrangement, stacking the poster above the
 * information column when true and placing them side by side, bottom-aligned, when false. Both
 * branches emit the same content with different spacings, so a change to one usually has to be
 * mirrored in the other. Constructor values are copied into locals before layout begins.
 */
package app.brarevel.series

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.ExternalRatings
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.VodSeriesVariant
import app.brarevel.ui.theme.AppColors as TokensCopy
import app.brarevel.util2.ValueUtils as AppUtils
import app.playback.CountryCodeNormalizer
import browse2.LabelBadge

/**
 * Holds every input the header needs so the item lambda can be handed to a lazy list; weight is
 * applied as the poster width, not as a layout weight.
 */
class SeriesDetailItem(
    val isTv: Boolean,
    val weight: Dp,
    val series: Series,
    val season: Season?,
    val externalRatings: ExternalRatings?,
    val showFavorite: Boolean,
    val onVariantSelected: (Long) -> Unit,
    val episode: Episode?,
    val onPlay: () -> Unit,
    val episodeCount: Int,
    val isInWatchlist: Boolean,
    val onSeasonSelected: (Episode) -> Unit,
    val onBackClick: () -> Unit
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Compose skip check: the body is bypassed only when the 0x11 bits of changed equal 16 and
        // the composer is skipping, so changed of 0x10 masks to 16 and may skip, while 0x11 masks
        // to 17 and always recomposes.
        if ((changed and 0x11) != 16 || !composer.skipping) composer.invokeComposable(0) {
            val rowAlignment = Alignment.Top
            val boxAlignment = Alignment.TopStart
            val columnAlignment = Alignment.Start
            val onSeasonSelected = this.onSeasonSelected
            val backgroundShape = RectangleShape
            val modifier = Modifier
            val isTv = this.isTv
            val weight = this.weight
            val series = this.series
            val season = this.season
            val externalRatings = this.externalRatings
            val showFavorite = this.showFavorite
            val onVariantSelected = this.onVariantSelected
            val episode = this.episode
            val onPlay = this.onPlay
            val episodeCount = this.episodeCount
            val isInWatchlist = this.isInWatchlist
            val onBackClick = this.onBackClick
            // True stacks the poster over the info in one column with 18.dp gaps; false goes to
            // the Row branch below.
            if (isTv) {
                Column(modifier, Arrangement.spacedBy(18.dp), columnAlignment) {
                // Height follows from width through the 2:3 ratio, so a weight of 120.dp gives a
                // 180.dp tall poster; clipping before the background keeps the card color inside
                // the rounded 24.dp corners.
                val posterModifier = modifier.width(weight).aspectRatio(0.6666667f).clip(RoundedCornerShape(24.dp))
                    .background(TokensCopy.Card, backgroundShape)
                Box(posterModifier, boxAlignment) {
                val posterUrl = series.posterUrl
                // The backdrop URL is used only when posterUrl is null, and the image fills the
                // whole clipped box.
                ContentSection(
                    rememberImagePainter(posterUrl ?: series.backdropUrl),
                    series.name,
                    Modifier.fillMaxSize()
                )
                }
                val infoModifier = modifier.fillMaxWidth(1.0f)
                Column(infoModifier, Arrangement.spacedBy(16.dp), columnAlignment) {
                Row(modifier, Arrangement.spacedBy(8.dp), rowAlignment) {
                // This first badge is always shown and uses a fixed string resource with no
                // arguments.
                LabelBadge(stringResource(2131755869), backgroundColor = TokensCopy.Card)
                val rating = series.rating
                // A rating of zero or below counts as absent, so 7.5 shows a highlighted badge
                // while 0.0 shows none.
                val number: Float? = if (rating > 0.0f) rating else null
                if (number != null) {
                    LabelBadge(AppUtils.formatRating(number), backgroundColor = TokensCopy.Highlight, contentColor = Color.Black)
                }
                // The episode-count badge appears only for a positive count; 0 hides it.
                if (episodeCount > 0) {
                    LabelBadge(stringResource(2131756180, episodeCount), backgroundColor = TokensCopy.Card)
                }
                }
                val name = series.name
                val typography = MaterialTheme.typography
                val titleStyle = typography.headlineMedium
                Text(name, color = TokensCopy.Heading, maxLines = 2, style = titleStyle)
                // A null release date, genre or season name becomes an empty string, and the
                // filter below drops empty parts so no stray " • " separator appears; with genre
                // null, only the remaining parts are joined.
                val releaseDate = series.releaseDate ?: ""
                val genre = series.genre ?: ""
                val seasonName = season?.name
                Text(CountryCodeNormalizer.toList(arrayOf(releaseDate, genre, seasonName ?: "")).filter { it.isNotEmpty() }.joinToString(" • "), color = TokensCopy.TextSecondary)
                CountryCodeNormalizer.RatingsRow(externalRatings, showFavorite, null)
                val variants: List<VodSeriesVariant> = series.variants
                val selectedVariantId = series.selectedVariantId
                // When no variant is selected, the series' own id is passed as the selected id, so
                // ItemRow never receives null.
                ItemRow(variants, selectedVariantId ?: series.id, onVariantSelected)
                val seriesPlot = series.plot
                val plot: String
                // Only a null plot falls back to the resource text; an empty plot string is shown
                // as it is.
                if (seriesPlot == null) {
                    plot = stringResource(2131756171)
                } else {
                    plot = seriesPlot
                }
                val plotStyle = typography.bodyMedium
                Text(plot, color = TokensCopy.TextSecondary, maxLines = 5, style = plotStyle)
                // The third argument is true only when watchProgress exceeds 5000, so exactly 5000
                // gives false and 5001 gives true.
                if (episode != null) {
                    SeriesDetailsSection(
                        series,
                        episode,
                        episode.watchProgress > 5000L,
                        isInWatchlist,
                        onSeasonSelected,
                        onBackClick,
                        onPlay
                    )
                }
                // These two checks are complementary, so each composition shows exactly one of the
                // episode section or the favorite toggle.
                if (episode == null) {
                    FavoriteToggle(series, onBackClick)
                }
                }
                }
            } else {
                // The same 24 value sets both the gap between poster and info and the poster
                // corner radius in this branch.
                val gap = 24f
                // The row aligns its children at the bottom through a different alignment from the
                // TV column.
                Row(modifier, Arrangement.spacedBy(gap.dp), Alignment.Bottom) {
                val posterModifier = modifier.width(weight).aspectRatio(0.6666667f).clip(RoundedCornerShape(gap.dp))
                    .background(TokensCopy.Card, backgroundShape)
                Box(posterModifier, boxAlignment) {
                val posterUrl = series.posterUrl
                ContentSection(
                    rememberImagePainter(posterUrl ?: series.backdropUrl),
                    series.name,
                    Modifier.fillMaxSize()
                )
                }
                val infoModifier = modifier.fillMaxWidth(1.0f)
                // This column uses 18.dp spacing where the TV branch uses 16.dp; the content below
                // mirrors the TV branch.
                Column(infoModifier, Arrangement.spacedBy(18.dp), columnAlignment) {
                Row(modifier, Arrangement.spacedBy(8.dp), rowAlignment) {
                LabelBadge(stringResource(2131755869), backgroundColor = TokensCopy.Card)
                val rating = series.rating
                val number: Float? = if (rating > 0.0f) rating else null
                if (number != null) {
                    LabelBadge(AppUtils.formatRating(number), backgroundColor = TokensCopy.Highlight, contentColor = Color.Black)
                }
                if (episodeCount > 0) {
                    LabelBadge(stringResource(2131756180, episodeCount), backgroundColor = TokensCopy.Card)
                }
                }
                val name = series.name
                val typography = MaterialTheme.typography
                val titleStyle = typography.headlineMedium
                Text(name, color = TokensCopy.Heading, maxLines = 2, style = titleStyle)
                val releaseDate = series.releaseDate ?: ""
                val genre = series.genre ?: ""
                val seasonName = season?.name
                Text(CountryCodeNormalizer.toList(arrayOf(releaseDate, genre, seasonName ?: "")).filter { it.isNotEmpty() }.joinToString(" • "), color = TokensCopy.TextSecondary)
                CountryCodeNormalizer.RatingsRow(externalRatings, showFavorite, null)
                val variants: List<VodSeriesVariant> = series.variants
                val selectedVariantId = series.selectedVariantId
                ItemRow(variants, selectedVariantId ?: series.id, onVariantSelected)
                val seriesPlot = series.plot
                val plot: String
                if (seriesPlot == null) {
                    plot = stringResource(2131756171)
                } else {
                    plot = seriesPlot
                }
                val plotStyle = typography.bodyMedium
                Text(plot, color = TokensCopy.TextSecondary, maxLines = 5, style = plotStyle)
                if (episode != null) {
                    SeriesDetailsSection(
                        series,
                        episode,
                        episode.watchProgress > 5000L,
                        isInWatchlist,
                        onSeasonSelected,
                        onBackClick,
                        onPlay
                    )
                }
                if (episode == null) {
                    FavoriteToggle(series, onBackClick)
                }
                }
                }
            }
        } else {
            // Reached only when the skip check passes; skipToGroupEnd moves the composer past this
            // group so its previous output is kept.
            composer.skipToGroupEnd()
        }
    }
}
