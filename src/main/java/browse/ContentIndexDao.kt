/*
 * Room access to virtual_groups: insert or replace a group, fetch or delete one by id, and observe
 * one provider's groups of a content type in position order.
 */
package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.VirtualGroupEntity
import kotlinx.coroutines.flow.Flow

/** The user's groups of channels, movies or series (virtual_groups). */
@Dao
abstract class ContentIndexDao {
    /**
     * REPLACE removes a row that clashes on a unique key before inserting. The returned Long is
     * the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertGroup(group: VirtualGroupEntity): Long

    @Query("SELECT * FROM virtual_groups WHERE id = :id")
    abstract suspend fun getGroup(id: Long): VirtualGroupEntity?

    @Query("DELETE FROM virtual_groups WHERE id = :id")
    abstract suspend fun deleteGroup(id: Long)

    @Query("SELECT * FROM virtual_groups WHERE provider_id = :providerId AND content_type = :contentType ORDER BY position ASC")
    abstract fun observeGroups(providerId: Long, contentType: String): Flow<List<VirtualGroupEntity>>
}
