/*
 * Acts as a function that fills a lazy list scope with one GuideChannelRow per channel, giving
 * every row the same full channel list, start time, window offset, focus requester and click
 * callback.
 */
package app.guide

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.focus.FocusRequester
import app.brarevel.domain.model.Channel

class GuideListContent(
    private val items: List<Channel>,
    private val startTime: Long,
    private val cacheWindowOffset: Int,
    private val state: FocusRequester,
    private val contentLambda: (Any?) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Keying rows by channel id keeps each row's state tied to its channel when the list
        // changes, and duplicate ids make the lazy list throw.
        scope.items(
            items = items,
            key = { channel -> channel.id }
        ) { channel ->
            GuideChannelRow(
                channel = channel,
                channels = items,
                startTime = startTime,
                cacheWindowOffset = cacheWindowOffset,
                focusRequester = state,
                onClick = contentLambda
            )
        }
    }
}
