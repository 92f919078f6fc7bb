package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program

/**
 * The channels the guide shows after the search, the guide-only flag and the channel mode, with
 * the programmes by guide key; [channelCount] is how many channels the search left before the
 * flag and the mode, [favoriteCount] how many of those have programmes, and [isFiltered] whether
 * the guide counts as incomplete (channels but no programmes, or none ending after the window start).
 */
data class ChannelFilterResult(
    val channels: List<Channel>,
    val programsByChannel: Map<String, List<Program>>,
    val channelCount: Int,
    val favoriteCount: Int,
    val isFiltered: Boolean,
)
