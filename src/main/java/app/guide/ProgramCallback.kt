/*
 * Binds a channel to a two-argument callback, giving a program handler that passes that channel
 * along with each program.
 */
package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program

internal class ProgramCallback(
    private val callback: (Channel, Program) -> Unit,
    private val channel: Channel
) : (Program) -> Unit {
    override fun invoke(program: Program) {
        callback(channel, program)
    }
}
