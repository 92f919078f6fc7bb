package app.guide

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Each item is keyed by channel id, so channel ids must be unique within rows or the lazy list
 * throws on duplicate keys. Keys let row state follow a channel when rows reorder.
 */
fun LazyListScope.EpgLazyColumnContent(
    rows: List<ChannelRow>,
    onLoadMore: () -> Unit,
    favoriteChannelIds: Set<Long>,
    onChannelSelected: (Channel) -> Unit,
    onProgramClick: (Channel, Program) -> Unit,
    onProgramLongClick: (Channel, Program, GuideLongPressAction) -> Unit,
    onScrolled: (Int, Int) -> Unit,
    onScrollEnd: (Int, Boolean, Boolean) -> Unit = { _, _, _ -> },
    gridState: w.P0_2,
    focusedChannelId: Long?,
    channelFocus: w0.y_2,
    density: GuideDensity,
    programsByChannel: Map<Long, List<Program>>,
    windowStart: Long,
    windowEnd: Long,
    channelColumnWidth: Float,
    rowHeight: Float,
    minuteWidth: Float,
    programSpacing: Float,
    rowSpacing: Float
) {
    // Every item receives the full rows list and programsByChannel, and is marked focused only
    // when its channel id equals focusedChannelId; a null focusedChannelId leaves all rows
    // unfocused.
    items(
        count = rows.size,
        key = { index -> rows[index].channel.id }
    ) { index ->
        ChannelGridContent(
            row = rows[index],
            rows = rows,
            onLoadMore = onLoadMore,
            favoriteChannelIds = favoriteChannelIds,
            windowStart = windowStart,
            windowEnd = windowEnd,
            channelColumnWidth = channelColumnWidth,
            rowHeight = rowHeight,
            minuteWidth = minuteWidth,
            programSpacing = programSpacing,
            density = density,
            rowSpacing = rowSpacing,
            gridState = gridState,
            isFocused = focusedChannelId == rows[index].channel.id,
            channelFocus = channelFocus,
            onChannelSelected = onChannelSelected,
            onProgramClick = onProgramClick,
            onProgramLongClick = onProgramLongClick,
            onScrolled = onScrolled,
            onScrollEnd = onScrollEnd,
            programsByChannel = programsByChannel
        )
    }
}
