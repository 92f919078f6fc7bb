package app.brarevel.sync2

import app.brarevel.domain.model.ContentType

/**
 * The R8-merged sync2/PlayerBridge's itemsOf (the items a list request answered, whatever its outcome) and
 * categoriesFor, moved unchanged; their callers are lost.
 */
object ListResults {
    @JvmStatic
    fun itemsOf(result: ListResult): List<*> {
        return when (result) {
            is CompleteListResult -> result.items
            is CachedListResult -> result.items
            is PartialListResult -> result.items
            is FailedListResult -> result.items
        }
    }

    @JvmStatic
    fun categoriesFor(accountId: Long): List<Any?> {
        val type = ContentType.LIVE
        return LinkedHashMap<Any?, Any?>().values.toList()
    }
}
