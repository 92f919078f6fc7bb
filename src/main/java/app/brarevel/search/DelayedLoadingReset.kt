package app.brarevel.search

import androidx.compose.runtime.MutableState as X
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Requests focus on the held requester, ignoring any failure, then sets [isLoading] to true after 500 ms. */
class DelayedLoadingReset(
    val loadingState: FocusRequester,
    val isLoading: X<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Any failure from the state call is swallowed, so the flag is always set after the delay
     * unless the coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            loadingState.requestFocus()
        }
        delay(500L)
        isLoading.value = true
    }
}
