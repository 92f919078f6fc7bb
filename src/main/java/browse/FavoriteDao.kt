package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.FavoriteEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class FavoriteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertFavorite(favorite: FavoriteEntity)

    /**
     * A null groupId matches only ungrouped rows, because group_id = NULL never holds. A non-null
     * groupId matches only that group.
     */
    @Query("DELETE FROM favorites WHERE provider_id = :providerId AND content_id = :contentId AND content_type = :type AND (:groupId IS NULL AND group_id IS NULL OR group_id = :groupId)")
    abstract suspend fun removeFavoriteByContentId(
        providerId: Long,
        contentId: Long,
        type: String,
        groupId: Long?,
    )

    @Query("SELECT * FROM favorites WHERE content_type = :type AND provider_id = :providerId")
    abstract fun favoritesFlow(type: String, providerId: Long): Flow<List<FavoriteEntity>>

    /**
     * A null group needs no checks. A missing group, a different provider or a different content
     * type each throws IllegalArgumentException before any write.
     */
    suspend fun validateFavoriteGroup(providerId: Long, type: String, groupId: Long?) {
        if (groupId == null) return
        val group = queryGroup(groupId) ?: throw IllegalArgumentException("Favorite group $groupId does not exist")
        require(group.providerId == providerId) {
            "Favorite group $groupId belongs to provider ${group.providerId}, not $providerId"
        }
        require(group.contentType == type) {
            "Favorite group $groupId accepts ${group.contentType}, not $type"
        }
    }

    @Query("UPDATE favorites SET group_id = :groupId WHERE id = :id")
    abstract suspend fun updateFavoriteGroup(groupId: Long?, id: Long)

    @Query("SELECT provider_id, content_type FROM virtual_groups WHERE id = :groupId LIMIT 1")
    abstract suspend fun queryGroup(groupId: Long): FavoriteGroupConstraint?

    @Query("SELECT * FROM favorites WHERE id = :id")
    abstract suspend fun queryFavorite(id: Long): FavoriteEntity?

    companion object {
        @JvmStatic
        suspend fun saveFavorite(dao: FavoriteDao, favorite: FavoriteEntity) {
            // Validation runs before the insert, so a favorite pointing at an invalid group is
            // never stored. The type is compared by enum name.
            dao.validateFavoriteGroup(
                providerId = favorite.providerId,
                type = favorite.contentType.name,
                groupId = favorite.groupId,
            )
            dao.insertFavorite(favorite)
        }

        @JvmStatic
        suspend fun removeFavorite(dao: FavoriteDao, id: Long) {
            // The target group is always null here, so only the detach branch runs.
            val groupId: Long? = null
            if (groupId == null) {
                // This only clears the group link. The favorite row itself stays in the table.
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
