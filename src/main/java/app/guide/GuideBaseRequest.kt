package app.guide

import app.brarevel.domain.model.Category

/**
 * Captures the stable filter+window parameters for the EPG guide query.
 */
data class GuideBaseRequest(
    val categories: List<Category>,
    val hiddenCategoryIds: Set<Long>,
    val resolvedCategoryId: Long,
    val parentalControlLevel: Int,
    val anchorTime: Long,
    val favoritesOnly: Boolean,
    val windowStart: Long,
    val windowEnd: Long,
)
