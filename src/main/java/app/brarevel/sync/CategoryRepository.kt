package app.brarevel.sync

import app.brarevel.data.local.entity.VirtualGroupEntity
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.VirtualGroup
import app.brarevel.settings.ParentalControlRepository
import browse.ContentIndexDao
import browse.FavoriteDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import tokens.EntityMappers

/**
 * The user's favourites and virtual groups (the user-made categories). On the browse screens a
 * virtual group stands as the category whose id is the negated group id; a favourite with a null
 * group is in the main favourites list.
 */
class CategoryRepository @Inject constructor(
    val favoriteDao: FavoriteDao,
    val virtualGroupDao: ContentIndexDao,
    private val settings: ParentalControlRepository,
) {
    /** The favourites of the group [groupId], in the user's order. */
    fun observeFavorites(groupId: Long): Flow<List<Favorite>> =
        favoriteDao.observeFavorites(groupId).map { rows -> rows.map(EntityMappers::toFavorite) }

    /** The favourites of the group [groupId] (content/loadFavoriteEntries, updateFavoriteFlags). */
    fun observeByGroup(groupId: Long): Flow<List<Favorite>> = observeFavorites(groupId)

    /** [providerId]'s main favourites (in no group) of [type], the "Favorites" category -999 (content/loadFavoriteEntries). */
    fun observeByType(providerId: Long, type: ContentType): Flow<List<Favorite>> =
        favoriteDao.observeFavorites(type.name, providerId).map { rows -> rows.filter { it.groupId == null }.map(EntityMappers::toFavorite) }

    /** Stores [favorites] in their list order (content/updateFavoriteFlags). */
    suspend fun updateFavorites(favorites: List<Favorite>) = saveFavoriteOrder(favorites)

    /** Adds [contentId] to the group [categoryId] (null: the main favourites) at its end; a second add does nothing. */
    /** The content ids of [providerId]'s favourites of [type], grouped or not, in the user's order. */
    fun observeFavorites(providerId: Long, type: ContentType): Flow<List<Long>> =
        favoriteDao.observeFavorites(type.name, providerId).map { rows -> rows.map { it.contentId } }

    /** The favourite rows of [type] of every provider in [providerIds], grouped or not. */
    fun observeFavoriteRows(providerIds: List<Long>, type: ContentType): Flow<List<app.brarevel.data.local.entity.FavoriteEntity>> =
        if (providerIds.isEmpty()) flowOf(emptyList())
        else combine(providerIds.map { favoriteDao.observeFavorites(type.name, it) }) { lists -> lists.flatMap { it } }

    /** [observeFavorites] of every provider in [providerIds], each content id once. */
    fun observeFavoritesForProviders(providerIds: List<Long>, type: ContentType): Flow<List<Long>> =
        if (providerIds.isEmpty()) flowOf(emptyList())
        else combine(providerIds.map { observeFavorites(it, type) }) { lists -> lists.flatMap { it }.distinct() }

    /** The favourites of the providers [providerIds] in the group [groupId] (null: the main list), in the user's order. */
    fun observeGroups(providerIds: List<Any?>, groupId: Long?): Flow<List<Favorite>> =
        if (groupId != null) observeFavorites(groupId)
        else if (providerIds.isEmpty()) flowOf(emptyList())
        else combine(providerIds.flatMap { id -> ContentType.values().map { favoriteDao.observeFavorites(it.name, id as Long) } }) { lists ->
            lists.flatMap { rows -> rows.filter { it.groupId == null } }.map(EntityMappers::toFavorite)
        }

    /** The favourite groups of [type] of the providers [providerIds]. */
    fun observeFavorites(providerIds: List<Any?>, type: ContentType): Flow<List<VirtualGroup>> =
        if (providerIds.isEmpty()) flowOf(emptyList())
        else combine(providerIds.map { virtualGroupDao.observeGroups(it as Long, type.name) }) { lists ->
            lists.flatMap { rows -> rows.map(EntityMappers::toVirtualGroup) }
        }

    /** How many favourites of [type] each group of the providers [providerIds] holds, by group id. */
    fun observeCategories(providerIds: List<Any?>, type: ContentType): Flow<Map<Long, Int>> =
        if (providerIds.isEmpty()) flowOf(emptyMap())
        else combine(providerIds.map { favoriteDao.observeFavorites(type.name, it as Long) }) { lists ->
            lists.flatMap { rows -> rows.mapNotNull { it.groupId } }.groupingBy { it }.eachCount()
        }

    /** The user-made categories of [providerId], of every type: its groups as the browse screens list them (id -groupId). */
    fun observeCategories(providerId: Long): Flow<List<Category>> =
        combine(ContentType.values().map { type -> observeLayout(providerId, type) }) { lists ->
            lists.flatMap { rows -> rows.map { Category(-it.id, providerId, it.name, type = it.contentType, isVirtual = true) } }
        }

    /** The groups of [type] of [providerId] as stored, with their positions. */
    fun observeLayout(providerId: Long, type: ContentType): Flow<List<VirtualGroupEntity>> = virtualGroupDao.observeGroups(providerId, type.name)

    /** The categories of [type] of [providerId] the user hid (the content filter of its library). */
    fun observeFilters(providerId: Long, type: ContentType): Flow<Set<Long>> = settings.hiddenCategoryStore(providerId, type)

    suspend fun addChannel(providerId: Long, contentId: Long, type: ContentType, categoryId: Long?) {
        FavoriteToggler(this, providerId, contentId, type, categoryId).toggle()
    }

    /** Checks that a favourite of [type] may go into the group [groupId] of [providerId]; throws when it may not. */
    suspend fun prepareFavorites(providerId: Long, type: ContentType, groupId: Long?) {
        favoriteDao.validateFavoriteGroup(providerId, type.name, groupId)
    }

    /** Takes [contentId] out of the group [categoryId] (null: the main favourites). */
    suspend fun removeChannel(providerId: Long, contentId: Long, type: ContentType, categoryId: Long?) {
        favoriteDao.removeFavoriteByContentId(providerId, contentId, type.name, categoryId)
    }

    /** True when [contentId] of [providerId] ([type]) is in the main favourites. */
    suspend fun hasEntry(providerId: Long, contentId: Long, type: ContentType): Boolean =
        favoriteDao.findExisting(providerId, contentId, type.name, null) != null

    /** Stores the given favourites in the given order: each one's position becomes its index. */
    suspend fun saveFavoriteOrder(favorites: List<Favorite>) {
        favorites.forEachIndexed { index, favorite ->
            val row = favoriteDao.queryFavorite(favorite.id) ?: return@forEachIndexed
            if (row.position != index) favoriteDao.upsert(row.copy(position = index))
        }
    }

    /** Makes a new virtual group named [name]; returns its id. */
    suspend fun createCategory(providerId: Long, name: String, type: ContentType): Long =
        virtualGroupDao.insertGroup(VirtualGroupEntity(providerId = providerId, name = name, contentType = type))

    /** Makes a new virtual group named [name] of [type] for [providerId]; a failed insert is an error. */
    suspend fun createGroup(providerId: Long, name: String, type: ContentType): Result<VirtualGroup> = try {
        Result.Success(VirtualGroup(id = createCategory(providerId, name, type), providerId = providerId, name = name, contentType = type))
    } catch (e: android.database.SQLException) {
        Result.Error(e.message ?: "Couldn't create group $name", e)
    }

    /** Adds [contentId] to the group [groupId] (GroupEntries.loadNegatedDurations' add). */
    suspend fun fetchRemote(providerId: Long, contentId: Long, type: ContentType?, groupId: Long) =
        addChannel(providerId, contentId, type ?: ContentType.LIVE, groupId)

    /** Takes [contentId] out of the group [groupId] (GroupEntries.loadNegatedDurations' removal). */
    suspend fun prefetch(providerId: Long, contentId: Long, type: ContentType?, groupId: Long) =
        removeChannel(providerId, contentId, type ?: ContentType.LIVE, groupId)

    /** Adds [contentId] to the main favourites (GroupEntries.upsertPlaybackHistory's add). */
    suspend fun upsertEntry(providerId: Long, contentId: Long, type: ContentType) = addChannel(providerId, contentId, type, null)

    /** Takes [contentId] out of the main favourites (GroupEntries.upsertPlaybackHistory's removal). */
    suspend fun insertEntry(providerId: Long, contentId: Long, type: ContentType) = removeChannel(providerId, contentId, type, null)

    /** [upsertEntry] under the name search/RefreshSearchCountAction calls it by (a result made a favourite). */
    suspend fun refreshCount(providerId: Long, contentId: Long, type: ContentType) = upsertEntry(providerId, contentId, type)

    /** [insertEntry] under the name search/RefreshSearchCountAction calls it by (a favourite result taken out). */
    suspend fun refreshAdultCount(providerId: Long, contentId: Long, type: ContentType) = insertEntry(providerId, contentId, type)

    suspend fun getCategoryIds(providerId: Long, contentId: Long, type: ContentType?): List<Long> = loadEntries(providerId, contentId, type)

    /** The ids of the groups that hold [contentId] of [providerId] ([type]). */
    suspend fun loadEntries(providerId: Long, contentId: Long, type: ContentType?): List<Long> =
        favoriteDao.observeFavorites((type ?: ContentType.LIVE).name, providerId).first()
            .filter { it.contentId == contentId }.mapNotNull { it.groupId }

    /** Gives the group [groupId] the name [name]; an unknown group is left alone. */
    suspend fun renameCategory(groupId: Long, name: String) {
        val group = virtualGroupDao.getGroup(groupId) ?: return
        virtualGroupDao.insertGroup(group.copy(name = name))
    }

    /** Deletes the group [groupId]; its favourites go back to the main favourites (a favourite already there is dropped). */
    suspend fun deleteCategory(groupId: Long) {
        FavoriteGroupRefresher(this, groupId).refresh()
    }

    /** Hides the group [groupId] from its provider's category list (its category id is -groupId). */
    suspend fun hideCategory(groupId: Long) {
        val group = virtualGroupDao.getGroup(groupId) ?: return
        settings.setCategoryHidden(group.providerId, group.contentType, -groupId, true)
    }
}
