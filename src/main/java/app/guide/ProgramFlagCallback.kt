/*
 * Binds a channel and a Boolean to a three-argument callback, giving a program handler that passes
 * both along with each program.
 */
package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program

internal class ProgramFlagCallback(
    private val callback: (Channel, Program, Boolean) -> Unit,
    private val channel: Channel,
    private val flag: Boolean
) : (Program) -> Unit {
    override fun invoke(program: Program) {
        callback(channel, program, flag)
    }
}
