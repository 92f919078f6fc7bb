package app.ui.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.guide.EpgUiState
import app.guide.GuideAction
import app.guide.GuideComponents
import app.guide.OpenProgram

/**
 * The guide's long click on a programme (app.guide.ChannelScreenContent): hides [panelState]'s panel and opens
 * the programme's details at once ([details]); on a locked channel the PIN prompt opens first with a pending
 * [OpenProgram].
 */
class CaptureLambda(
    private val channelMap: Map<*, *>,
    private val panelState: MutableState<Boolean>,
    private val uiState: State<EpgUiState>,
    private val promptOpen: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val pending: MutableState<GuideAction?>,
    private val details: MutableState<Pair<Channel, Program>?>,
) : (Channel, Program) -> Unit {
    override fun invoke(channel: Channel, program: Program) {
        panelState.value = false
        if (GuideComponents.isRecordable(channel, channelMap, uiState.value.parentalControlLevel)) {
            GuideComponents.startRecording(promptOpen, error, pending, OpenProgram(channel, program))
        } else {
            details.value = channel to program
        }
    }
}
