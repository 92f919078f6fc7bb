/*
 * Turns category rows and per-category item counts into the displayed list, keeping the order of
 * categories. Each entity is mapped and given its count, then filtered and unlocked according to
 * protectionLevel. The list is headed by a synthetic "All Channels" entry that totals the counts
 * still shown.
 */
package app.brarevel.sync

import app.brarevel.data.local.entity.CategoryCount
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import tokens.EntityMappers
import util.BuilderUtils

internal class CategoryListBuilder(
    private val categories: List<CategoryEntity>,
    private val counts: List<CategoryCount>,
    private val protectionLevel: Int,
    private val selectedIds: Set<Long>,
) {
    fun build(): List<Category> {
        // If counts repeats a categoryId, the later row's itemCount wins.
        val countMap = LinkedHashMap<Long, Int>(maxOf(counts.size * 1, 16))
        for (count in counts) {
            countMap[count.categoryId] = count.itemCount
        }
        var list: List<Category> = categories.map { entity ->
            val category = EntityMappers.toCategory(entity)
            // Categories with no count row get 0.
            val itemCount = countMap[entity.categoryId] ?: 0
            category.copy(count = itemCount)
        }
        // From level 3 on, adult and user-protected categories are hidden entirely
        if (protectionLevel >= 3) {
            list = list.filter { !it.isAdult && !it.isUserProtected }
        }
        var list1: List<Category> = list.map { category ->
            if (protectionLevel < 3 && BuilderUtils.containsId(category.id, selectedIds)) {
                category.copy(isLocked = false)
            } else {
                category
            }
        }
        val type = ContentType.LIVE
        var i4 = 0
        for (category in list1) {
            // Only categories kept by the filter are summed: counts 5 and 7 plus a hidden 3 give
            // 12.
            i4 = category.count + i4
        }
        return listOf(Category(-1000000L, 0L, "All Channels", null, type, false, i4)) + list1
    }
}
