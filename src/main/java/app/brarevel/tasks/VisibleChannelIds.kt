package app.brarevel.tasks

import androidx.compose.foundation.lazy.LazyListItemInfo as u_2
import androidx.compose.foundation.lazy.LazyListState as E_2
import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.Channel
import app.brarevel.ui2.CategoryListState

/**
 * The ids of the Live TV channels in view, with the focused channel's id: case 14 of the R8-merged
 * [ActionRunner], moved out unchanged. The Live TV screen reads it in a snapshotFlow and reports the
 * ids to its view model, which reads the programmes airing now for them.
 */
@Suppress("UNCHECKED_CAST")
class VisibleChannelIds(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : () -> Any? {

    /**
     * Captures the grid state, the content state and the selection state for kind 14, which lists
     * the ids of the channels currently visible.
     */
    constructor(first: E_2, second: MutableState<*>, third: MutableState<*>) : this(second, first, third, 14)

    override fun invoke(): Any? = run {
                val visibleItems = (first as E_2).layoutInfo.visibleItemsInfo
                val ids = ArrayList<Long>()
                for (item in visibleItems as Iterable<*>) {
                    // The channel list is read again for each item, and an index outside the list
                    // is skipped instead of failing.
                    val channels = ((second as MutableState<*>).value as CategoryListState).channels
                    val channel = channels.getOrNull((item as u_2).index) as Channel?
                    val id: Long? = channel?.id
                    if (id != null) {
                        ids.add(id)
                    }
                }
                val selectedId = (third as MutableState<*>).value as Long?
                Pair(ids, selectedId)
    }
}
