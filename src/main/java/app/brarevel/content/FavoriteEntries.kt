package app.brarevel.content

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.sync.CategoryRepository
import kotlinx.coroutines.flow.first

/**
 * The items of the user's group [category] of [providerId] ([type]), in the group's order: its
 * favourites' content ids read through [fetch] ([idSelector] gives each item's id); a provider's
 * category holds none.
 */
suspend fun <T> loadFavoriteEntries(
    providerId: Long,
    category: Category,
    type: ContentType,
    favorites: CategoryRepository,
    fetch: suspend (List<Long>) -> List<T>,
    idSelector: (T) -> Long,
): List<T> {
    if (!category.isVirtual) return emptyList()
    val ids = favorites.observeFavorites(-category.id).first()
        .filter { it.providerId == providerId && it.contentType == type }.map { it.contentId }
    val byId = fetch(ids).associateBy(idSelector)
    return ids.mapNotNull { byId[it] }
}

/**
 * Stores [items] ([idSelector] gives each one's content id) as the order of the user's group [category] of
 * [providerId] ([contentType]): each of the group's favourites takes its item's place; a provider's category
 * holds none.
 */
suspend fun <T> updateFavoriteFlags(
    providerId: Long,
    category: Category,
    items: List<T>,
    contentType: ContentType,
    dataSourceProvider: CategoryRepository,
    idSelector: (T) -> Long,
) {
    if (!category.isVirtual) return
    val order = items.map(idSelector).withIndex().associate { it.value to it.index }
    val favorites = dataSourceProvider.observeFavorites(-category.id).first()
        .filter { it.providerId == providerId && it.contentType == contentType && it.contentId in order }
    dataSourceProvider.saveFavoriteOrder(favorites.sortedBy { order[it.contentId] })
}

/** This list with the first item that [matches] moved one place earlier; null when it is first or absent. */
fun <T> List<T>.movedEarlier(matches: (T) -> Boolean): List<T>? {
    val index = indexOfFirst(matches)
    if (index <= 0) return null
    return toMutableList().apply { add(index - 1, removeAt(index)) }
}
