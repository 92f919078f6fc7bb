/*
 * Draws a season panel with a header above a height-capped LazyColumn of that season's episodes.
 * The header shows the season name, its episode count and, when an episode is given, that
 * episode's season-and-episode label. The list's content comes from the season form of
 * EpisodeListContent2, which receives this class's six constructor values unchanged.
 */
package app.brarevel.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Season
import app.brarevel.ui.theme.AppColors as ThemeColors

class SeasonDetailContent(
    private val season: Season,
    private val episodeId: Long,
    private val episode: Episode?,
    private val focusRequester: FocusRequester,
    private val focusRequester2: FocusRequester,
    private val onSelect: (Episode) -> Unit
) : (BoxScope, Composer, Int) -> Unit {

    override fun invoke(o: BoxScope, composer: Composer, i: Int) = composer.invokeComposable(0) {
        val modifier: Modifier = Modifier

        // Outer column
        val columnModifier = modifier.fillMaxWidth(1.0f).padding(14.dp)
        // Padding of 14 dp surrounds the panel, and 12 dp separates the header row from the list.
        Column(columnModifier, verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
            // Header row
            Row(modifier.fillMaxWidth(1.0f), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // Title column
                Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                    val season = this@SeasonDetailContent.season
                    val name = season.name
                    Text(name, color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                    // With 12 episodes this reads "12 episodes ready to play"; the wording does
                    // not change for one or zero episodes.
                    val s = "${season.episodes.size} episodes ready to play"
                    Text(s, color = ThemeColors.TextSecondary, style = MaterialTheme.typography.bodySmall)
                }
                val episode = this@SeasonDetailContent.episode
                if (episode != null) {
                    // Season 2, episode 5 gives "S2E5", with no zero padding; the label is skipped
                    // when episode is null.
                    PlayerOverlays.StatusLabel("S" + episode.seasonNumber + "E" + episode.episodeNumber, true)
                }
            }

            // Episode list
            val listModifier = modifier.fillMaxWidth(1.0f).heightIn(max = 440.dp)
            val listArrangement = Arrangement.spacedBy(8.dp)
            // Keyed on all six inputs, so the same content object is reused across recompositions
            // until one of them changes.
            val listContent = remember(season, episodeId, episode, focusRequester, focusRequester2, onSelect) {
                EpisodeListContent2(season, episodeId, episode, focusRequester, focusRequester2, onSelect)
            }
            LazyColumn(listModifier, verticalArrangement = listArrangement, content = listContent)
        }
    }
}
