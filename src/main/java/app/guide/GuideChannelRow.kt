package app.guide

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.focus.FocusRequester
import app.brarevel.domain.model.Channel

/**
 * A channel's guide row as GuideListContent draws it (lost wholly, written from its call): the guide's
 * channel cell from [startTime], focused through [focusRequester]; choosing it hands the channel to [onClick].
 */
@Composable
fun GuideChannelRow(
    channel: Channel,
    channels: List<Channel>,
    startTime: Long,
    cacheWindowOffset: Int,
    focusRequester: FocusRequester,
    onClick: (Any?) -> Unit,
) {
    GuideComponents.renderChannelCell(
        channel, false, emptyList(), startTime, startTime, 64f, 200f, 4f, 4f, GuideDensity.COMFORTABLE, 4f,
        rememberScrollState(), focusRequester, { onClick(channel) }, null, {}, {}, {}, currentComposer, 0,
    )
}
