package app.guide

import app.brarevel.domain.model.CategorySortMode

/**
 * Inputs for building the guide's category list, kept together so one change recomputes it.
 */
data class GuideCategoryData(
    val providerCategories: List<ChannelCategory>,
    val customCategories: List<CustomGuideCategory>,
    val hiddenCategoryIds: Set<Long>,
    val sortMode: CategorySortMode,
    val showAllChannels: Boolean,
)
