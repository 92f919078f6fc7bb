/*
 * Declares Room queries that read, rename and insert combined M3U profiles, and that read or count
 * the member rows linking a profile to providers. Member reads join each member to its provider to
 * carry the provider's name, and both the one-shot and the observed form sort by priority, then
 * id.
 */
package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.brarevel.data.local.entity.CombinedM3uProfileEntity
import app.brarevel.data.local.entity.CombinedM3uProfileMemberEntity
import app.brarevel.data.local.entity.CombinedM3uProfileMemberWithProvider
import app.brarevel.domain.model.CombinedM3uProfileMember
import kotlinx.coroutines.flow.Flow

/** Combined M3U profiles and their member providers. */
@Dao
abstract class CombinedPlaylistDao {
    /**
     * Returns null when no profile has this id.
     */
    @Query("SELECT * FROM combined_m3u_profiles WHERE id = :id LIMIT 1")
    abstract suspend fun getProfile(id: Long): CombinedM3uProfileEntity?

    @Query("SELECT m.id, m.profile_id, m.provider_id, m.priority, m.enabled, p.name AS provider_name FROM combined_m3u_profile_members m INNER JOIN providers p ON p.id = m.provider_id WHERE m.profile_id = :profileId ORDER BY m.priority ASC, m.id ASC")
    abstract suspend fun getMembers(profileId: Long): List<CombinedM3uProfileMemberWithProvider>

    /** [getMembers] again whenever a member or a provider changes. */
    @Query("SELECT m.id, m.profile_id, m.provider_id, m.priority, m.enabled, p.name AS provider_name FROM combined_m3u_profile_members m INNER JOIN providers p ON p.id = m.provider_id WHERE m.profile_id = :profileId ORDER BY m.priority ASC, m.id ASC")
    abstract fun observeMembers(profileId: Long): Flow<List<CombinedM3uProfileMember>>

    /**
     * Counts member rows directly, without the provider join. A member whose provider_id matches
     * no provider row is counted here but left out of getMembers.
     */
    @Query("SELECT COUNT(*) FROM combined_m3u_profile_members WHERE profile_id = :profileId")
    abstract suspend fun countMembers(profileId: Long): Int

    @Query("SELECT * FROM combined_m3u_profiles ORDER BY name COLLATE NOCASE, id")
    abstract fun observeProfiles(): Flow<List<CombinedM3uProfileEntity>>

    /**
     * Returns the number of rows updated, which is 0 when no profile has this id.
     */
    @Query("UPDATE combined_m3u_profiles SET name = :name, updated_at = :updatedAt WHERE id = :id")
    abstract suspend fun renameProfile(id: Long, name: String, updatedAt: Long): Int

    @Insert
    abstract suspend fun insertProfile(profile: CombinedM3uProfileEntity): Long

    @Insert
    abstract suspend fun insertMember(member: CombinedM3uProfileMemberEntity): Long
}
