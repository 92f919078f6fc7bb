/*
 * Renders a lazy vertical list of clickable TV surfaces, one per entry in seasons, as a composable
 * lambda run inside a BoxScope. The card whose season number equals the shown season's number is
 * tinted with a half-transparent selected colour and carries the focus requester. Clicking any
 * card writes that card's season number into the shared chosen state. Every card gets focus
 * properties from FocusPropertiesBinder built with episodesFocus and 11.
 */
package app.brarevel.seasons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Season
import app.brarevel.ui3.FocusPropertiesBinder
import app.brarevel.ui.theme.AppColors
import app.guide.TvCardContent

/**
 * The seasons card of the player's series panel (app.brarevel.ui3.SeriesHeaderSurface): a season card
 * (app.guide.TvCardContent's season form) per season, the shown [season] marked and holding [focus]; a season picked
 * becomes the [chosen] one (its number), and right from a season goes to the episodes ([episodesFocus], the first commit's FocusPropertiesBinder 11).
 */
class SeasonListContent(
    val seasons: List<Season>,
    val season: Season,
    val focus: FocusRequester,
    val episodesFocus: FocusRequester,
    val chosen: MutableState<Int>,
) : (BoxScope, Composer, Int) -> Unit {
    /**
     * The unchecked-cast suppression covers the cast of TvCardContent to a three-argument
     * composable function, which is then invoked with the surface's content scope and the current
     * composer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = composer.invokeComposable(0) {
        // The 8dp padding surrounds the whole list, and the 6dp spacing separates consecutive
        // season cards.
        LazyColumn(contentPadding = PaddingValues(8.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // A season counts as shown when its seasonNumber matches, so a different Season object
            // with the same number is still marked.
            items(seasons) { item ->
                val shown = item.seasonNumber == season.seasonNumber
                // Only the shown card attaches focus, so requesting focus lands on it. Clicking
                // only updates chosen; what happens next depends on whatever reads that state.
                Surface(
                    onClick = { chosen.value = item.seasonNumber },
                    modifier = (if (shown) Modifier.focusRequester(focus) else Modifier).fillMaxWidth()
                        .focusProperties(FocusPropertiesBinder(episodesFocus, 11)),
                    shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = if (shown) AppColors.Selected.copy(alpha = 0.5f) else AppColors.Card,
                        focusedContainerColor = AppColors.SurfaceFocused,
                    ),
                ) {
                    (TvCardContent(item, shown, 1) as (Any?, Composer, Int) -> Unit).invoke(this, currentComposer, 0)
                }
            }
        }
    }
}
