package app.brarevel.search

import androidx.compose.runtime.MutableState as X
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Calls [w0.y_2.a] on the held state, ignoring any failure, then sets [isLoading] to true after 500 ms. */
class DelayedLoadingReset(
    val loadingState: w0.y_2,
    val isLoading: X,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Any failure from the state call is swallowed, so the flag is always set after the delay
     * unless the coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            w0.y_2.a(loadingState)
        }
        delay(500L)
        isLoading.value = true
    }
}
