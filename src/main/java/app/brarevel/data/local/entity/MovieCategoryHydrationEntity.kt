package app.brarevel.data.local.entity

/**
 * Per-(provider, category) hydration state row.
 *
 * `lastStatus` holds the status as a string; `lastError` carries the latest
 * failure reason.
 */
data class MovieCategoryHydrationEntity(
    val providerId: Long,
    val categoryId: Long,
    val lastHydratedAt: Long = 0L,
    val itemCount: Int = 0,
    val lastStatus: String = "IDLE",
    val lastError: String? = null,
    val lastLoadedPage: Int = 0,
    val lastAttemptedPage: Int = 0,
    val lastSuccessfulPage: Int = 0,
    val totalPages: Int = 0,
    val isComplete: Boolean = false,
    val pageSize: Int = 0,
    val retryAfterMs: Long = 0L,
    val failureCount: Int = 0,
    val retryBudgetRemaining: Int = 3,
    val lastPageFingerprint: String? = null,
)
