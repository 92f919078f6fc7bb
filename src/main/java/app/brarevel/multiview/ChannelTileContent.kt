/*
 * Builds the drawing lambda for one multiview tile: a card-to-panel vertical gradient padded by 16
 * dp, holding either a centred placeholder or a channel layout. The caller supplies emptiness,
 * focus, a status colour and the slot's position; focus only swaps which string resources are
 * shown, never the layout.
 */
package app.brarevel.multiview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors as ColorTokens

/**
 * Not composable itself; it returns a composable lambda with a BoxScope receiver, so the caller
 * must invoke it inside a Box. In the empty branch slot, slotIndex and statusColor are not read.
 */
internal fun ChannelTileContent(
    isEmpty: Boolean,
    isFocused: Boolean,
    statusColor: Color,
    slotIndex: Int,
    slot: Channel,
): @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(ColorTokens.Card, ColorTokens.Panel)))
            .padding(16.dp),
    ) {
        if (isEmpty) {
            // Placeholder for a slot without a channel
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The unfocused title below reuses this same resource, so an unfocused empty tile
                // shows that text twice.
                SlotBadge(text = stringResource(2131755826), color = ColorTokens.Accent)
                Text(
                    text = if (isFocused) stringResource(2131755822) else stringResource(2131755826),
                    color = ColorTokens.TextPrimary,
                    style = MaterialTheme.typography.titleSmall,
                )
                // Hint text is capped at two lines and ellipsized when longer.
                Text(
                    text = if (isFocused) stringResource(2131755838) else stringResource(2131755850),
                    color = ColorTokens.TextSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        } else {
            // SpaceBetween keeps the badge, name and category block at the top and pins the status
            // line to the bottom edge.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Slot numbers are shown one-based: slotIndex 0 is formatted as 1, slotIndex 3
                    // as 4.
                    SlotBadge(text = stringResource(2131755853, slotIndex + 1), color = ColorTokens.Highlight)
                    Text(
                        text = slot.name,
                        color = ColorTokens.TextPrimary,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Null, empty and whitespace-only category names all collapse to null, so a
                    // category of " " produces no line rather than a blank row.
                    val categoryName = slot.categoryName?.takeUnless { it.isBlank() }
                    if (categoryName != null) {
                        Text(
                            text = categoryName,
                            color = ColorTokens.TextSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                // Only this line uses statusColor; focus picks between two resources but the
                // colour and weight stay the same.
                Text(
                    text = if (isFocused) stringResource(2131755851) else stringResource(2131755849),
                    color = statusColor,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}
