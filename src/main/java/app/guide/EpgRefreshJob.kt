package app.guide

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import app.brarevel.domain.model.Channel
import kotlinx.coroutines.delay
import kotlin.math.max

/**
 * Brings a channel row into view and moves focus to it.
 *
 * @param channels Currently visible channels.
 * @param listState Channel list state.
 * @param baseIndex Index of the row to bring into view.
 * @param focusRequester Requester focused after scrolling.
 */
internal class EpgRefreshJob(
    private val channels: List<Channel>,
    private val listState: LazyListState,
    private val baseIndex: Int,
    private val focusRequester: FocusRequester,
) {
    /**
     * Scrolls to two rows above the target row, waits briefly, then requests focus.
     */
    suspend operator fun invoke() {
        if (channels.isEmpty()) return
        // Scrolling two rows above the target leaves context above it; clamped so indexes 0 and 1
        // scroll to the top instead of a negative index.
        val safeVisibleRows = max(0, baseIndex - 2)
        listState.scrollToItem(safeVisibleRows)
        // Gives the list 140 ms to compose the scrolled rows before focus is requested.
        delay(140)
        focusRequester.requestFocus()
    }
}
