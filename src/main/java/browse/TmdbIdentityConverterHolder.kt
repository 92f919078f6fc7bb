/*
 * Inserts a list of identity rows: a write transaction on the database hands its connection and
 * the list to the kind 7 insert adapter.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.TmdbIdentityEntity
import u4.PolicyConverters

/** RecordingScheduleDao on StreamVaultDatabase: identities are written by insert adapter kind 7. */
class TmdbIdentityConverterHolder(
    val database: RoomDatabase,
) : RecordingScheduleDao() {
    val converters: PolicyConverters = PolicyConverters()
    val insertAdapter: MultiEntityInsertAdapter = MultiEntityInsertAdapter(7, this)

    override suspend fun insertIdentities(identities: List<TmdbIdentityEntity>) {
        // The read-only flag is false and the in-transaction flag is true, so the whole list is
        // written in one transaction.
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            insertAdapter.insert(connection, identities)
        }
    }
}
