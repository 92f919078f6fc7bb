/*
 * Waits for an optional delay, then asks a Compose BringIntoViewRequester to bring its item into
 * view, with null meaning the item's whole bounds.
 */
package app.brarevel.ui4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

fun interface RetryAfterDelayCoroutine {
    suspend operator fun invoke(scope: CoroutineScope)
}

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
internal class DelayedBringIntoView(
    private val delayMillis: Long,
    private val action: androidx.compose.foundation.relocation.BringIntoViewRequester,
) : RetryAfterDelayCoroutine {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A zero or negative delay skips the wait.
        if (delayMillis > 0) {
            delay(delayMillis)
        }
        // Any failure of the request is ignored.
        runCatching { action.bringIntoView(null) }
    }
}
