package app.brarevel.ui3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Season
import app.brarevel.ui.theme.AppColors

/**
 * Renders the episode detail panel over a 68% black scrim. Clicking the scrim invokes onAction.
 */
class EpisodeDetailLambda(
    @JvmField val onAction: () -> Unit,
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
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.invokeComposable(0) {
        // The scrim takes clicks, not the focus: the remote's Back on a row would move the focus out to it (Compose's Exit) and not close the panel.
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.68f)).focusProperties { canFocus = false }.clickable(onClick = onAction), contentAlignment = Alignment.Center) {
            // The panel is 680 to 940 wide, 88% of the available height, and at most 640 high.
            // Its key callback (OverlayCallbacks.episodeDetailCallback) keeps a confirm key from the backdrop's click.
            val panel = Modifier.widthIn(680.dp, 940.dp).fillMaxHeight(0.88f).heightIn(max = 640.dp).onKeyEvent(KeyEventFilter.KEY_HANDLER)
            Surface(
                panel, shape = RoundedCornerShape(20.dp), colors = SurfaceDefaults.colors(containerColor = AppColors.Card.copy(alpha = 0.98f)),
                border = Border(BorderStroke(1.dp, AppColors.Outline)),
            ) {
                // The card's content, the EpisodeDetailContentLambda it names, is the series panel.
                SeriesHeaderSurface(seasonTitle, seasons, episodeCount, episode, season, leftModifier, rightModifier, locals, seasonId, onEpisodeClick)
                    .invoke(this, currentComposer, 0)
            }
        }
    }
}
