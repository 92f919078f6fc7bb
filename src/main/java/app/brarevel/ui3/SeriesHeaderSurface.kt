/*
 * Draws a series header over a vertical gradient. It has a block with a bold heading from a string
 * resource, the season title cut to one line and three status labels, followed by a row of two
 * cards. The left card lists seasons at a fixed width, and the right card takes the remaining
 * width for the chosen season's episodes. Both cards get the same two focus requesters but in
 * swapped order, and only the seasons card receives locals.
 */
package app.brarevel.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors as ColorTokens
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Season
import app.brarevel.seasons.SeasonListContent
import app.brarevel.ui.theme.AppColors

class SeriesHeaderSurface(
    @JvmField val seasonTitle: String,
    @JvmField val seasons: List<Season>,
    @JvmField val episodeCount: Int,
    @JvmField val episode: Episode?,
    @JvmField val season: Season,
    @JvmField val leftModifier: FocusRequester,
    @JvmField val rightModifier: FocusRequester,
    @JvmField val locals: MutableState<Int>,
    @JvmField val seasonId: Long,
    @JvmField val onEpisodeClick: (Episode) -> Unit,
) : (BoxScope, Composer, Int) -> Unit {
    /**
     * The surface lays out the series' information (its title and counts) over two cards: the
     * seasons and the chosen season's episodes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(surface: BoxScope, composer: Composer, flags: Int) = composer.invokeComposable(0) {
        // base is the empty Modifier; each chain starts from it and returns a new value, so one
        // use does not leak into another.
        val base: Modifier = Modifier
        val fullWidth = base.fillMaxWidth(1.0f)
        val accentTint = AppColors.Accent.copy(alpha = 0.1f)
        val surfaceColor = AppColors.Surface
        val backgroundColor = AppColors.Background
        // Colors run top to bottom, from the accent at 10% alpha through Surface to Background.
        val gradientColors = listOf(accentTint, surfaceColor, backgroundColor)
        val padded = fullWidth.background(Brush.verticalGradient(gradientColors)).padding(18.dp)
        // 14 dp separates the header block from the card row and the two cards from each other; 6
        // dp spaces the header lines and the labels.
        val wideSpacing = 14f
        Column(padded, verticalArrangement = Arrangement.spacedBy(wideSpacing.dp), horizontalAlignment = Alignment.Start) {
            val narrowSpacing = 6f
            Column(base, verticalArrangement = Arrangement.spacedBy(narrowSpacing.dp), horizontalAlignment = Alignment.Start) {
                val label = stringResource(2131755979)
                Text(label, color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
                // One line with an ellipsis, so a long season title is cut rather than pushing the
                // labels down.
                Text(seasonTitle, color = ColorTokens.TextSecondary, overflow = TextOverflow.Ellipsis, maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge)
                Row(base, horizontalArrangement = Arrangement.spacedBy(narrowSpacing.dp), verticalAlignment = Alignment.Top) {
                    // The counts are the first commit's status labels (the SeasonsCountLabel named here).
                    PlayerOverlays.StatusLabel("${seasons.size} seasons", false)
                    // seasons.size counts the list passed in, while episodeCount comes from the
                    // caller as is and is not derived from season or episode.
                    PlayerOverlays.StatusLabel("$episodeCount episodes", false)
                    // For season 2, episode 5 the label reads "Now on S2E5"; with no episode it
                    // falls back to season.name. Only this label passes true.
                    val progressLabel = episode?.let { "Now on S${it.seasonNumber}E${it.episodeNumber}" } ?: season.name
                    PlayerOverlays.StatusLabel(progressLabel, true)
                }
            }
            // The seasons card is 190 dp wide and the episodes card takes what is left: in a 960
            // dp wide header, 960 minus 36 of padding, minus 190, minus the 14 gap leaves 720 dp.
            Row(base.fillMaxWidth(1.0f), horizontalArrangement = Arrangement.spacedBy(wideSpacing.dp), verticalAlignment = Alignment.Top) {
                val cornerRadius = 16f
                val cardColor = AppColors.Card
                // The seasons card fills the row height with Card at 0.78 alpha, and the episodes
                // card uses 0.7. SeasonListContent gets leftModifier then rightModifier, while
                // SeasonDetailContent gets them reversed, so keep that pairing when changing
                // either call.
                Surface(
                    base.width(190.dp).fillMaxHeight(1.0f), RoundedCornerShape(cornerRadius.dp),
                    SurfaceDefaults.colors(containerColor = cardColor.copy(alpha = 0.78f)),
                    content = SeasonListContent(seasons, season, leftModifier, rightModifier, locals) as @Composable BoxScope.() -> Unit,
                )
                // The chosen season's episodes: the first commit's SeasonDetailContent (the SeriesHeaderContent named here).
                Surface(
                    base.weight(1.0f, true), RoundedCornerShape(cornerRadius.dp),
                    SurfaceDefaults.colors(containerColor = cardColor.copy(alpha = 0.7f)),
                    content = SeasonDetailContent(season, seasonId, episode, rightModifier, leftModifier, onEpisodeClick) as @Composable BoxScope.() -> Unit,
                )
            }
        }
    }
}
