/*
 * Holds the paging, retry and outcome status recorded for one Stalker hydration run, from the
 * pages loaded to the retry budget left.
 */
package app.brarevel.sync2

data class StalkerHydrationSnapshot(
    val lastHydratedAt: Long,
    val itemCount: Int,
    val lastStatus: String,
    val lastError: String?,
    val lastLoadedPage: Int,
    val lastAttemptedPage: Int,
    val lastSuccessfulPage: Int,
    val totalPages: Int,
    val isComplete: Boolean,
    val pageSize: Int,
    val retryAfterMs: Long,
    val failureCount: Int,
    val retryBudgetRemaining: Int,
    val lastPageFingerprint: String?
)
