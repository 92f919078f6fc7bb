package app.playback

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Season
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.ChannelDetailRepository
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync.ItemService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

// What ContentFetch (the content of a category, a combined source's or a provider's) calls and no file holds,
// named and typed as it calls it.

/** A listing as ContentFetch reads it: the flow of its rows. */
class ContentListing<T>(val flow: Flow<T>)

/** A series' seasons as ContentFetch reads a combined source's listing: the seasons, and the flow of their episodes. */
class ServerSeasons(seasons: List<Season>) : List<Season> by seasons {
    val flow: Flow<List<Episode>> = flowOf(seasons.flatMap { it.episodes })
}

/** A combined source's channels (its "server", [serverId] its profile id). */
fun ItemService.itemsForServer(serverId: Long): Flow<ContentListing<List<Channel>>> =
    observeProfileChannels(serverId).map { ContentListing(flowOf(it)) }

/** A virtual group's favourites (the category -[groupId] of the browse screens), and a category's by its id and kind. */
fun CategoryRepository.channelsInCategory(groupId: Long): Flow<ContentListing<List<Favorite>>> =
    observeFavorites(groupId).map { ContentListing(flowOf(it)) }
@Suppress("UNUSED_PARAMETER")
fun CategoryRepository.categoryByType(categoryId: Long, type: ContentType): Flow<ContentListing<List<Favorite>>?> = channelsInCategory(categoryId)

/** The [limit] live channels watched last on provider [providerId]. */
fun ChannelDetailRepository.recentChannels(limit: Int, providerId: Long): Flow<ContentListing<List<PlaybackHistory>>?> =
    observeRecent(limit, providerId).map { ContentListing(flowOf(it)) }

/** A provider's category's channels ([queryChannels]), as the list shows them ([observeChannels], [toUiItems]). */
fun ChannelListRepository.queryChannels(providerId: Long, categoryId: Long): Flow<List<Channel>> = getCategoryChannels(0, providerId, categoryId)
@Suppress("UNUSED_PARAMETER")
fun ChannelListRepository.observeChannels(channels: Flow<List<Channel>>, providerId: Long): Flow<List<Channel>> = channels
@Suppress("UNUSED_PARAMETER")
fun ChannelListRepository.toUiItems(channels: List<Channel>): List<ChannelUiItem> = channels.mapIndexed { index, channel -> ChannelUiItem(channel, index) }

/** The content ContentFetch hands on, and the listings it reads for a combined source; no file holds them. */
object PlayerViewModelActions {
    @Suppress("UNUSED_PARAMETER")
    fun <T> forServer(vm: PlayerViewModel, listing: ContentListing<T>): ContentListing<T> = listing
    @Suppress("UNUSED_PARAMETER")
    fun filterByCategory(vm: PlayerViewModel, items: ContentListing<List<Channel>>, categoryId: Long, serverId: Long): Flow<List<Channel>> =
        items.flow.map { channels -> channels.filter { it.categoryId == categoryId } }
    @Suppress("UNUSED_PARAMETER")
    fun applyContent(vm: PlayerViewModel, mediaType: Long, content: Any?) {}
}

/** A combined source's series listings; no file holds them. */
@Suppress("UNUSED_PARAMETER")
fun ContentQueries.serverListings(vm: PlayerViewModel, serverId: Long): Flow<ContentListing<ServerSeasons>> = emptyFlow()
