package app.brarevel.ui3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.multiview.ScrollHintContent
import app.brarevel.ui.theme.AppColors

/** The fixed items of the player's channel panel ([ChannelListContent], [PlayerSheetContent]) and programme panel ([ProgramListContent]). */
object PlayerComponents {
    /** The rule under the header of a panel that shows a category. */
    @JvmField
    val categoryHeaderItem: @Composable LazyItemScope.() -> Unit = {
        androidx.compose.foundation.layout.Box(Modifier.fillMaxWidth().padding(horizontal = 8.dp).height(1.dp).background(AppColors.TextSecondary.copy(alpha = 0.4f)))
    }

    /** The hint over the channel rows. */
    @JvmField
    val listHeaderItem: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(R.string.guide_tip_channels), Modifier.padding(horizontal = 8.dp), color = AppColors.TextSecondary, style = MaterialTheme.typography.labelSmall)
    }

    /** The heading over the programmes after the one on air. */
    @JvmField
    val upcomingHeaderItem: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(R.string.live_tv_schedule_next), Modifier.padding(top = 8.dp), color = AppColors.TextSecondary, style = MaterialTheme.typography.labelMedium)
    }

    /** The hint at the top of the channel panel that more channels lie above: the first commit's PluginUiContent 9 (ScrollHintContent). */
    @JvmField
    val startHintContent: @Composable AnimatedVisibilityScope.() -> Unit = { ScrollHintContent(9).invoke(this, currentComposer, 0) }

    /** The hint at the bottom of the channel panel that more channels lie below: its PluginUiContent 10 (ScrollHintContent). */
    @JvmField
    val endHintContent: @Composable AnimatedVisibilityScope.() -> Unit = { ScrollHintContent(10).invoke(this, currentComposer, 0) }
}
