package app.brarevel.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors

/**
 * Renders the speed picker panel as a dimmed full-screen scrim. Clicking the scrim invokes
 * onAction.
 */
class ChannelListSectionLambda(
    @JvmField val scale: Float,
    @JvmField val onAction: () -> Unit,
    @JvmField val onSelect: (Float) -> Unit,
    @JvmField val items: List<Float>,
    @JvmField val state: FocusRequester,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.invokeComposable(0) {
        // The scrim takes clicks, not the focus: the remote's Back on a row would move the focus out to it (Compose's Exit) and not close the picker.
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.8f)).focusProperties { canFocus = false }.clickable(onClick = onAction), contentAlignment = Alignment.Center) {
            // The panel's key callback (OverlayCallbacks.channelListCallback) keeps a confirm key from the backdrop's click.
            val panel = Modifier.size(300.dp, 400.dp).background(AppColors.Panel, RoundedCornerShape(12.dp)).padding(24.dp)
                .onKeyEvent(KeyEventFilter.PRIMARY)
            Column(panel, horizontalAlignment = Alignment.Start) {
                Text(stringResource(2131756029), Modifier.padding(bottom = 16.dp), color = Color.White, style = MaterialTheme.typography.titleMedium)
                // The items lambda is rebuilt when items, scale, onSelect or onAction change.
                val content = remember(items, scale, onSelect, onAction) { u.ChannelListItemsLambda(scale, onAction, onSelect, items, state) }
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp), content = content)
            }
        }
    }
}
