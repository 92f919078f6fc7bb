/*
 * Waits 120 ms, then asks the requester to bring its element into view, discarding anything the
 * request throws.
 */
package app.brarevel.sync4

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun DelayedRetry(scope: CoroutineScope, action: BringIntoViewRequester) {
    delay(120L)
        try {
            action.bringIntoView(null)
        } catch (ignored: Throwable) {
        }
}
