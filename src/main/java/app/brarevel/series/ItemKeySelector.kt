/*
 * Maps one input to a value used by lists and grids, with kind choosing the mapping: series ids as
 * list keys, full-row grid spans, favorite and playback-history selectors, a search delay, a
 * download address, localized labels and provider ids. Each kind casts its argument to one
 * expected type, so passing another type throws.
 */
package app.brarevel.series

import android.content.Context
import android.os.SystemClock
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Series

/** List keys, full-width grid spans, favorite/history selectors and labels, chosen by [kind]. */
class ItemKeySelector(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> (it as Series).id
        // Grid-span kinds return the scope's maxLineSpan, so the item fills a whole row whatever
        // the column count.
        1 -> GridItemSpan((it as LazyGridItemSpanScope).maxLineSpan)
        2 -> GridItemSpan((it as LazyGridItemSpanScope).maxLineSpan)
        3 -> GridItemSpan((it as LazyGridItemSpanScope).maxLineSpan)
        4 -> GridItemSpan((it as LazyGridItemSpanScope).maxLineSpan)
        5 -> (it as Series).id
        6 -> (it as Series).id
        7 -> (it as Series).id
        8 -> GridItemSpan((it as LazyGridItemSpanScope).maxLineSpan)
        9 -> GridItemSpan((it as LazyGridItemSpanScope).maxLineSpan)
        10 -> (it as Series).id
        // search debounce in milliseconds
        11 -> if ((it as String).isBlank() || it.length < 2) 0L else 300L
        // Kinds 12, 14, 17 and 19 are true only for favorites that are not placed in any group.
        12 -> (it as Favorite).groupId == null
        13 -> (it as Favorite).contentId
        14 -> (it as Favorite).groupId == null
        15 -> (it as Favorite).contentId
        16 -> (it as Favorite).contentId
        17 -> (it as Favorite).groupId == null
        18 -> (it as Favorite).contentId
        19 -> (it as Favorite).groupId == null
        20 -> (it as Favorite).contentId
        21 -> {
            val contentType = (it as PlaybackHistory).contentType
            contentType == ContentType.SERIES || contentType == ContentType.SERIES_EPISODE
        }
        // An episode entry reduces to its series id, so several episodes of one series share a
        // value; an entry without a series id falls back to its own content id.
        22 -> (it as PlaybackHistory).seriesId ?: it.contentId
        23 -> (it as PlaybackHistory).seriesId ?: it.contentId
        // The elapsed-realtime seed makes each call produce a distinct address for the same byte
        // count.
        24 -> "https://speed.cloudflare.com/__down?bytes=${it as Long}&seed=${SystemClock.elapsedRealtime()}"
        // Kinds 25 to 28 each resolve a string resource through the given Context.
        25 -> (it as Context).getString(2131756722)
        26 -> (it as Context).getString(2131756719)
        27 -> (it as Context).getString(2131756721)
        28 -> (it as Context).getString(2131756720)
        else -> (it as Provider).id
    }
}
