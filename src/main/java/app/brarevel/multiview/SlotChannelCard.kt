package app.brarevel.multiview

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors

/**
 * A slot's tile in the launch dialog (ChannelListContent): [ChannelTileContent] on a focusable surface. A click
 * gives the slot the dialog's channel ([onClick]); a long press is the slot's second action ([onToggle]). A tile
 * that only previews ([previewOnly]) shows its status in the highlight colour.
 */
@Composable
internal fun SlotChannelCard(
    slotIndex: Int,
    channel: Channel?,
    previewOnly: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
    onToggle: () -> Unit,
) {
    var focused by remember { mutableStateOf(false) }
    Surface(
        onClick = onClick,
        onLongClick = onToggle,
        modifier = modifier.aspectRatio(16f / 9f).onFocusChanged { focused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(18.dp)),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.06f),
    ) {
        // The tile reads the channel only when the slot holds one.
        ChannelTileContent(channel == null, focused, if (previewOnly) AppColors.Highlight else AppColors.Accent, slotIndex, channel ?: Channel(0L, "")).invoke(this)
    }
}
