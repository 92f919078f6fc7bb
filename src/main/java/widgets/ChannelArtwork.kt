package widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.brarevel.domain.model.Channel
import app.chip.ContentSection

/**
 * A channel's artwork, in no file: written for browse2/ChannelCardContent, which alone calls it. It is the first
 * commit's ContentSection.ChannelLogo (the image at [imageUrl], the channel's initials until it loads); the card's
 * width is the modifier's, so [cardWidth] adds nothing to it.
 */
object ChannelArtwork {
    @Composable
    fun image(channel: Channel, imageUrl: String?, modifier: Modifier, cardWidth: Float) {
        ContentSection.ChannelLogo(channel.name, imageUrl ?: channel.logoUrl, modifier)
    }
}
