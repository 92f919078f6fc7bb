package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.CategoryImportStageEntity
import u4.PolicyConverters

/** ChannelListDao on StreamVaultDatabase: staged rows are written by insert adapter kind 0. */
class ChannelListStore(
    val database: RoomDatabase,
) : ChannelListDao() {
    val converters: PolicyConverters = PolicyConverters()
    val insertAdapter: MultiEntityInsertAdapter = MultiEntityInsertAdapter(0, this)

    override suspend fun insertStagedCategories(rows: List<CategoryImportStageEntity>) {
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            insertAdapter.insert(connection, rows)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getStagedCategories(providerId: Long, sessionId: Long, type: String): List<CategoryImportStageEntity> =
        performSuspending(database, true, false, DaoTransactionWrapper(0, providerId, sessionId, this, type)) as List<CategoryImportStageEntity>
}
