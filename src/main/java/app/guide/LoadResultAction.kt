package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import kotlinx.coroutines.CoroutineScope

/** The programme details' effect: loads whether a reminder is set for [program] of [channel] (ChannelScreenContent). */
class LoadResultAction(
    private val viewModel: LiveChannelsViewModel,
    private val channel: Channel,
    private val program: Program,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.clearProgramReminder(channel, program)
    }
}
