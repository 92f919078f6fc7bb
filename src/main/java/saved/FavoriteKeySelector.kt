/*
 * Provides shared key selectors for VirtualGroup and PlaybackHistory items, with one instance per
 * kind. Kind chooses which field is read, and each kind casts its argument to the type it expects.
 * Passing the other type throws a ClassCastException.
 */
package saved

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.VirtualGroup
import java.util.Locale

internal class FavoriteKeySelector(val kind: Int) : Function1<Any?, Any?> {
    companion object {
        @JvmField val groupContentType = FavoriteKeySelector(0)
        @JvmField val groupPosition = FavoriteKeySelector(1)
        @JvmField val groupNameKey = FavoriteKeySelector(2)
        val historyIsLive = FavoriteKeySelector(3)
        val historyKey = FavoriteKeySelector(4)
    }

    override fun invoke(item: Any?): Any? {
        val result: Any = when (this.kind) {
            0 -> {
                val group = item as VirtualGroup
                // The ordinal makes groups compare in ContentType declaration order.
                group.contentType.ordinal
            }
            1 -> {
                val group2 = item as VirtualGroup
                group2.position
            }
            2 -> {
                val group3 = item as VirtualGroup
                val s = group3.name
                // Locale.ROOT makes the lowercase key independent of the device locale.
                s.lowercase(Locale.ROOT)
            }
            // As a Boolean key, false orders before true, so live entries sort last in ascending
            // order.
            3 -> (item as PlaybackHistory).contentType == ContentType.LIVE
            else -> {
                val history = item as PlaybackHistory
                val l1 = history.providerId
                val l2 = history.contentId
                // Two histories match only when both providerId and contentId are equal.
                Pair(l1, l2)
            }
        }
        return result
    }
}
