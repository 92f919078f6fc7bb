package app.guide

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PinEntryHandler(
    private val scope: CoroutineScope,
    private val repository: LiveChannelsViewModel,
    private val context: Context,
    private val pinState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val onSubmitted: Any?,
    private val timeoutMs: Long,
    private val autoDismiss: Boolean,
    private val onDismiss: Any?,
    private val dialogState: MutableState<Any?>,
    private val confirmState: MutableState<Any?>,
) : Function1<String, kotlin.Unit> {
    /**
     * Each submitted pin starts a new coroutine; earlier submissions are not cancelled, so two
     * quick entries run concurrently.
     */
    override fun invoke(pin: String) {
        scope.launch(
            block = ChannelSelectAction(
                repository, pin, context, pinState, errorState, loadingState, onSubmitted, timeoutMs,
                autoDismiss, onDismiss, dialogState, confirmState, null,
            ),
        )
    }
}
