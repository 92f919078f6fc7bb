/*
 * Pairs a Channel with a Program as a GuideAction value.
 */
package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program

data class OpenProgram(
    val channel: Channel,
    val program: Program,
) : GuideAction
