/*
 * Fills a lazy list with a fixed run of player offset rows: a header, two detail rows, an optional
 * extras row, a close action and, when an override is present, a skip action. The class is itself
 * the LazyListScope receiver function, so a caller hands an instance to a lazy column. Every item
 * shares the state and callbacks captured at construction, and items appear in the order the calls
 * are made.
 */
package app.brarevel.ui3

import app.brarevel.dashboard.DashboardSectionContent as ActionItemContent
import app.brarevel.sync2.SyncOffsetItems as ComposableContent
import app.brarevel.sync2.DetailItemContent
import app.playback.PlayerAudioVideoOffsetUiState as PlayerSettingsState

class DetailLazyListContent(
    @JvmField val showExtras: Boolean,
    @JvmField val state: PlayerSettingsState,
    @JvmField val onBack: (Int) -> Unit,
    @JvmField val modifier: androidx.compose.ui.focus.FocusRequester,
    @JvmField val onRetry: () -> Unit,
    @JvmField val onOpen: () -> Unit,
    @JvmField val onSelect: () -> Unit,
    @JvmField val onClose: () -> Unit,
    @JvmField val onSkip: () -> Unit,
) : Function1<androidx.compose.foundation.lazy.LazyListScope, Unit> {
    override fun invoke(lazyColumn: androidx.compose.foundation.lazy.LazyListScope) {
        val headerContent = ComposableContent(onBack, state, modifier)
        lazyColumn.item(content = headerContent as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit)
        val backContent = DetailItemContent(10, onBack, state)
        lazyColumn.item(content = backContent as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit)
        val retryContent = DetailItemContent(11, state, onRetry)
        lazyColumn.item(content = retryContent as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit)
        // showExtras gates this row and is half of the skip condition below: false gives four
        // items, true gives five or six.
        if (showExtras) {
            val openContent = ComposableContent(state, onOpen, onSelect, 11)
            lazyColumn.item(content = openContent as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit)
        }
        val closeContent = ActionItemContent(onClose, onSelect, 1)
        // Unlike the earlier items, the action content is not cast but called inside an item
        // lambda with the item scope as its argument.
        lazyColumn.item { closeContent(this) }
        // Skip needs both conditions: showExtras true with a null channelOverrideMs still stops at
        // five items.
        if (showExtras && state.channelOverrideMs != null) {
            val skipContent = ActionItemContent(onSkip, onSelect, 2)
            lazyColumn.item { skipContent(this) }
        }
    }
}
