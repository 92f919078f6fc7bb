package app.brarevel.sync4

import app.net.LoadStatus
import app.net.LoadStatusHolder
import kotlinx.coroutines.delay

internal suspend fun CompletionWaiter(
    callback: () -> Unit,
    stateFlow: androidx.compose.runtime.MutableState<LoadStatusHolder>
) {
    // Only a COMPLETE status schedules the callback; any other status returns at once.
    if (stateFlow.value.status == LoadStatus.COMPLETE) {
        delay(1200L)
        callback()
    }
}
