package app.guide

import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import kotlinx.coroutines.delay

/**
 * Waits briefly, then publishes [channel] and [program] together into [programState].
 */
internal suspend fun runProgramDelay(
    channel: Channel,
    program: Program,
    programState: MutableState<Pair<Channel, Program>?>,
) {
    // A delay of 350 ms; if the calling coroutine is cancelled first, nothing is published.
    delay(350L)
    // Channel and program are written as one pair so readers never see them mismatched.
    programState.value = Pair(channel, program)
}
