package app.guide

/**
 * What the guide is asked to show: the category ([categoryId] is the pending one restored at
 * start while there is one, else the selected one), the guide's time, the favourites-only flag and
 * the refresh count, which makes an equal request load again.
 */
data class GuideRequestKey(
    val categoryId: Long,
    val isStartupSelection: Boolean,
    val anchorTime: Long,
    val favoritesOnly: Boolean,
    val refreshCount: Int,
)

/** Joins the guide's selection inputs into one [GuideRequestKey]. */
class GuideRequestCombiner : suspend (Long, Long?, Long, Boolean, Int) -> GuideRequestKey {
    override suspend fun invoke(
        selectedCategoryId: Long,
        pendingCategoryId: Long?,
        anchorTime: Long,
        favoritesOnly: Boolean,
        refreshCount: Int,
    ): GuideRequestKey =
        GuideRequestKey(pendingCategoryId ?: selectedCategoryId, pendingCategoryId != null, anchorTime, favoritesOnly, refreshCount)
}
