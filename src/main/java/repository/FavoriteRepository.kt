package repository

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Favorite
import browse.FavoriteDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import tokens.EntityMappers

/**
 * The main favourites list (favourites in no virtual group) of one or more providers, in the
 * user's order. The virtual groups are read through [app.brarevel.sync.CategoryRepository].
 */
class FavoriteRepository @Inject constructor(
    private val favoriteDao: FavoriteDao,
) {
    /** The favourites of [type] of [providerId], by position. */
    fun observeFavorites(providerId: Long, type: ContentType): Flow<List<Favorite>> =
        favoriteDao.observeFavorites(type.name, providerId).map { rows ->
            rows.filter { it.groupId == null }.map(EntityMappers::toFavorite)
        }

    /** The favourites of [type] of every provider in [providerIds], provider by provider in the order given. */
    fun observeFavoritesForProviders(providerIds: List<Long>, type: ContentType): Flow<List<Favorite>> {
        if (providerIds.isEmpty()) return flowOf(emptyList())
        return combine(providerIds.distinct().map { observeFavorites(it, type) }) { lists -> lists.flatMap { it } }
    }
}
