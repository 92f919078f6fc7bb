/*
 * Pairs a category entity with an advancesCursor flag, with hand-written value equality, hashing
 * and string form over both fields.
 */
package app.brarevel.sync2

import app.brarevel.data.local.entity.CategoryEntity

internal class CategoryIndexWork(
    val category: CategoryEntity,
    val advancesCursor: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryIndexWork) return false
        return category == other.category && advancesCursor == other.advancesCursor
    }

    /**
     * Mixes the same two fields that equals compares, using the 31 multiplier, so equal instances
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + advancesCursor.hashCode()
        return result
    }

    override fun toString(): String =
        ("CategoryIndexWork(" + "category=" + category + ", advancesCursor=" + advancesCursor + ")")
}
