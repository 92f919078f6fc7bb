/*
 * Carries the outcome of one catalog sync together with the categories fetched, any warnings,
 * strategy feedback, and an optional staged session with its accepted count.
 */
package app.brarevel.sync2

data class CatalogSyncPayload(
    val catalogResult: SyncOutcome,
    val categories: List<Any?>?,
    val warnings: List<String>,
    val strategyFeedback: XtreamStrategyFeedback,
    val stagedSessionId: Long?,
    val stagedAcceptedCount: Int,
) {
    /**
     * For callers with no warnings: passes an empty warning list and a fresh
     * XtreamStrategyFeedback, and leaves staging null with zero accepted unless given.
     */
    constructor(
        catalogResult: SyncOutcome,
        categories: List<Any>?,
        stagedSessionId: Long? = null,
        stagedAcceptedCount: Int = 0,
    ) : this(catalogResult, categories, emptyList(), XtreamStrategyFeedback(15), stagedSessionId, stagedAcceptedCount)
}
