package app.channel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Episode
import browse2.VodActionChip
import format.formatWatchProgress
import style.ChipColors

/*
 * Kinds 0, 2 and 5 of the first commit's R8-merged TvContentLambda (the file stays out), each moved unchanged into a
 * class of its own, its hand-emitted nodes drawn as the layouts they compile from, its Compose calls by their names
 * (`d4.z.a` the TV Icon, `d4.e0_2.b` the TV Text, the TV typography's `i`/`o` titleSmall/labelSmall; the search icon,
 * an R8-merged getter `R6.a_2.x()` in no file, the library's `Icons.Filled.Search`). Their callers are lost: no built
 * screen draws them.
 */

/** Kind 0: a search button's content: the search icon and its label ([flag]: the channel search's placeholder), black while the [captured] focus state holds, else white. */
class SearchButtonContent(val captured: Any?, val flag: Boolean) : (Any?, Composer, Int) -> Unit {
    override fun invoke(p1: Any?, composer: Composer, intValue: Int) {
        if ((intValue and 0b10001) != 0b10000 || !composer.skipping) {
            composer.invokeComposable(0) {
                val icon = Icons.Filled.Search
                val description = stringResource(R.string.channel_cd_search)
                @Suppress("UNCHECKED_CAST")
                val focused = captured as MutableState<*>
                // focused is read on every composition, so icon and text tint follow the captured state holder.
                Icon(icon, description, tint = if (focused.value as Boolean) Color.Black else Color.White)
                Spacer(Modifier.width(8f.dp))
                Text(
                    if (flag) stringResource(R.string.channel_search_placeholder) else stringResource(R.string.channel_cd_search),
                    color = if (focused.value as Boolean) Color.Black else Color.White,
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/** Kind 2: a VOD action chip's label on one line, and under it its detail when it has one (darker while [flag], the chip focused). */
class VodActionChipContent(val captured: Any?, val flag: Boolean) : (Any?, Composer, Int) -> Unit {
    override fun invoke(p1: Any?, composer: Composer, intValue: Int) {
        if ((intValue and 0b10001) != 0b10000 || !composer.skipping) {
            composer.invokeComposable(0) {
                val modifier = Modifier.padding(18f.dp, 10f.dp)
                Column(modifier, Arrangement.spacedBy(2f.dp), Alignment.Start) {
                    val vodActionChip = captured as VodActionChip
                    val labelStyle = MaterialTheme.typography.titleSmall
                    Text(vodActionChip.label, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1, style = labelStyle)
                    // A null, empty or whitespace-only detail is treated as absent, so no second text line is drawn for it.
                    val detail = vodActionChip.detail?.takeIf { !it.isBlank() }
                    if (detail != null) {
                        val detailStyle = MaterialTheme.typography.labelSmall
                        Text(detail, color = if (flag) ChipColors.focusedDetail else ChipColors.detail,
                            overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1, style = detailStyle)
                    }
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/** Kind 5: an episode's summary line, "S1 E2", with its watch progress too while [flag]. */
class EpisodeSummaryText(val captured: Any?, val flag: Boolean) : (Any?, Composer, Int) -> Unit {
    override fun invoke(p1: Any?, composer: Composer, intValue: Int) {
        if ((intValue and 0b10001) != 0b10000 || !composer.skipping) {
            composer.invokeComposable(0) {
                val episode = captured as Episode
                // flag selects the format that also includes watch progress; both take season then episode number.
                val text = if (flag) {
                    stringResource(R.string.episodes_track_summary_progress, episode.seasonNumber, episode.episodeNumber, formatWatchProgress(episode.watchProgress))
                } else {
                    stringResource(R.string.episodes_track_summary, episode.seasonNumber, episode.episodeNumber)
                }
                Text(text)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
