package app.brarevel.util

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Favorite
import app.pin.VodCatalogSnapshot
import kotlin.reflect.KProperty1

/**
 * The favourite rows and category tabs of a catalogue, moved out of the R8-merged [StalkerUtils]
 * bundle (same members, same behaviour).
 */
object FavoriteCatalogs {
    /** Copies each item with its favorite flag set when any of its ids is a global favorite. */
    @JvmStatic
    fun <T> markFavorites(
        list: List<T>,
        globalFavoriteIds: Set<Long>,
        itemIds: (T) -> Iterable<Long>,
        copyWithFavorite: (T, Boolean) -> T,
    ): ArrayList<T> =
        list.mapTo(ArrayList(list.size)) { item ->
            val isFav = itemIds(item).any { it in globalFavoriteIds }
            copyWithFavorite(item, isFav)
        }

    /**
     * Loads the favorite rows: up to 18 global favorites, up to 18 favorites per category,
     * then the already loaded categories in [itemsByCategory].
     */
    @JvmStatic
    suspend fun <T> loadGroupedChannels(
        favorites: List<Favorite>,
        categories: List<Category>,
        audioNames: List<Category>,
        categoryCounts: Map<Long, Int>,
        totalCount: Int,
        ignoredIds: Set<Long>,
        loadData: suspend (List<Long>) -> List<T>,
        itemsByCategory: Map<Long, List<T>>,
        itemIds: (T) -> Iterable<Long>,
        getId: KProperty1<T, Long>,
        markFavorite: (T, Boolean) -> T,
    ): VodCatalogSnapshot {
        val favoriteIds = favorites.asSequence().filter { it.groupId == null }.map(Favorite::contentId).toSet()
        val newVodData = LinkedHashMap<String, List<T>>()
        val counts = LinkedHashMap<String, Int>()
        val favoriteChannelIds =
            favorites
                .asSequence()
                .filter { it.groupId == null }
                .distinctBy { it.contentId }
                .map(Favorite::contentId)
                .toList()

        if (favoriteChannelIds.isNotEmpty()) {
            val loaded = loadData(favoriteChannelIds.take(18))
            val categoryFavorites =
                markFavorites(loaded.filter { getId(it) !in ignoredIds }, favoriteIds, itemIds, markFavorite)
            if (categoryFavorites.isNotEmpty()) {
                newVodData["★ Favorites"] = categoryFavorites
                counts["★ Favorites"] = favoriteChannelIds.size
            }
        }

        // -999 is the id of the Favorites pseudo-category
        val groupItems: Map<Category, List<Long>> =
            categories.filter { it.id != -999L }.associateWith { category ->
                favorites
                    .asSequence()
                    .filter { it.groupId == category.id }
                    .distinctBy { it.contentId }
                    .map(Favorite::contentId)
                    .take(18)
                    .toList()
            }

        val allIds = buildSet {
            addAll(favoriteChannelIds.take(18))
            for (ids in groupItems.values) {
                addAll(ids)
            }
        }
        val channelMap: Map<Long, T> =
            if (allIds.isEmpty()) {
                emptyMap()
            } else {
                loadData(allIds.toList()).flatMap { item -> itemIds(item).map { id -> id to item } }.toMap()
            }

        for ((category, channelIds) in groupItems) {
            if (channelIds.isNotEmpty()) {
                val channels =
                    markFavorites(
                        channelIds.mapNotNull { id -> channelMap[id] }.filter { getId(it) !in ignoredIds },
                        favoriteIds,
                        itemIds,
                        markFavorite,
                    )

                if (channels.isNotEmpty()) {
                    newVodData[category.name] = channels
                    counts[category.name] = favorites.count { it.groupId == category.id }
                }
            }
        }

        val videoCategoryIds = itemsByCategory.keys.filterNotNull().toSet()
        for (category in audioNames) {
            counts[category.name] = categoryCounts[category.id] ?: itemsByCategory[category.id]?.size ?: 0
        }
        for (category in audioNames.filter { it.id in videoCategoryIds }) {
            newVodData[category.name] =
                markFavorites(itemsByCategory[category.id] ?: emptyList(), favoriteIds, itemIds, markFavorite)
        }

        return VodCatalogSnapshot(newVodData, newVodData.keys.toList(), counts, totalCount)
    }

    /** Builds the Favorites and category tabs from the given items. */
    @JvmStatic
    fun <T> buildCategoryGroups(
        items: List<T>,
        favorites: List<Favorite>,
        categories: List<Category>,
        audioNames: List<Category>,
        ignoredIds: Set<Long>,
        getAllIds: (T) -> Iterable<Long>,
        itemId: KProperty1<T, Long>,
        categoryId: KProperty1<T, String?>,
        markFavorite: (T, Boolean) -> T,
    ): VodCatalogSnapshot {
        val favIds = favorites.asSequence().filter { it.groupId == null }.map(Favorite::contentId).toSet()
        val allItems = markFavorites(items.filter { itemId.get(it) !in ignoredIds }, favIds, getAllIds, markFavorite)

        val newVodData = allItems
            .groupBy { item -> categoryId.get(item) ?: "Uncategorized" }
            .toMutableMap()

        val favoriteItems = allItems.filter { item -> getAllIds(item).any { it in favIds } }
        if (favoriteItems.isNotEmpty()) {
            newVodData["★ Favorites"] = favoriteItems
        }

        // -999 is the id of the Favorites pseudo-category
        val catChannels = categories.filter { it.id != -999L }
        catChannels.forEach { category ->
            val favGroupIds =
                favorites.asSequence()
                    .filter { it.groupId == category.id }
                    .map(Favorite::contentId)
                    .toSet()

            newVodData[category.name] = allItems.filter { item ->
                getAllIds(item).any { id -> id in favGroupIds }
            }
        }

        val categoryNames = categories.map { it.name }.toSet()
        val audioCategoryNames = audioNames.map { it.name }

        // Favorites, categories, audio categories, then the remaining names alphabetically
        val promotedNames = buildList {
            if (newVodData.containsKey("★ Favorites")) add("★ Favorites")
            for (category in categories) {
                if (newVodData.containsKey(category.name)) add(category.name)
            }
            for (name in audioCategoryNames) {
                if (newVodData.containsKey(name)) add(name)
            }
            newVodData.keys
                .filter { it != "★ Favorites" && it !in categoryNames && it !in audioCategoryNames }
                .sortedBy { it.lowercase() }
                .forEach { add(it) }
        }

        val vodCounts = promotedNames.associateWith { newVodData[it]?.size ?: 0 }

        return VodCatalogSnapshot(newVodData, promotedNames, vodCounts, items.size)
    }
}
