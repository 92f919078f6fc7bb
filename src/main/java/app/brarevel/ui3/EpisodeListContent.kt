package app.brarevel.ui3

import app.channel.ui.IndexedListAccessor
import app.plugin.viewmodel.ListItemLambda
import app.brarevel.ui3.ProgramListContent2
import app.brarevel.util.EpisodeSpacingStyle

/**
 * The variant picks which content the list builds. The two public constructors differ only in
 * parameter order: (…, onItemClick, modifier) gives variant 0 and (…, modifier, onItemClick) gives
 * variant 1.
 */
class EpisodeListContent private constructor(
    @JvmField val variant: Int,
    @JvmField val episodes: List<*>,
    @JvmField val selectedIndex: Int,
    @JvmField val onItemClick: (Int) -> Unit,
    @JvmField val modifier: w0.y_2,
) : Function1<E.i, Unit> {

    constructor(episodes: List<*>, selectedIndex: Int, onItemClick: (Int) -> Unit, modifier: w0.y_2) :
        this(0, episodes, selectedIndex, onItemClick, modifier)

    constructor(episodes: List<*>, selectedIndex: Int, modifier: w0.y_2, onItemClick: (Int) -> Unit) :
        this(1, episodes, selectedIndex, onItemClick, modifier)

    override fun invoke(lazyColumn: E.i) {
        when (variant) {
            0 -> {
                // Variant 0 supplies stable item keys from the episodes, so items keep their state
                // when the list reorders.
                val keyDelegate = EpisodeSpacingStyle(14)
                val size = episodes.size
                val key = IndexedListAccessor(25, keyDelegate, episodes)
                val contentType = IndexedListAccessor(26, episodes)
                val itemContent = CountChipItem(episodes, selectedIndex, onItemClick, episodes, modifier)
                lazyColumn.q(size, key, contentType, l0.g_2(itemContent, true, 802480018))
            }
            else -> {
                // Variant 1 passes no key, so items are identified by position only.
                val size = episodes.size
                val contentType = ListItemLambda(12, episodes)
                val itemContent = ProgramListContent2(episodes, selectedIndex, modifier, onItemClick)
                lazyColumn.q(size, null, contentType, l0.g_2(itemContent, true, 2039820996))
            }
        }
    }
}
