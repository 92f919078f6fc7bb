/*
 * Immutable value holder; as a data class it compares, hashes and copies by all six fields.
 */
package app.guide

data class GuideSelectionRequest(
    val requestedCategoryId: Long,
    val anchorTime: Long,
    val favoritesOnly: Boolean,
    val parentalControlLevel: Int,
    val unlockedCategoryIds: Set<Long>,
    val isStartupSelection: Boolean,
)
