/*
 * Builds the channel overlay in two stages chosen by variant. A non-zero variant reads the scope
 * as a BoxWithConstraintsScope and picks a panel width from maxWidth and from whether the device
 * is a TV. It then hands a copy of itself, with variant set to 0, to PlayerOverlayPanel as the
 * panel content. Variant 0 renders the programme list through ChannelGridRenderer with
 * ProgramListContent, using a short time format when timeFormat is null. The copy carries every
 * other field over unchanged.
 */
package app.brarevel.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.brarevel.compose.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.brarevel.lists.ChannelGridRenderer
import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import java.text.DateFormat

class PlayerOverlayContent2(
    val state: LazyListState,
    val channel: Channel,
    val selectedIndex: Int,
    val onChannelClick: () -> Unit,
    val onProgramClick: () -> Unit,
    val currentProgram: Program?,
    val timeFormat: DateFormat?,
    val channels: List<*>,
    val programs: List<*>,
    val nextProgram: Program?,
    val variant: Int,
) : (Any, Composer, Int) -> Unit {

    /**
     * scope is typed Any because the same class runs under different receivers, and only the
     * non-zero branch casts it.
     */
    override fun invoke(scope: Any, composer: Composer, changed: Int) = composer.invokeComposable(0) {
        when (variant) {
            0 -> {
                // Body of the overlay panel.
                ChannelGridRenderer.Render(
                    modifier = Modifier.fillMaxSize(),
                    state = state,
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    content = ProgramListContent(
                        channels,
                        programs,
                        channel,
                        selectedIndex,
                        onChannelClick,
                        onProgramClick,
                        currentProgram,
                        timeFormat ?: DateFormat.getTimeInstance(DateFormat.SHORT),
                        nextProgram,
                    ),
                )
            }
            else -> {
                // Sizes the panel from the available width.
                val constraintsScope = scope as BoxWithConstraintsScope
                // The infix and binds tighter than ==, so uiMode is masked first and then the type
                // bits are compared.
                val isTelevision = LocalConfiguration.current.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION
                // Below 700 dp the panel gets 90% of the width, and a non-TV device between 700
                // and 1279 dp gets 54%. Everything else gets a fixed 520 dp, so a 960 dp tablet
                // gets 54% and a 960 dp TV gets 520 dp.
                val listCard = if (constraintsScope.maxWidth < 700.dp) {
                    Modifier.fillMaxWidth(0.9f).padding(24.dp)
                } else if (!isTelevision && constraintsScope.maxWidth < 1280.dp) {
                    Modifier.fillMaxWidth(0.54f).padding(24.dp)
                } else {
                    Modifier.width(520.dp).padding(24.dp)
                }
                // The copy is built with variant 0, so it renders the list inside the panel
                // instead of wrapping another panel.
                @Suppress("UNCHECKED_CAST")
                PlayerOverlays.PlayerOverlayPanel(
                    modifier = listCard,
                    content = PlayerOverlayContent2(
                        state,
                        channel,
                        selectedIndex,
                        onChannelClick,
                        onProgramClick,
                        currentProgram,
                        timeFormat,
                        channels,
                        programs,
                        nextProgram,
                        0,
                    ) as @Composable Any.() -> Unit,
                )
            }
        }
    }
}
