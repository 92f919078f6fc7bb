/*
 * Builds the rows of a lazy list. The lambda is applied to a LazyListScope. For each Program in
 * channels it emits one ChannelListRow and hands that row the whole list, the time window, the
 * click handler, the shared state and the formatters.
 */
package app.channel.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.brarevel.domain.model.Program
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Fills the channel list with one row per entry of [channels].
 */
class ChannelListContent2(
    val channels: List<Program>,
    val listState: FocusRequester,
    val startMillis: Long,
    val endMillis: Long,
    val onItemClick: (Program) -> Unit,
    val visibleState: MutableState<Boolean>,
    val zoneId: ZoneId,
    val dateFormatter: DateTimeFormatter,
    val timeFormatter: DateTimeFormatter,
) : (LazyListScope) -> Unit {
    override fun invoke(receiver: LazyListScope) {
        // No key is given, so rows are identified by position. An empty channels list emits no
        // rows.
        receiver.items(channels) { channel ->
            ChannelListRow(
                channel,
                channels,
                listState,
                startMillis,
                endMillis,
                onItemClick,
                visibleState,
                zoneId,
                dateFormatter,
                timeFormatter
            )
        }
    }
}
