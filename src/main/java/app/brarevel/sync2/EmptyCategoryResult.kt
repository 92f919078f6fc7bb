/*
 * A SyncObserver value marking a category whose sync produced nothing. Two instances are equal
 * exactly when their category names match.
 */
package app.brarevel.sync2

internal class EmptyCategoryResult(val categoryName: String) : SyncObserver {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyCategoryResult) return false
        return categoryName == other.categoryName
    }

    override fun hashCode(): Int = categoryName.hashCode()

    override fun toString(): String = ("Empty(" + "categoryName=" + categoryName + ")")


}
