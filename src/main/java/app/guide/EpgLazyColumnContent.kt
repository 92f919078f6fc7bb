/*
 * Builds the guide's channel rows inside a lazy list, one item per channel, each filled by
 * invoking the content lambda ChannelGridContent returns for that index with the current composer;
 * every callback, scroll state, focus target and size is forwarded unchanged.
 */
package app.guide

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.focus.FocusRequester
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program

/**
 * Callers may omit onScrollEnd, which then does nothing; rows is passed to ChannelGridContent
 * twice.
 */
fun LazyListScope.EpgLazyColumnContent(
    rows: List<Channel>,
    onLoadMore: () -> Unit,
    favoriteChannelIds: Set<Long>,
    onChannelSelected: (Channel) -> Unit,
    onProgramClick: (Channel, Program?) -> Unit,
    onProgramLongClick: (Channel, Program) -> Unit,
    onScrolled: (Channel, Program, Boolean) -> Unit,
    onScrollEnd: (Channel, Program, Boolean) -> Unit = { _, _, _ -> },
    gridState: ScrollState,
    focusedChannelId: Long?,
    channelFocus: FocusRequester,
    density: GuideDensity,
    programsByChannel: Map<String, List<Program>>,
    windowStart: Long,
    windowEnd: Long,
    channelColumnWidth: Float,
    rowHeight: Float,
    minuteWidth: Float,
    programSpacing: Float,
    rowSpacing: Float
) {
    // Items are keyed by channel id, so each id must be unique in rows, and an item keeps its
    // state when its channel moves.
    items(
        count = rows.size,
        key = { index -> rows[index].id }
    ) { index ->
        ChannelGridContent(
            rows, rows, onLoadMore, favoriteChannelIds, windowStart, windowEnd, rowHeight, channelColumnWidth,
            minuteWidth, rowSpacing, density, programSpacing, gridState, focusedChannelId, channelFocus,
            onChannelSelected, onProgramClick, onScrolled, onProgramLongClick, onScrollEnd, programsByChannel,
        ).invoke(this, index, currentComposer, 0)
    }
}
