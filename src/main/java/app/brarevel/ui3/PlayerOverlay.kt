/*
 * Lays out the channel overlay as a full-size LazyColumn that scrolls with the given state, with
 * 10dp top padding, 20dp bottom padding and 6dp between items. The list content comes from
 * ChannelListContent, built from the other fields. Those fields are first copied into locals so
 * they can serve as remember keys.
 */
package app.brarevel.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.brarevel.compose.invokeComposable

/**
 * Every field is passed on unchanged; none is read for drawing here.
 */
class PlayerOverlay(
    @JvmField val state: LazyListState,
    @JvmField val channels: List<*>,
    @JvmField val query: String,
    @JvmField val onBack: () -> Unit,
    @JvmField val onSearch: () -> Unit,
    @JvmField val categories: List<*>,
    @JvmField val onChannelSelect: (Any?) -> Any?,
    @JvmField val onClose: () -> Unit,
    @JvmField val counts: Map<*, *>,
    @JvmField val channelId: Long,
    @JvmField val shape: FocusRequester
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composerValue: Composer, flagsValue: Int) = composerValue.invokeComposable(0) {
        run {
            val fillSize = Modifier.fillMaxSize()
            val padding = PaddingValues(top = 10.dp, bottom = 20.dp)
            val arrangement = Arrangement.spacedBy(6.dp)
            val channels = this.channels
            val query = this.query
            val onBack = this.onBack
            val onSearch = this.onSearch
            val categories = this.categories
            val onChannelSelect = this.onChannelSelect
            val onClose = this.onClose
            val counts = this.counts
            val channelId = this.channelId
            val shape = this.shape
            // The content lambda is rebuilt only when one of these ten values changes. state is
            // not a key because it goes straight to LazyColumn. ChannelListContent takes query and
            // categories before channels, unlike the field order.
            val content = remember(channels, query, onBack, onSearch, categories, onChannelSelect, onClose, counts, channelId, shape) {
                ChannelListContent(query, categories, channels, onBack, onSearch, onChannelSelect, onClose, counts, channelId, shape)
            }
            LazyColumn(fillSize, state, padding, verticalArrangement = arrangement, content = content)
        }
    }
}
