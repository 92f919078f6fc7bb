/*
 * Draws a channel card as layers stacked in one Box: the artwork at full width, then a full-size
 * scrim with a centred badge while loading, then marks in the top-end corner. The corner shows a
 * badge when the card is focused and showNewLabel is set. It shows a favorite icon chip only when
 * the card is neither loading nor focused and the channel is a favorite. Later layers draw over
 * earlier ones, so the loading overlay and the corner badge can show together. A focused card
 * without showNewLabel gets no corner mark at all.
 */
package browse2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Channel
import app.brarevel.playback2.shouldExecute

import theme.Palette

import widgets.ChannelArtwork

/**
 * Surface content of a channel card: the artwork, plus an overlay badge while loading,
 * a badge in the corner when focused with [showNewLabel], or a favorite marker otherwise.
 */
class ChannelCardContent(
    @JvmField val channel: Channel,
    @JvmField val imageUrl: String?,
    @JvmField val cardWidth: Float,
    @JvmField val isLoading: Boolean,
    @JvmField val isFocused: Boolean,
    @JvmField val showNewLabel: Boolean,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // Everything below is drawn only when this check passes; otherwise composition is skipped.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val base = Modifier
            val contentAlignment = Alignment.TopStart
            // The outer box uses contentAlignment, and each corner box reuses the same alignment.
            composer.invokeComposable(0) {
            Box(base, contentAlignment) {
            val filled = base.fillMaxWidth(1.0f)
            val channel = this@ChannelCardContent.channel
            ChannelArtwork.image(channel, imageUrl, filled, cardWidth)
            val isLoading = this@ChannelCardContent.isLoading
            if (isLoading) {
                // The overlay comes after the artwork so it covers it, darkened with Palette.scrim
                // at 0.82 alpha.
                val overlay = Modifier.fillMaxSize().background(Palette.scrim.copy(alpha = 0.82f), RectangleShape)
                Box(overlay, Alignment.Center) {
                    LabelBadge(stringResource(2131755587), backgroundColor = Palette.badgeBackground, contentColor = Palette.textPrimary)
                }
            }
            val cornerAlignment = Alignment.TopEnd
            val isFocused = this@ChannelCardContent.isFocused
            // The new-label badge needs both focus and showNewLabel.
            if (isFocused && showNewLabel) {
                // align is resolved in the outer Box's scope, which pins this box to the top-end
                // corner with 12dp padding, 2dp more than the favorite chip.
                val cornerModifier = base.align(cornerAlignment).padding(12.dp)
                Box(cornerModifier, contentAlignment) {
                    LabelBadge(stringResource(2131755076), backgroundColor = Palette.accent, contentColor = Color.Black)
                }
            }
            if (!isLoading && !isFocused && channel.isFavorite) {
                val cornerModifier = base.align(cornerAlignment).padding(10.dp)
                val chipColor = Color.Black.copy(alpha = 0.55f)
                val chipInset = 4f
                // The order of modifiers sets the chip's size: 10dp outer padding, then the
                // rounded background, then 4dp inner padding. That makes the chip 4 + 11 + 4 =
                // 19dp square around the 11dp icon, set 10dp in from the corner.
                val chipModifier = cornerModifier.background(chipColor, RoundedCornerShape(chipInset.dp)).padding(chipInset.dp)
                Box(chipModifier, contentAlignment) {
                    val favoriteIcon = Icons.Filled.Favorite
                    val favoriteTint = Palette.accent
                    // The icon is given a null content description.
                    Icon(favoriteIcon, null, base.size(11.dp), favoriteTint)
                }
            }
            }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
