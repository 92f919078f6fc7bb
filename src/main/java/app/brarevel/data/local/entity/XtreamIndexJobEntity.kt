package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Progress of the category-by-category index job of one provider section.
 */
@Entity(tableName = "xtream_index_jobs", primaryKeys = ["provider_id", "section"])
data class XtreamIndexJobEntity(
    @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    val section: String,
    val state: String,
    @ColumnInfo(name = "total_categories") val totalCategories: Int = 0,
    @ColumnInfo(name = "completed_categories") val completedCategories: Int = 0,
    @ColumnInfo(name = "next_category_index") val nextCategoryIndex: Int = 0,
    @ColumnInfo(name = "failed_categories") val failedCategories: Int = 0,
    @ColumnInfo(name = "indexed_rows") val indexedRows: Int = 0,
    @ColumnInfo(name = "skipped_malformed_rows") val skippedMalformedRows: Int = 0,
    @ColumnInfo(name = "deleted_pruned_rows") val deletedPrunedRows: Int = 0,
    @ColumnInfo(name = "priority_category_id") val priorityCategoryId: Long? = null,
    @ColumnInfo(name = "priority_requested_at") val priorityRequestedAt: Long = 0L,
    @ColumnInfo(name = "last_error") val lastError: String? = null,
    @ColumnInfo(name = "last_attempt_at") val lastAttemptAt: Long = 0L,
    @ColumnInfo(name = "last_success_at") val lastSuccessAt: Long = 0L,
    @ColumnInfo(name = "updated_at") val updatedAt: Long = 0L,
)
