/*
 * Emits one lazy list item per element of episodes, in one of two shapes picked by variant at
 * construction. The two public constructors take the same arguments in a different order, and that
 * order alone selects variant 0 or 1. Variant 0 gives items keys and content types from
 * IndexedListAccessor and renders them with CountChipItem. Variant 1 gives no keys, takes content
 * types from ListItemLambda and renders with ProgramListContent2.
 */
package app.brarevel.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import app.channel.ui.IndexedListAccessor
import app.plugin.viewmodel.ListItemLambda

class EpisodeListContent private constructor(
    @JvmField val variant: Int,
    @JvmField val episodes: List<*>,
    @JvmField val selectedIndex: Int,
    @JvmField val onItemClick: (Int) -> Unit,
    @JvmField val modifier: FocusRequester,
) : (LazyListScope) -> Unit {

    /**
     * The callback comes before the focus requester here; the constructor below takes them the
     * other way round and so builds variant 1.
     */
    constructor(episodes: List<*>, selectedIndex: Int, onItemClick: (Int) -> Unit, modifier: FocusRequester) :
        this(0, episodes, selectedIndex, onItemClick, modifier)

    constructor(episodes: List<*>, selectedIndex: Int, modifier: FocusRequester, onItemClick: (Int) -> Unit) :
        this(1, episodes, selectedIndex, onItemClick, modifier)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyColumn: LazyListScope) {
        when (variant) {
            0 -> {
                // The key delegate hands each element back unchanged.
                val keyDelegate = { item: Any? -> item }
                val size = episodes.size
                val key = IndexedListAccessor(25, keyDelegate, episodes)
                val contentType = IndexedListAccessor(26, episodes)
                val itemContent = CountChipItem(episodes as List<Int>, selectedIndex, onItemClick, episodes, modifier)
                lazyColumn.items(size, key as (Int) -> Any, contentType as (Int) -> Any?, itemContent as @Composable LazyItemScope.(Int) -> Unit)
            }
            else -> {
                val size = episodes.size
                val contentType = ListItemLambda(12, episodes)
                val itemContent = ProgramListContent2(episodes, selectedIndex, modifier, onItemClick)
                // A null key leaves Compose keying items by position, so reordering episodes does
                // not carry item state along with the moved elements.
                lazyColumn.items(size, null, contentType as (Int) -> Any?, itemContent as @Composable LazyItemScope.(Int) -> Unit)
            }
        }
    }
}
