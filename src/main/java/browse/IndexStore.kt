package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.brarevel.data.local.entity.EpgSourceEntity

/** EpgDao on StreamVaultDatabase. */
class IndexStore(
    val database: RoomDatabase,
) : EpgDao() {
    override suspend fun getSource(id: Long): EpgSourceEntity? =
        performSuspending(database, true, false, DatabaseQueryAction(id, 8)) as EpgSourceEntity?

    override suspend fun deleteSource(id: Long) {
        performSuspending(database, false, true, DatabaseQueryAction(id, 9))
    }

    override suspend fun deleteChannelsForSource(sourceId: Long) {
        performSuspending(database, false, true, DatabaseQueryAction(sourceId, 5))
    }

    override suspend fun deleteProgrammesForSource(sourceId: Long) {
        performSuspending(database, false, true, DatabaseQueryAction(sourceId, 7))
    }
}
