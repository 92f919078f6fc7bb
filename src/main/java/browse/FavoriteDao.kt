/*
 * Room DAO over the favorites table. It also reads favourite groups from virtual_groups and
 * removes orphaned episodes, history and favourites. A favourite is identified by provider,
 * content id, content type and an optional group, where a null group means ungrouped. The lookups
 * and deletes use a clause that matches the null group only against ungrouped rows. The
 * companion's saveFavorite checks the target group with validateFavoriteGroup before inserting,
 * and removeFavorite detaches a favourite from its group rather than deleting the row. Flow
 * queries emit again whenever the tables they read change.
 */
package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.FavoriteEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class FavoriteDao {
    /**
     * Writes the row directly with no group check; saveFavorite runs that check first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertFavorite(favorite: FavoriteEntity)

    /**
     * A null groupId removes only the ungrouped favourite of this content; a group id removes only
     * the copy filed in that group.
     */
    @Query("DELETE FROM favorites WHERE provider_id = :providerId AND content_id = :contentId AND content_type = :type AND (:groupId IS NULL AND group_id IS NULL OR group_id = :groupId)")
    abstract suspend fun removeFavoriteByContentId(
        providerId: Long,
        contentId: Long,
        type: String,
        groupId: Long?,
    )

    /**
     * Covers every group and the ungrouped rows, with no ordering; observeFavorites with the same
     * arguments sorts by position.
     */
    @Query("SELECT * FROM favorites WHERE content_type = :type AND provider_id = :providerId")
    abstract fun favoritesFlow(type: String, providerId: Long): Flow<List<FavoriteEntity>>

    /**
     * A null group always passes. Otherwise the group must exist, belong to the same provider and
     * accept the same content type, or an IllegalArgumentException is thrown. For example, a
     * favourite of provider 3 bound for a group of provider 2 fails.
     */
    suspend fun validateFavoriteGroup(providerId: Long, type: String, groupId: Long?) {
        if (groupId == null) return
        // Only the provider and content type of the group are fetched, because those are the two
        // fields being compared.
        val group = queryGroup(groupId) ?: throw IllegalArgumentException("Favorite group $groupId does not exist")
        require(group.providerId == providerId) {
            "Favorite group $groupId belongs to provider ${group.providerId}, not $providerId"
        }
        require(group.contentType == type) {
            "Favorite group $groupId accepts ${group.contentType}, not $type"
        }
    }

    /**
     * A null groupId sets group_id to NULL, which makes the favourite ungrouped; an unknown id
     * changes nothing.
     */
    @Query("UPDATE favorites SET group_id = :groupId WHERE id = :id")
    abstract suspend fun updateFavoriteGroup(groupId: Long?, id: Long)

    /**
     * Reads just the two constraint columns. Returns null when no group has this id, which
     * validateFavoriteGroup turns into an exception.
     */
    @Query("SELECT provider_id, content_type FROM virtual_groups WHERE id = :groupId LIMIT 1")
    abstract suspend fun queryGroup(groupId: Long): FavoriteGroupConstraint?

    @Query("SELECT * FROM favorites WHERE id = :id")
    abstract suspend fun queryFavorite(id: Long): FavoriteEntity?

    /** The favourite of this content in [groupId] (null: the ungrouped one), if there is one. */
    @Query("SELECT * FROM favorites WHERE provider_id = :providerId AND content_id = :contentId AND content_type = :type AND (:groupId IS NULL AND group_id IS NULL OR group_id = :groupId) LIMIT 1")
    abstract suspend fun findExisting(providerId: Long, contentId: Long, type: String, groupId: Long?): FavoriteEntity?

    suspend fun findFavorite(providerId: Long, contentId: Long, type: String, groupId: Long?): FavoriteEntity? =
        findExisting(providerId, contentId, type, groupId)

    /** The highest position among the provider's favourites in [groupId] (null: ungrouped), or null if there are none. */
    @Query("SELECT MAX(position) FROM favorites WHERE provider_id = :providerId AND (:groupId IS NULL AND group_id IS NULL OR group_id = :groupId)")
    abstract suspend fun maxPosition(providerId: Long, groupId: Long?): Int?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsert(favorite: FavoriteEntity)

    /** The favourites filed in group [groupId], in their order. */
    @Query("SELECT * FROM favorites WHERE group_id = :groupId ORDER BY position ASC")
    abstract fun observeFavorites(groupId: Long): Flow<List<FavoriteEntity>>

    /** The provider's favourites of one content type, in their order. */
    @Query("SELECT * FROM favorites WHERE content_type = :type AND provider_id = :providerId ORDER BY position ASC")
    abstract fun observeFavorites(type: String, providerId: Long): Flow<List<FavoriteEntity>>

    /** [observeFavorites] of one content type, as the movie library calls it. */
    fun observeByType(type: String, providerId: Long): Flow<List<FavoriteEntity>> = observeFavorites(type, providerId)

    /**
     * Returns one content id per favourite row, so content filed in two groups appears twice in
     * the list.
     */
    @Query("SELECT content_id FROM favorites WHERE content_type = :type AND provider_id = :providerId")
    abstract fun observeFavoriteKeysForType(type: String, providerId: Long): Flow<List<Long>>

    /**
     * Ignores the provider and counts only ungrouped rows, so a favourite filed in a group alone
     * yields false.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM favorites WHERE content_type = :type AND content_id = :contentId AND group_id IS NULL)")
    abstract fun observeFavoriteState(type: String, contentId: Long): Flow<Boolean>

    /**
     * Because groupId is non-null and = NULL never matches, this can reach only grouped rows;
     * ungrouped ones need removeFavoriteByContentId with null.
     */
    @Query("DELETE FROM favorites WHERE provider_id = :providerId AND content_id = :contentId AND group_id = :groupId AND content_type = :type")
    abstract suspend fun deleteFavorite(providerId: Long, contentId: Long, groupId: Long, type: String)

    /**
     * Same update as updateFavoriteGroup with the parameters swapped. Unlike saveFavorite, it runs
     * no group check.
     */
    @Query("UPDATE favorites SET group_id = :groupId WHERE id = :id")
    abstract suspend fun moveToGroup(id: Long, groupId: Long?)

    /** Episodes whose series is gone. */
    @Query("DELETE FROM episodes WHERE NOT EXISTS (SELECT 1 FROM series WHERE series.id = episodes.series_id)")
    abstract suspend fun pruneInvalidEpisodes(): Int

    /** History rows of providers that are gone. */
    @Query("DELETE FROM playback_history WHERE NOT EXISTS (SELECT 1 FROM providers WHERE providers.id = playback_history.provider_id)")
    abstract suspend fun pruneOrphanPlaybackHistory(): Int

    /** Favourites of providers that are gone. */
    @Query("DELETE FROM favorites WHERE NOT EXISTS (SELECT 1 FROM providers WHERE providers.id = favorites.provider_id)")
    abstract suspend fun pruneOrphanFavorites(): Int

    companion object {
        @JvmStatic
        suspend fun saveFavorite(dao: FavoriteDao, favorite: FavoriteEntity) {
            // The check runs before the insert, so an invalid group throws before anything is
            // written. The enum name is compared with the group's stored content_type text.
            dao.validateFavoriteGroup(
                providerId = favorite.providerId,
                type = favorite.contentType.name,
                groupId = favorite.groupId,
            )
            // REPLACE lets a save that collides with an existing row overwrite it instead of
            // failing.
            dao.insertFavorite(favorite)
        }

        @JvmStatic
        suspend fun removeFavorite(dao: FavoriteDao, id: Long) {
            // The target group is always null here, so only the detach branch runs.
            val groupId: Long? = null
            if (groupId == null) {
                // The row itself stays: with group_id cleared, it now matches the null-group
                // lookups as the ungrouped favourite.
                dao.updateFavoriteGroup(null, id)
                return
            }
            val existing = dao.queryFavorite(id) ?: throw IllegalArgumentException("Favorite $id does not exist")
            dao.validateFavoriteGroup(
                providerId = existing.providerId,
                type = existing.contentType.name,
                groupId = groupId,
            )
            dao.updateFavoriteGroup(groupId, id)
        }
    }
}
