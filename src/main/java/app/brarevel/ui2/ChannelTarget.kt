package app.brarevel.ui2

import app.brarevel.domain.model.Channel

/**
 * Selection target that wraps a channel; equality follows `channel`.
 */
data class ChannelTarget(val channel: Channel) : SelectionTarget
