package cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors

/** The small parts of the first commit's cards (app/playback/EpisodeCards), lost wholly; written from their calls. */
object CardParts {
    /** A card's line of facts ([parts], the blank ones left out) joined by a dot, in the secondary colour. */
    @Composable
    fun MetaLine(parts: List<String>, modifier: Modifier?) {
        Text(parts.filter { it.isNotBlank() }.joinToString(" · "), modifier ?: Modifier, color = AppColors.TextSecondary,
            maxLines = 1, style = MaterialTheme.typography.bodySmall)
    }
}
