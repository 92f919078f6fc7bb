package app.channel.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.dp
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors

/**
 * Draws the channel details inside a rounded card sized by the surrounding layout.
 */
class ChannelCardContent(
    val onKeyEvent: (KeyEvent) -> Boolean,
    val onEdit: () -> Unit,
    val isSelected: Boolean,
    val channel: Channel,
    val onShare: (() -> Unit)?,
    val onDelete: () -> Unit,
    val voiceEnabled: Boolean,
    val onPlay: (() -> Unit)?,
    val onPause: () -> Unit,
    val onStop: (() -> Unit)?,
    val onOpen: () -> Unit,
    val actions: ArrayList<Any?>,
    val items: List<Any?>,
    val onSelect: (Any?) -> Unit,
    val onRefresh: (Any?) -> Unit,
    val onRetry: ((Any?) -> Unit)?,
    val onClick: () -> Unit,
    val name: String,
    val onEmptyAction: () -> Unit,
    val focusRequester: FocusRequester,
) : (Any?, Any?, Any?) -> Any? {
    /** As the composable lambda ChannelScreenContent makes of the card: the modifier, the composer and its flags. */
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? =
        (composer as Composer).invokeComposable(changed as Int) { invoke(modifier as Modifier) }

    /**
     * The caller decides the card's size through the modifier; padding and key handling are added
     * on top of it.
     */
    @Composable
    operator fun invoke(resolvedModifier: Modifier) {
        // The same 16 dp serves as both outer padding and corner radius, so changing it changes
        // both.
        val spacing = 16.dp
        // Key events are observed on the card itself, so they reach the handler only while focus
        // is inside the card.
        Card(
            modifier = resolvedModifier.padding(spacing).onKeyEvent(onKeyEvent),
            shape = RoundedCornerShape(spacing),
            colors = CardDefaults.cardColors(containerColor = AppColors.Surface),
        ) {
            // The arguments are positional and must keep this order to match the detail surface's
            // parameters.
            // The first commit's body, its composable lambda of (scope, composer, flags).
            ChannelDetailSurface(
                onEdit,
                isSelected,
                channel,
                onShare,
                onDelete,
                voiceEnabled,
                onPlay,
                onPause,
                onStop,
                onOpen,
                actions,
                items,
                onSelect,
                onRefresh,
                onRetry,
                onClick,
                name,
                onEmptyAction,
                focusRequester
            ).invoke(this, currentComposer, 0)
        }
    }
}
