package app.brarevel.ui4

/**
 * Sort modes and hidden categories are both keyed by category id.
 */
data class CategoryManagementSnapshot(
    val categorySortModes: Map<Long, CategoryManagementSort>,
    val hiddenCategories: List<Long>
)
