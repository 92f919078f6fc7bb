package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program

/// Action to play an archived [program] of [channel]; [returnRoute] is
/// the route to go back to afterwards.
data class PlayArchive(
    val channel: Channel,
    val program: Program,
    val returnRoute: String,
) : GuideAction
