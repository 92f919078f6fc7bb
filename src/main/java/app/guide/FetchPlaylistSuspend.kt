package app.guide

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.CombinedCategory
import app.playback.PlayerViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/// Emits the channels of [categories]. Unless [categoryId] is the
/// -1000000 placeholder, they are combined with the flow fetched for
/// that category.
internal suspend fun FlowCollector<List<Channel>>.fetchChannelsForCategory(
    viewModel: LiveChannelsViewModel,
    playlistId: Long,
    categoryId: Long,
    categories: List<Category>,
) {
    val asyncChannels = viewModel.createPagingSource(categories, playlistId)
    // -1000000 marks the case with no single category to fetch, so only the channels from
    // categories are emitted, without EPG merging.
    val pagingSourceFlow = if (categoryId != -1000000L) {
        val nextSource = viewModel.channelRepository.fetch(playlistId, categoryId)
        val epgPagingSource = viewModel.channelRepository.epgFor(nextSource, playlistId)
        // combine emits only after both flows have produced a value, then again whenever either
        // one changes.
        combine(asyncChannels, epgPagingSource) { channels, epg -> mergeEpg(channels, epg) }
    } else {
        asyncChannels
    }

    // emitAll keeps collecting until the upstream flow completes, so this call suspends for as
    // long as the channels are observed.
    emitAll(pagingSourceFlow)
}

/// Emits the items of the category with [categoryId] from [list], or an
/// empty list when the category is not present.
internal suspend fun FlowCollector<List<Channel>>.selectCategory(
    viewModel: PlayerViewModel,
    categoryId: Long,
    playlistId: Long,
    list: List<CombinedCategory>,
) {
    // If two entries share an id, associateBy keeps the last one.
    val category = list.associateBy { it.category.id }[categoryId]
    val channels = if (category == null) {
        flowOf(emptyList())
    } else {
        // A null third argument is passed to load as shown; the result is mapped through mapItems
        // on every emission.
        viewModel.itemService.load(playlistId, category, null).map { viewModel.mapItems(it) }
    }
    emitAll(channels)
}
