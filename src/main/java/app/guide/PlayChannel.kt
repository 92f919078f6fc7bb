package app.guide

import app.brarevel.domain.model.Channel

/// Action to play [channel] live; [returnRoute] is the route to go back
/// to afterwards.
data class PlayChannel(
    val channel: Channel,
    val returnRoute: String,
) : GuideAction
