package app.mapping

import app.brarevel.domain.model.Channel

/** The channel as a list shows it (ChannelNumbering.numberChannels); the numbered channel itself. */
fun Channel.toUiModel(): Channel = this
