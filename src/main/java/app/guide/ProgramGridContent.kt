/*
 * Lays out the guide as a timeline header above a lazy column of channel rows. Both parts get the
 * same computed widths and the same horizontal scroll state. The row content is produced by
 * ProgramGridItems and kept with remember, so it is rebuilt only when one of its inputs changes.
 */
package app.guide

import C.Arrangement
import C.BoxWithConstraintsScope
import C.Column
import C.Spacer
import C.fillMaxSize
import C.height
import C6.LazyColumn
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.brarevel.tasks.LazyListState
import d0.Composable
import d0.remember
import density.DpValue
import r0.Modifier
import w.ScrollState
import w0.FocusRequester

/**
 * Renders the main grid (timeline header + channel rows).
 */
@Composable
internal fun BoxWithConstraintsScope.ProgramGridContent(
    channels: List<Channel>,
    programsByCategory: Map<String, List<Program>>,
    expandedCategories: Set<String>,
    viewMode: ViewMode,
    trailingWidth: DpValue,
    channelColumnWidth: DpValue,
    rowHeight: DpValue,
    timelineStart: Long,
    timelineEnd: Long,
    selectedTime: Long?,
    horizontalScrollState: ScrollState,
    verticalListState: LazyListState,
    focusRequester: FocusRequester,
    onRefresh: () -> Unit,
    onChannelSelected: (Channel) -> Unit,
    onProgramSelected: (Channel, Program) -> Unit,
    onPeriodChange: (Channel?, ViewMode, Long) -> Unit,
    onToggleCategory: (String, Boolean) -> Unit,
    onTimeChange: (Channel, Program, Long) -> Unit
) {
    // The visible width is the space left after the channel column and the trailing area, with a
    // floor of 640 dp. For example, maxWidth 1280 minus 200 minus 40 gives 1040.
    val visibleWidth = DpValue(maxWidth.value - channelColumnWidth.value - trailingWidth.value)
        .coerceAtLeast(DpValue(640f))
    // Timeline length relative to a visible window of three hours
    val windowFraction = (timelineEnd - timelineStart).coerceAtLeast(1L).toFloat() / 10800000L
    // A six-hour span of 21,600,000 ms gives a fraction of 2, so 1040 dp of visible width becomes
    // 2080 dp of content. A zero or negative span counts as 1 ms.
    val scaledWidth = DpValue(windowFraction * visibleWidth.value)
    // Spans of three hours or less never shrink below the visible width. For example, one hour
    // gives about 347 dp, and 1040 is used instead.
    val contentWidth = if (scaledWidth > visibleWidth) scaledWidth else visibleWidth

    Column(modifier = Modifier.fillMaxSize()) {
        TimelineHeader(
            timelineStart,
            timelineEnd,
            channelColumnWidth,
            trailingWidth,
            visibleWidth,
            contentWidth,
            horizontalScrollState
        )
        // This puts a 4 dp gap between the header and the first row.
        Spacer(Modifier.height(DpValue(4f)))

        // The row builder is rebuilt only when one of these keys changes.
        val rows = remember(
            channels,
            onRefresh,
            programsByCategory,
            expandedCategories,
            timelineStart,
            timelineEnd,
            channelColumnWidth,
            trailingWidth,
            visibleWidth,
            contentWidth,
            viewMode,
            rowHeight,
            horizontalScrollState,
            selectedTime,
            focusRequester,
            onChannelSelected,
            onProgramSelected,
            onPeriodChange,
            onToggleCategory,
            onTimeChange
        ) {
            // ProgramGridItems takes programsByCategory last, unlike the parameter order here. Any
            // new argument must also be added to the remember keys above, or the rows keep stale
            // values.
            ProgramGridItems(
                channels,
                onRefresh,
                expandedCategories,
                timelineStart,
                timelineEnd,
                channelColumnWidth,
                trailingWidth,
                visibleWidth,
                contentWidth,
                viewMode,
                rowHeight,
                horizontalScrollState,
                selectedTime,
                focusRequester,
                onChannelSelected,
                onProgramSelected,
                onPeriodChange,
                onToggleCategory,
                onTimeChange,
                programsByCategory
            )
        }

        // Rows are spaced 2 dp apart, and the vertical position lives in the caller's
        // verticalListState.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = verticalListState,
            verticalArrangement = Arrangement.spacedBy(DpValue(2f)),
            content = rows
        )
    }
}
