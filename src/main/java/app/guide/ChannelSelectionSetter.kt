/*
 * Writes the zap flag into the loading state, then the channel, then the program, into three
 * shared Compose states when invoked as a three-argument function. Both selector branches do the
 * same writes in the same order, so the selector has no effect.
 */
package app.guide

import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program

internal class ChannelSelectionSetter(
    private val loadingState: MutableState<Boolean>,
    private val selectedChannel: MutableState<Channel?>,
    private val selectedProgram: MutableState<Program?>,
    private val selector: Int,
) : Function3<Channel, Program?, Boolean, Unit> {
    override operator fun invoke(
        channel: Channel,
        program: Program?,
        zap: Boolean,
    ) {
        when (selector) {
            0 -> {
                loadingState.value = zap
                selectedChannel.value = channel
                // A null program is written as is, which clears any program selected earlier.
                selectedProgram.value = program
                return
            }

            else -> {
                loadingState.value = zap
                selectedChannel.value = channel
                selectedProgram.value = program
                return
            }
        }
    }
}
