package app.brarevel.multiview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.domain.model.PlayerSurfaceMode
import app.brarevel.playback.PlayerEngine
import app.brarevel.playback.ResizeMode
import app.brarevel.ui.theme.AppColors
import app.chip.ContentSection

/**
 * What one multiview slot shows: the slot's player video (a texture view, as several play side by
 * side), and over it the state the player is in: empty, failed, held back by the performance
 * policy or buffering; the channel's title sits at the bottom, brighter while [isFocused], with a
 * note when the slot's audio is pinned.
 */
@Composable
fun MultiViewSlotContent(slot: MultiViewSlot?, isFocused: Boolean) {
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        val engine = slot?.playerEngine as? PlayerEngine
        if (slot != null && !slot.hasNoChannel && engine != null) {
            ContentSection.PlayerControls(engine, PlayerSurfaceMode.TEXTURE_VIEW, Modifier.fillMaxSize(), ResizeMode.FIT)
        }
        val notice = when {
            slot == null || slot.hasNoChannel -> "Empty slot"
            slot.errorMessage != null -> slot.errorMessage
            slot.performanceBlockedReason != null -> slot.performanceBlockedReason
            slot.isLoading -> "Loading…"
            else -> null
        }
        if (notice != null) {
            Text(
                text = notice,
                modifier = Modifier.align(Alignment.Center).padding(16.dp),
                color = if (slot?.hasError == true) AppColors.Error else AppColors.TextSecondary,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
        }
        if (slot != null && !slot.hasNoChannel) {
            SlotLabel(slot, isFocused)
        }
    }
}

@Composable
private fun BoxScope.SlotLabel(slot: MultiViewSlot, isFocused: Boolean) {
    val title = if (slot.isAudioPinned) "${slot.title}  ·  Audio" else slot.title
    Text(
        text = title,
        modifier = Modifier
            .align(Alignment.BottomStart)
            .padding(8.dp)
            .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(6.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = if (isFocused) AppColors.Heading else AppColors.TextSecondary,
        style = MaterialTheme.typography.labelMedium,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
