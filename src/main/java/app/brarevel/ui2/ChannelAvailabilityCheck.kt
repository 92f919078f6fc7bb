/*
 * After a 60 ms suspension, tries to select the channel through the id-to-FocusRequester map; on
 * failure it sets the status to CHANNEL and bumps a counter.
 */
package app.brarevel.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ChannelAvailabilityCheck(
    val channelId: Long,
    val offlineIds: Map<Long, FocusRequester>,
    val statusState: MutableState<TargetKind?>,
    val countState: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(60L)
        if (!selectChannel(offlineIds, channelId)) {
            statusState.value = TargetKind.CHANNEL
            // The counter changes on each failure, so a repeat stays visible even when the status
            // is already CHANNEL.
            countState.value = countState.value + 1
        }
    }
}
