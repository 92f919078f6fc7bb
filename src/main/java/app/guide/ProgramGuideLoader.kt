package app.guide

/**
 * Loads the next paged slice of channels and their guide programs.
 *
 * @param viewModel Guide screen view model.
 * @param query Immutable snapshot describing the currently loaded filters and window.
 */
internal class ProgramGuideLoader(
    private val viewModel: LiveChannelsViewModel,
    private val query: GuideBaseSnapshot,
) {
    /**
     * Loads the next batch for the current content snapshot.
     * Returns null when no raw row follows the loaded ones.
     */
    suspend operator fun invoke(): GuidePrefetchedPage? {
        val page = loadChannelsForFilter(
            viewModel,
            query.providerId,
            query.selectedCategoryId,
            query.nextRawChannelOffset,
            query.favoriteChannelIds,
            query.showFavoritesOnly,
            query.hiddenCategoryIds,
        )
        // An empty raw page ends paging (one its filters emptied moves on), so callers stop requesting further batches.
        if (page == null) return null
        val epgMap = viewModel.loadProviderPrograms(
            query.providerId,
            page,
            query.guideWindowStart,
            query.guideWindowEnd,
        )
        // The offset advances by a fixed 60 raw channels regardless of how many the page returned,
        // so filtered-out channels are not fetched again.
        return GuidePrefetchedPage(
            channels = page,
            programs = epgMap,
            nextRawOffset = query.nextRawChannelOffset + 60,
        )
    }
}
