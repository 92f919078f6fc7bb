package app.channel.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Requests focus, ignoring any failure, then sets [state] to true after a short delay.
 */
class DelayedResetLambda(
    val focusRequester: FocusRequester,
    val state: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A failed focus request, for example when the node is not yet attached, is ignored so the
        // flag is still set.
        runCatching { focusRequester.requestFocus() }
        // The 500 ms pause lets focus settle before the state changes; cancelling the scope skips
        // the update.
        delay(500L)
        state.value = true
    }
}
