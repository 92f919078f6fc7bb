/*
 * A SyncObserver value recording a category sync that succeeded: the category name, its resulting
 * items and a raw count, compared field by field.
 */
package app.brarevel.sync2

internal class CategorySuccess(
    val categoryName: String,
    val items: List<Any?>,
    val rawCount: Int
) : SyncObserver {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategorySuccess) return false
        // Items are compared with List equality, so element order matters. rawCount is compared on
        // its own and is not tied to items.size.
        return categoryName == other.categoryName && items == other.items && rawCount == other.rawCount
    }

    override fun hashCode(): Int {
        var result = categoryName.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + rawCount.hashCode()
        return result
    }

    override fun toString(): String =
        ("Success(" + "categoryName=" + categoryName + ", items=" + items + ", rawCount=" + rawCount + ")")


}
