package app.guide

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The guide's click on a programme (case 0 of the R8-merged GuideContentLambda, moved here unchanged): hides
 * [onSelect]'s panel; a locked channel opens the PIN prompt with a pending PlayChannel, else the programme's
 * details open after a short delay ([runProgramDelay]).
 */
@Suppress("UNCHECKED_CAST")
internal class ProgramClickAction(
    private val content: Map<*, *>,
    private val label: String,
    private val scope: CoroutineScope,
    private val onSelect: MutableState<*>,
    private val state: State<*>,
    private val channelState: MutableState<*>,
    private val programState: MutableState<*>,
    private val pageState: MutableState<*>,
    private val tabState: MutableState<*>,
) : Function2<Channel, Program?, Unit> {
    override operator fun invoke(p1: Channel, p2: Program?) {
                val channel = p1 as Channel
                var program = p2 as Program?
                (onSelect as MutableState<Boolean>).value = false
                val parentalControlLevel = (state as State<EpgUiState>).value.parentalControlLevel
                // A locked channel opens the lock flow with a pending PlayChannel instead of
                // starting playback.
                if (GuideComponents.isRecordable(channel, content as Map<*, *>, parentalControlLevel)) {
                    GuideComponents.startRecording(
                        channelState as MutableState<Boolean>,
                        programState as MutableState<String?>,
                        pageState as MutableState<GuideAction?>,
                        PlayChannel(channel, label as String),
                    )
                } else {
                    if (program == null) {
                        // Fallback entry covering one hour from now when the channel has no program
                        val now = System.currentTimeMillis()
                        // A missing program is replaced with an entry named after the channel. For
                        // example, with now = 1000 the end time is 1000 + 3,600,000 = 3,601,000.
                        program = Program(
                            channelId = channel.id.toString(),
                            title = channel.name,
                            startTime = now,
                            endTime = now + 3_600_000L,
                        )
                    }
                    (scope as CoroutineScope).launch {
                        runProgramDelay(channel, program, tabState as MutableState<Pair<Channel, Program>?>)
                    }
                }
                return
    }
}
