package app.brarevel.sync2

/**
 * What a list request of a provider's sync answered ([ListResults.itemsOf]): the whole list, a cached one, a part of
 * it, or what it had when it failed; each with its [items].
 */
sealed interface ListResult {
    val items: List<*>
}

class CompleteListResult(override val items: List<*>) : ListResult

class CachedListResult(override val items: List<*>) : ListResult

class PartialListResult(override val items: List<*>) : ListResult

class FailedListResult(override val items: List<*>) : ListResult
