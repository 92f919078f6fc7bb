package app.guide

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.CombinedCategory
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync.ItemService
import app.playback.PlayerViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Written for the first commit's FetchPlaylistSuspend (fetchChannelsForCategory, selectCategory), whose callers are
// lost: the members it calls, in no file, under the names and types it calls them by.

/** The channels of provider [playlistId] in [categories]. */
internal fun LiveChannelsViewModel.createPagingSource(categories: List<Category>, playlistId: Long): Flow<List<Channel>> {
    val ids = categories.map { it.id }.toSet()
    return channelRepository.observeChannels(playlistId).map { channels -> channels.filter { it.categoryId in ids } }
}

/** The channels of provider [playlistId] in category [categoryId]. */
internal fun ChannelListRepository.fetch(playlistId: Long, categoryId: Long): Flow<List<Channel>> =
    observeChannels(playlistId).map { channels -> channels.filter { it.categoryId == categoryId } }

/** The guide side of [source] (its name gives no more): the channels passed on. */
internal fun ChannelListRepository.epgFor(source: Flow<List<Channel>>, playlistId: Long): Flow<List<Channel>> = source

/** The channels with their guide side (its name gives no more): the channels passed on. */
internal fun mergeEpg(channels: List<Channel>, epg: List<Channel>): List<Channel> = channels

/** The combined-M3U repository of the player's view model. */
internal val PlayerViewModel.itemService: ItemService get() = combinedM3uRepository

/** The combined-M3U repository of the guide's view model (ProviderSourceCollector reads the live source from it). */
internal val LiveChannelsViewModel.itemService: ItemService get() = combinedM3uRepository

/** The channels of profile [profileId]'s combined [category] ([ItemService.getCategoryFlow]). */
internal fun ItemService.load(profileId: Long, category: CombinedCategory, providerId: Long?): Flow<List<Channel>> =
    getCategoryFlow(profileId, category, providerId)

/** The channels as the player lists them (its name gives no more): passed on. */
internal fun PlayerViewModel.mapItems(items: List<Channel>): List<Channel> = items
