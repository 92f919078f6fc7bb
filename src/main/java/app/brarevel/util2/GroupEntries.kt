package app.brarevel.util2

import app.brarevel.domain.model.ContentType
import app.brarevel.sync.CategoryRepository as ContentDataSourceProvider
import kotlin.math.abs

/** A content item's groups and favourite mark, moved out of the R8-merged [AppUtils] companion (same members, same behaviour). */
object GroupEntries {
        /** Sincroniza las entradas y devuelve sus valores negados en valor absoluto. */
        suspend fun loadNegatedDurations(
            source: Long,
            id: Long,
            absMs: Long,
            contentType: ContentType?,
            includeFavorites: Boolean,
            host: ContentDataSourceProvider?
        ): java.util.ArrayList<Long> {
            // The start is the absolute value, so a negative absMs is treated like a positive one.
            val startMs = abs(absMs)
            val host_companion = host
            if (!includeFavorites) {
                // host must be non-null; otherwise this throws before any fetch.
                host_companion!!.prefetch(source, id, contentType, startMs)
            } else {
                host_companion!!.fetchRemote(source, id, contentType, startMs)
            }
            val items = host_companion!!.loadEntries(source, id, contentType)
            val out = java.util.ArrayList<Long>(items.size)
            for (elem in items) {
                val elemVal = elem
                out.add(
                    -abs(elemVal.toLong())
                )
            }
            return out
        }

        /** Adds the content to the main favourites when [replace] is true, else takes it out. */
        suspend fun upsertPlaybackHistory(
            channelId: Long, ep: Long, type: ContentType, replace: Boolean, cd: ContentDataSourceProvider
        ) {
            // true adds the favourite; false takes it out.
            if (replace) {
                cd.upsertEntry(channelId, ep, type)
            } else {
                cd.insertEntry(channelId, ep, type)
            }
        }
}
