package app.chip

import app.brarevel.domain.model.Channel
import app.guide.hasCatchUp

/** What a channel card marks beside the name: [showBadge] is set when catch-up is available. */
data class ChannelBadges(val showBadge: Boolean)

/** The badges of [channel] at [now]: catch-up when its current programme can be replayed. */
fun channelBadges(channel: Channel, now: Long = System.currentTimeMillis()): ChannelBadges {
    val program = channel.currentProgram
    return ChannelBadges(showBadge = program != null && hasCatchUp(channel, program, now))
}
