package app.brarevel.sync4

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

/**
 * Waits briefly, then brings the element into view; failures are ignored.
 */
@OptIn(ExperimentalFoundationApi::class)
suspend fun delayedInvoke(action: BringIntoViewRequester) {
    delay(120L)
    try {
        // A null rect asks to bring the whole bounds of the element into view.
        action.bringIntoView(null)
    } catch (ignored: Throwable) {
    }
}
