package app.guide

import app.brarevel.domain.model.Channel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * The guide's next page of channels from raw row [offset]: a page of 60 error-free channels of the
 * category (of the whole provider for the all-channels id -1000000) without the hidden categories'
 * channels; null past the last raw row. Only the categories read page by page from the database
 * have further pages; a favourites-only listing ([favoriteIds]), the favourites and the virtual
 * groups are read whole, so they have none.
 */
internal suspend fun loadChannelsForFilter(
    viewModel: LiveChannelsViewModel,
    providerId: Long,
    categoryId: Long,
    offset: Int,
    favoriteIds: Set<Long>,
    favoritesOnly: Boolean,
    hiddenCategoryIds: Set<Long>,
): List<Channel>? {
    val paged = providerId > 0L && (categoryId == -1000000L || categoryId != -999L && categoryId >= 0L)
    if (!paged || favoritesOnly) return null
    return viewModel.channelRepository.getChannelPage(providerId, categoryId, offset, true)
        ?.filter { channel -> channel.categoryId?.let(hiddenCategoryIds::contains) != true }
}

/**
 * Loads the page after [snapshot]'s channels with its programmes ([ProgramGuideLoader]) and merges
 * it into the loaded guide ([ContentLoadLambda]), which starts the next page while more remain.
 */
internal suspend fun LiveChannelsViewModel.loadMoreChannels(snapshot: GuideBaseSnapshot) {
    // A listing held whole (a combined profile's, the favourites, a virtual group) shows its next
    // 60 channels with their programmes (loadProgramList).
    val categoryId = snapshot.selectedCategoryId
    if (snapshot.providerId <= 0L || snapshot.showFavoritesOnly || categoryId != -1000000L && (categoryId == -999L || categoryId < 0L)) {
        return loadProgramList(this, snapshot, snapshot.allChannels.drop(snapshot.visibleChannels.size).take(60))
    }
    coroutineScope {
        val page = async { ProgramGuideLoader(this@loadMoreChannels, snapshot)() }
        with(ContentLoadLambda(page, this@loadMoreChannels, snapshot)) { invoke() }
    }
}
