/*
 * Stores combined M3U profiles and their member providers for the CombinedPlaylistDao contract.
 * Single reads run a DatabaseQueryAction on a read-only connection, and the result is cast to the
 * declared return type. Observed lists come from observeRows, which is given the tables whose
 * changes reload them. Writes go through insertRow and writeRows. Member rows are joined to
 * providers to carry the provider's name, and are ordered by priority, then id.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.brarevel.data.local.entity.CombinedM3uProfileEntity
import app.brarevel.data.local.entity.CombinedM3uProfileMemberEntity
import app.brarevel.data.local.entity.CombinedM3uProfileMemberWithProvider
import app.brarevel.data.mapper.toDomain
import app.brarevel.domain.model.CombinedM3uProfileMember
import kotlinx.coroutines.flow.Flow

/** CombinedPlaylistDao on StreamVaultDatabase. */
@Suppress("UNCHECKED_CAST")
class RowStore(
    val database: RoomDatabase,
) : CombinedPlaylistDao() {
    /**
     * Each DatabaseQueryAction pairs an id with a case number, and its result is cast to this
     * method's type, so the case chosen here and the declared return type must agree.
     */
    override suspend fun getProfile(id: Long): CombinedM3uProfileEntity? =
        performSuspending(database, true, false, DatabaseQueryAction(id, 1)) as CombinedM3uProfileEntity?

    override suspend fun getMembers(profileId: Long): List<CombinedM3uProfileMemberWithProvider> =
        performSuspending(database, true, false, DatabaseQueryAction(profileId, 2)) as List<CombinedM3uProfileMemberWithProvider>

    /**
     * Both tables are watched, so a change to providers, such as a rename, also re-emits the
     * member list. Columns are read by position in SELECT order: id, profile_id, provider_id,
     * priority, enabled, name. enabled reads true for any non-zero value. Equal priorities fall
     * back to id, which keeps the order stable.
     */
    override fun observeMembers(profileId: Long): Flow<List<CombinedM3uProfileMember>> =
        database.observeRows(arrayOf("combined_m3u_profile_members", "providers"),
            "SELECT m.id, m.profile_id, m.provider_id, m.priority, m.enabled, p.name FROM combined_m3u_profile_members m INNER JOIN providers p ON p.id = m.provider_id WHERE m.profile_id = ? ORDER BY m.priority ASC, m.id ASC",
            listOf(profileId)) { row ->
            CombinedM3uProfileMemberWithProvider(row.getLong(0), row.getLong(1), row.getLong(2), row.getLong(3).toInt(), row.getLong(4) != 0L, row.getText(5)).toDomain()
        }

    /**
     * The action's result is cast straight to Int.
     */
    override suspend fun countMembers(profileId: Long): Int =
        performSuspending(database, true, false, DatabaseQueryAction(profileId, 4)) as Int

    // The profiles' list is read again when a member changes too, so a list that shows the members follows them.
    override fun observeProfiles(): Flow<List<CombinedM3uProfileEntity>> =
        database.observeRows(arrayOf("combined_m3u_profiles", "combined_m3u_profile_members"),
            "SELECT id, name, enabled, created_at, updated_at FROM combined_m3u_profiles ORDER BY name COLLATE NOCASE, id", emptyList()) { row ->
            CombinedM3uProfileEntity(row.getLong(0), row.getText(1), row.getLong(2) != 0L, row.getLong(3), row.getLong(4))
        }

    /**
     * Only name and updated_at change, and enabled and created_at keep their stored values.
     */
    override suspend fun renameProfile(id: Long, name: String, updatedAt: Long): Int =
        database.writeRows("UPDATE combined_m3u_profiles SET name = ?, updated_at = ? WHERE id = ?", name, updatedAt, id)

    /**
     * The column list leaves out id, so the profile's own id field is ignored and the table
     * supplies the new row's id.
     */
    override suspend fun insertProfile(profile: CombinedM3uProfileEntity): Long =
        database.insertRow("INSERT INTO combined_m3u_profiles (name, enabled, created_at, updated_at) VALUES (?, ?, ?, ?)",
            profile.name, profile.enabled, profile.createdAt, profile.updatedAt)

    /**
     * As with profiles, id is left out, so the member's own id field is not used.
     */
    override suspend fun insertMember(member: CombinedM3uProfileMemberEntity): Long =
        database.insertRow("INSERT INTO combined_m3u_profile_members (profile_id, provider_id, priority, enabled) VALUES (?, ?, ?, ?)",
            member.profileId, member.providerId, member.priority, member.enabled)
}
