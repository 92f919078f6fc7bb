package app.brarevel.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.brarevel.tasks.VisibleChannelIds
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged

// Two effects of the Live TV channel panel (ChannelsPanel), lost wholly: written from what the panel hands them and
// keys them on. The completion the compiled panel passes is unused.

/**
 * The panel's skip flag (raised by a channel's long press, so that the click the OK key's release sends after it is
 * swallowed: ChannelClickAction), keyed on its value: once raised, it drops again after half a second, so that a
 * click that never came leaves no later click swallowed.
 */
class PendingFlagEffect(private val flag: MutableState<Boolean>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!flag.value) return
        delay(500L)
        flag.value = false
    }
}

/**
 * The panel's effect over its list, the Live TV state and the selected channel's id: the channels in view with the
 * selected id (the first commit's VisibleChannelIds, ActionRunner 14, reads those three) go to the view model, which
 * reads the programmes airing now for them.
 */
class SelectedChannelScrollEffect(
    private val listState: LazyListState,
    private val uiState: MutableState<*>,
    private val selectedChannelId: MutableState<*>,
    private val viewModel: HomeViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow(VisibleChannelIds(listState, uiState, selectedChannelId) as () -> Pair<List<Long>, Long?>)
            .distinctUntilChanged()
            .collect { (ids, _) -> viewModel.onVisibleChannelsChanged(ids.toSet()) }
    }
}
