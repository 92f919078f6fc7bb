/*
 * A Room table row that tracks how far each provider's category has been loaded: page counters,
 * completion, status text, last error and retry bookkeeping.
 */
package app.brarevel.data.local.entity

import androidx.room.Entity
import androidx.room.Index

/**
 * The composite primary key allows only one progress row per provider and category pair, and the
 * providerId index serves provider-wide lookups.
 */
@Entity(
    tableName = "series_category_hydration",
    primaryKeys = ["providerId", "categoryId"],
    indices = [
        Index(value = ["providerId"])
    ]
)
/**
 * The defaults describe a fresh record: status "IDLE", no pages loaded, not complete, and three
 * retries left.
 */
data class SeriesCategoryHydrationEntity(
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
    val lastPageFingerprint: String? = null
)
