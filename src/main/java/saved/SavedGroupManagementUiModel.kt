/*
 * Holds one row of the group management list: a virtual group, its item count and whether it is
 * promoted on home, compared by value over all three fields.
 */
package saved

import app.brarevel.domain.model.VirtualGroup

class SavedGroupManagementUiModel(
    val group: VirtualGroup,
    val itemCount: Int,
    val isPromotedOnHome: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavedGroupManagementUiModel) return false
        if (group != other.group) return false
        if (itemCount != other.itemCount) return false
        return isPromotedOnHome == other.isPromotedOnHome
    }

    /**
     * Hashes the same three fields that equals compares, so equal rows always hash alike.
     */
    override fun hashCode(): Int {
        var result = group.hashCode()
        result = (result * 31) + itemCount
        result = (result * 31) + isPromotedOnHome.hashCode()
        return result
    }

    override fun toString(): String =
        "SavedGroupManagementUiModel(group=$group, itemCount=$itemCount, isPromotedOnHome=$isPromotedOnHome)"
}
