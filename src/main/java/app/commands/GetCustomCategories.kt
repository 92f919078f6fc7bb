package app.commands

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.VirtualGroup
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.ChannelListRepository
import app.pin.SortComparators
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import tokens.EntityMappers

/**
 * The user's own categories of one content type over one or more providers: "Favorites" (id -999,
 * the favourites in no group) first, then each virtual group as the category -groupId, each with
 * its count. A live count is of the providers' channels the favourites still point at; other
 * types count the favourites themselves.
 */
class GetCustomCategories(
    val categoryRepository: CategoryRepository,
    val channelRepository: ChannelListRepository,
) {
    fun observeForContentType(providerIds: List<*>, type: ContentType): Flow<List<Category>> {
        val ids = providerIds.filterIsInstance<Long>().distinct()
        if (ids.isEmpty()) return flowOf(listOf(Category(FAVORITES_CATEGORY_ID, 0L, "Favorites", null, type, true, 0, false, false)))
        val groups = combine(ids.map { id -> categoryRepository.virtualGroupDao.observeGroups(id, type.name) }) { lists ->
            lists.flatMap { rows -> rows.map(EntityMappers::toVirtualGroup) }
        }
        // The providers' live channels, through the first commit's emitChannelsByIds.
        val items: Flow<List<Channel>> = if (type == ContentType.LIVE) flow { emitChannelsByIds(ids, this@GetCustomCategories) } else flowOf(emptyList())
        // FavoriteCategoriesBuilder: "Favorites" and the groups as categories, with their counts.
        @Suppress("UNCHECKED_CAST")
        return combine(groups, observeAllFavorites(ids, type), items, FavoriteCategoriesBuilder(this, type, null) as suspend (List<VirtualGroup>, List<Favorite>, List<Channel>) -> List<Category>)
    }

    /** The favourites in no group of [type] of the providers, provider by provider, each in the user's order. */
    fun observeFavorites(providerIds: List<Long>, type: ContentType): Flow<List<Favorite>> =
        observeAllFavorites(providerIds.distinct(), type).map { favorites -> favorites.filter { it.groupId == null } }

    /** The favourites in no group of [type] of one provider, in the user's order. */
    fun observeFavorites(providerId: Long, type: ContentType): Flow<List<Favorite>> = observeFavorites(listOf(providerId), type)

    /** The favourites of the group [groupId] in the user's order. */
    fun observeGroup(groupId: Long): Flow<List<Favorite>> =
        categoryRepository.observeFavorites(groupId).map { favorites -> favorites.sortedWith(SortComparators(0)) }

    private fun observeAllFavorites(providerIds: List<Long>, type: ContentType): Flow<List<Favorite>> {
        if (providerIds.isEmpty()) return flowOf(emptyList())
        return combine(providerIds.map { id -> categoryRepository.favoriteDao.observeFavorites(type.name, id) }) { lists ->
            lists.flatMap { rows -> rows.map(EntityMappers::toFavorite) }
        }
    }

    companion object {
        const val FAVORITES_CATEGORY_ID = -999L

        @JvmStatic
        fun countMatchingChannels(channels: List<Channel>, ids: Set<Long>): Int = channels.count { it.id in ids }
    }
}
