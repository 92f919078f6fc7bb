/*
 * Forwards an entered PIN to ChannelSelectAction, built from the captured view model, states and
 * callbacks, and runs it in the given coroutine scope.
 */
package app.guide

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PinEntryHandler(
    private val scope: CoroutineScope,
    private val repository: LiveChannelsViewModel,
    private val context: Context,
    private val pinState: MutableState<GuideAction?>,
    private val errorState: MutableState<Boolean>,
    private val loadingState: MutableState<String?>,
    private val onSubmitted: (Channel, Long, Boolean, Long?, String?) -> Unit,
    private val timeoutMs: Long,
    private val autoDismiss: Boolean,
    private val onDismiss: (Channel, Program, Long, Boolean, Long?, String?) -> Unit,
    private val dialogState: MutableState<Pair<Channel, Program>?>,
    private val confirmState: State<EpgUiState>,
) : Function1<String, kotlin.Unit> {
    override fun invoke(pin: String) {
        // Every call starts its own coroutine and earlier ones are not cancelled, so quick
        // repeated submissions can overlap while sharing the same captured states.
        scope.launch {
            ChannelSelectAction(
                repository, pin, context, pinState, errorState, loadingState, onSubmitted, timeoutMs,
                autoDismiss, onDismiss, dialogState, confirmState,
            )()
        }
    }
}
