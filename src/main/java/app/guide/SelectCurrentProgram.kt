/*
 * Reconciles the selected channel and program with the screen state's channel list and per-channel
 * programs. The channel is kept by id if it is still listed, and otherwise the first channel is
 * chosen. The program is kept if an entry with the same start, end and title exists for that
 * channel. Otherwise the program airing now is chosen, or null, and an empty channel list clears
 * both.
 */
package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.guide.EpgUiState as ChannelScreenState

/**
 * Aligns the guide selection (channel + program) with the current screen state.
 */
internal class SelectCurrentProgram(
    private val programsState: State<ChannelScreenState>,
    private val channelState: MutableState<Channel?>,
    private val programState: MutableState<Program?>
) {
    suspend operator fun invoke() {
        if (programsState.value.channels.isEmpty()) {
            channelState.value = null
            programState.value = null
            return
        }

        val previousId = channelState.value?.id
        val nextChannel = when {
            // If the previously selected id is gone, the first listed channel is chosen instead.
            previousId != null -> programsState.value.channels.firstOrNull { it.id == previousId }
                ?: programsState.value.channels.firstOrNull()
            else -> programsState.value.channels.firstOrNull()
        }
        channelState.value = nextChannel

        // A missing guide key or a missing map entry gives an empty list, and then no program can
        // be selected.
        val currentPrograms = nextChannel?.let { channel ->
            channel.guideKey()?.let { key ->
                programsState.value.programsByChannel[key].orEmpty()
            }.orEmpty()
        }.orEmpty()

        val currentProgram = programState.value
        // Matching on start, end and title keeps the selection across reloads. The instance from
        // the new list replaces the old one.
        val matching = currentProgram?.let { existing ->
            currentPrograms.firstOrNull { program ->
                program.startTime == existing.startTime &&
                    program.endTime == existing.endTime &&
                    program.title == existing.title
            }
        }
        if (matching != null) {
            programState.value = matching
            return
        }

        programState.value = currentPrograms.firstOrNull { program ->
            val now = System.currentTimeMillis()
            // The end time is exclusive, so at exactly 11:00 a 10:00–11:00 program does not match.
            now in program.startTime until program.endTime
        }
    }
}
