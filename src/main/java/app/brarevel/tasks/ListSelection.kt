package app.brarevel.tasks

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.brarevel.ui2.CategoryListState

/**
 * Reads, inside a snapshot, the Live TV categories ([state] holds the screen's state) and the id of
 * a category waiting to be selected ([pendingId]), as the pair CategoryStateCollector hands to the
 * view model. [list] is the category rail's list state.
 */
class ListSelection(
    private val list: LazyListState,
    private val state: MutableState<Any?>,
    private val pendingId: MutableState<Any?>,
) : () -> Any? {
    override fun invoke(): Any? = Pair((state.value as CategoryListState).categories, pendingId.value as Long?)
}
