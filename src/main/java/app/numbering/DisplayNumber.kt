package app.numbering

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ChannelNumberingMode
import app.playback.PlayerViewModel

/**
 * The number the player shows for [channel] at [index] of its list: its place in the group, the
 * provider's own number, or none (0) as the numbering mode says.
 */
fun PlayerViewModel.displayNumberFor(channel: Channel, index: Int): Int = when (channelNumberingMode) {
    ChannelNumberingMode.GROUP -> index + 1
    ChannelNumberingMode.PROVIDER -> channel.number
    ChannelNumberingMode.HIDDEN -> 0
}
