/*
 * A SyncObserver value recording a category whose sync threw, with equality, hash and string form
 * built from the name and the throwable.
 */
package app.brarevel.sync2

internal class CategoryFailure(val categoryName: String, val error: Throwable) : SyncObserver {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryFailure) return false
        // Throwable does not override equals, so two separate failures with the same message are
        // not equal.
        return categoryName == other.categoryName && error == other.error
    }

    override fun hashCode(): Int {
        var result = categoryName.hashCode()
        result = 31 * result + error.hashCode()
        return result
    }

    override fun toString(): String = ("Failure(" + "categoryName=" + categoryName + ", error=" + error + ")")


}
