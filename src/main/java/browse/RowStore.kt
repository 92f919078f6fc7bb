package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.brarevel.data.local.entity.CombinedM3uProfileEntity
import app.brarevel.data.local.entity.CombinedM3uProfileMemberWithProvider

/** CombinedPlaylistDao on StreamVaultDatabase. */
@Suppress("UNCHECKED_CAST")
class RowStore(
    val database: RoomDatabase,
) : CombinedPlaylistDao() {
    override suspend fun getProfile(id: Long): CombinedM3uProfileEntity? =
        performSuspending(database, true, false, DatabaseQueryAction(id, 1)) as CombinedM3uProfileEntity?

    override suspend fun getMembers(profileId: Long): List<CombinedM3uProfileMemberWithProvider> =
        performSuspending(database, true, false, DatabaseQueryAction(profileId, 2)) as List<CombinedM3uProfileMemberWithProvider>

    override suspend fun countMembers(profileId: Long): Int =
        performSuspending(database, true, false, DatabaseQueryAction(profileId, 4)) as Int
}
