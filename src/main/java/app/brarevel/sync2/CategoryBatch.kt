package app.brarevel.sync2

import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.domain.model.ContentType

/**
 * Collects the categories seen while syncing one provider and content type,
 * keyed by category id.
 */
internal class CategoryBatch(val providerId: Long, val type: ContentType) {
    /**
     * Insertion order is kept, so the list follows the order categories were first seen.
     */
    val categories: LinkedHashMap<Long, CategoryEntity> = LinkedHashMap()

    fun getCategoryList(): List<CategoryEntity> = categories.values.toList()
}
