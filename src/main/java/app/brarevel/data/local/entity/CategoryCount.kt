package app.brarevel.data.local.entity

import androidx.room.ColumnInfo

/**
 * Number of items of one category (`SELECT category_id, COUNT(*) as item_count`).
 */
data class CategoryCount(
    @ColumnInfo(name = "category_id") val categoryId: Long,
    @ColumnInfo(name = "item_count") val itemCount: Int,
)
