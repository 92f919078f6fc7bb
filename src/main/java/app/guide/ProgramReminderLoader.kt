package app.guide

import app.brarevel.domain.model.Program
import kotlinx.coroutines.CoroutineScope

internal class ProgramReminderLoader(
    private val viewModel: LiveChannelsViewModel,
    private val providerId: Long,
    private val channelId: String,
    private val program: Program,
) : suspend (CoroutineScope) -> kotlin.Unit {
    /**
     * The result of isReminderScheduled becomes isScheduled and loading is cleared in a single state
     * write, so no in-between state is published.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val isScheduled = viewModel.programReminderManager.countReminders(
            providerId = providerId,
            channelId = channelId,
            programTitle = program.title,
            programStartTime = program.startTime,
        ) > 0
        viewModel.reminderState.value = ProgramReminderUiState(
            providerId = providerId,
            channelId = channelId,
            programTitle = program.title,
            programStartTime = program.startTime,
            isScheduled = isScheduled,
            isLoading = false,
        )
    }
}
