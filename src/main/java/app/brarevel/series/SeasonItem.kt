/*
 * Composable lambda that draws one season in one of two layouts chosen by kind: kind 0 shows only
 * the season name as a padded label, and any other kind shows a column with an episode-count line
 * above the name in the secondary color.
 */
package app.brarevel.series

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Season
import app.brarevel.ui.theme.AppColors as TokensCopy

class SeasonItem(
    val season: Season,
    val kind: Int
) : (Any, Composer, Int) -> Unit {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The body is bypassed only when the 0x11 bits of changed equal 16 and the
                // composer is skipping, so changed of 0x10 may skip while 0x11 masks to 17 and
                // always recomposes.
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    composer.invokeComposable(0) {
                        Text(
                            this.season.name,
                            Modifier.padding(horizontal = 18.dp, vertical = 10.dp),
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // 6.dp separates the count line from the name line.
                    val spacing = 6.dp
                    val modifier = Modifier
                    composer.invokeComposable(0) {
                        Column(modifier, verticalArrangement = Arrangement.spacedBy(spacing), horizontalAlignment = Alignment.Start) {
                            val season = this@SeasonItem.season
                            // The count is episodes.size passed as the format argument, so a
                            // season with no episodes shows 0.
                            val countText = stringResource(2131756156, season.episodes.size)
                            val typography = MaterialTheme.typography
                            val countStyle = typography.titleLarge
                            Text(countText, color = TokensCopy.Heading, style = countStyle)
                            val name = season.name
                            val nameStyle = typography.bodyMedium
                            Text(name, color = TokensCopy.TextSecondary, style = nameStyle)
                        }
                    }
                } else {
                    // Skipping keeps the group emitted on the previous composition in place.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
