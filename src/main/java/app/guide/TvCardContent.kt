/*
 * Draws one of three card bodies, chosen by kind, each casting item to the type its branch
 * expects: an EpgOverrideCandidate, a Season, or an Episode. The whole body runs inside
 * invokeComposable on the given Composer. showSecondary switches an extra for each kind: the
 * recommended label, the highlight colour of the episode count, or the pick label under the
 * episode header. If item has the wrong type for the branch, the cast throws when that branch
 * composes.
 */
package app.guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.EpgOverrideCandidate
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Season
import app.brarevel.ui3.PlayerOverlays
import app.brarevel.ui.theme.AppColors as SeriesColors
import app.brarevel.ui.theme.AppColors as ColorTokens

class TvCardContent(
    val item: Any?,
    val showSecondary: Boolean,
    val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(p0: Any?, p1: Composer, p2: Int) = p1.invokeComposable(0) {
        // Kind 0 is the candidate card and kind 1 the season card; every other kind, not only 2,
        // takes the episode branch.
        when (kind) {
            0 -> {
                val modifier: Modifier = Modifier
                Column(modifier.fillMaxWidth(1.0f).padding(horizontal = 14.dp, vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // The row sits inside the column: the source's name with, when showSecondary,
                    // the recommended label at its end.
                    Row(modifier.fillMaxWidth(1.0f), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        // The item is cast here for the name and again below the row for the
                        // source line; both casts expect the same type.
                        val candidate = item as EpgOverrideCandidate
                        val eventSourceName = candidate.displayName
                        // Every text in this card draws its style from one typography.
                        Text(eventSourceName, color = ColorTokens.TextPrimary, overflow = TextOverflow.Ellipsis, maxLines = 1,
                            style = MaterialTheme.typography.bodyLarge)
                        // With SpaceBetween, the label is pushed to the far end of the row from
                        // the name.
                        if (showSecondary) {
                            val recommendedLabel = stringResource(R.string.recommended_label)
                            Text(recommendedLabel, color = ColorTokens.Accent, style = MaterialTheme.typography.labelSmall)
                        }
                    }
                    val candidate = item as EpgOverrideCandidate
                    // Two spaces on each side of the bullet separate the fields: source "A" and
                    // channel id "x.1" give "A  •  x.1", which may wrap to two lines before the
                    // ellipsis.
                    val secondaryLabel = "${candidate.epgSourceName}  •  ${candidate.xmltvChannelId}"
                    Text(secondaryLabel, color = ColorTokens.TextSecondary, overflow = TextOverflow.Ellipsis, maxLines = 2,
                        style = MaterialTheme.typography.bodySmall)
                }
            }
            1 -> {
                // This card uses only padding and no fillMaxWidth, so it is as wide as its content
                // plus 12 dp on each side.
                Column(Modifier.padding(horizontal = 12.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    val season = item as Season
                    val seasonName = season.name
                    Text(seasonName, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 1,
                        style = MaterialTheme.typography.labelMedium)
                    // The count is the size of the season's episode list: 5 episodes show "5
                    // episodes", and an empty list shows "0 episodes".
                    val episodeCount = season.episodes.size
                    // SeriesColors and ColorTokens are both aliases of AppColors, so the two
                    // branches draw from the same palette.
                    Text("$episodeCount episodes", color = if (showSecondary) SeriesColors.Highlight else SeriesColors.TextTertiary,
                        style = MaterialTheme.typography.bodySmall)
                }
            }
            else -> {
                val modifier: Modifier = Modifier
                Column(modifier.fillMaxWidth(1.0f), verticalArrangement = Arrangement.Top) {
                    val candidate = item as Episode
                    // The header receives the same showSecondary flag, so the header and the pick
                    // label below it change together.
                    PlayerOverlays.episodeHeader(candidate, showSecondary, modifier.fillMaxWidth(1.0f))
                    if (showSecondary) {
                        val pickLabel = stringResource(R.string.pick)
                        // The Float 14 becomes dp for the start and end padding; the bottom
                        // padding is 8 dp and the top has none.
                        val horizontalPadding = 14f
                        Text(pickLabel, modifier.padding(start = horizontalPadding.dp, end = horizontalPadding.dp, bottom = 8f.dp),
                            color = SeriesColors.Accent, style = MaterialTheme.typography.labelSmall)
                    }
                }
            }
        }
    }
}
