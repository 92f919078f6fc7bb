package app.channels

import app.brarevel.domain.model.Channel

/** [channel] when it has a stream to play, else null. */
fun playableChannel(channel: Channel): Channel? = channel.takeIf { it.streamUrl.isNotBlank() }
