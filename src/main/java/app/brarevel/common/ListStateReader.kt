package app.brarevel.common

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.brarevel.ui2.CategoryListState

/**
 * Reads a lazy list's scroll position inside a snapshot, for the list's collectors. Kind 4 (the
 * Live TV channel list, CategoryFlowCollector): true once the last row in view is within
 * [NEAR_END] rows of the list's end while the screen state in [state] says more channels can come.
 */
class ListStateReader(
    private val kind: Int,
    private val list: LazyListState,
    private val state: MutableState<Any?>,
) : () -> Any? {
    override fun invoke(): Any? {
        val layout = list.layoutInfo
        val last = layout.visibleItemsInfo.lastOrNull()?.index ?: return false
        return (state.value as CategoryListState).hasMoreChannels && last >= layout.totalItemsCount - NEAR_END
    }

    companion object {
        const val NEAR_END = 10
    }
}
