package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program

/**
 * Which of the guide's channels are listed: all of them, the ones with a programme airing at the
 * guide's time, or the ones with a programme that can be watched again from its archive. The name
 * is what the settings store.
 */
enum class ChannelMode {
    ALL,
    AIRING_NOW,
    CATCH_UP,
}

/**
 * True when [program] of [channel] can be played from the archive at [now]: it has an archive, it
 * has started, and the channel has a stream to ask the provider's archive for.
 */
fun hasCatchUp(channel: Channel, program: Program, now: Long): Boolean =
    program.hasArchive && program.startTime <= now && (channel.streamId > 0L || channel.streamUrl.isNotBlank())
