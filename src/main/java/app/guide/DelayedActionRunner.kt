/*
 * Waits for the configured delay, then asks the BringIntoViewRequester to bring its element into
 * view, passing null instead of an explicit rectangle.
 */
package app.guide

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
internal class DelayedActionRunner(
    private val delayMillis: Long,
    private val action: BringIntoViewRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        // A zero or negative delay skips the wait, so the request is made at once.
        if (delayMillis > 0L) {
            delay(delayMillis)
        }
        // Failures of the request are ignored
        runCatching {
            action.bringIntoView(null)
        }
    }
}
