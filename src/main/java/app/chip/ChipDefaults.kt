@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.chip

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Shared behaviour of the chip and field composables of this package. */
object ChipDefaults {
    /**
     * Scrolls the requester's item into view after [delayMs] (at once for zero or less), in [scope]; a failed
     * request is dropped rather than cancelling the scope (see [DelayedInvokeSuspend]).
     */
    @Suppress("UNCHECKED_CAST")
    fun bringIntoViewDelayed(scope: CoroutineScope, requester: BringIntoViewRequester, delayMs: Long): Job =
        scope.launch(block = DelayedInvokeSuspend(delayMs, requester, null) as suspend CoroutineScope.() -> Unit)
}
