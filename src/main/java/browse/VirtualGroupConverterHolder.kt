/*
 * Stores virtual groups. Inserts go through the kind 8 insert adapter in a write transaction, and
 * a group is loaded by id through EntityLoader kind 3 on a read-only connection. Deletes by id run
 * as a direct write. A provider's groups of one content type are exposed as a Flow that re-queries
 * whenever virtual_groups changes.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.VirtualGroupEntity
import kotlinx.coroutines.flow.Flow
import u4.PolicyConverters

/** ContentIndexDao on StreamVaultDatabase: groups are written by insert adapter kind 8. */
class VirtualGroupConverterHolder(
    val database: RoomDatabase,
) : ContentIndexDao() {
    val converters: PolicyConverters = PolicyConverters()
    val insertAdapter: MultiEntityInsertAdapter = MultiEntityInsertAdapter(8, this)

    /**
     * Runs in a write transaction and returns the id the adapter reports for the inserted row.
     */
    override suspend fun insertGroup(group: VirtualGroupEntity): Long =
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            insertAdapter.insertAndReturnId(connection, group)
        }

    /**
     * Gives null when no group has this id; the cast relies on EntityLoader kind 3 yielding a
     * group or null.
     */
    override suspend fun getGroup(id: Long): VirtualGroupEntity? =
        performSuspending(database, true, false, EntityLoader(id, this, 3)) as VirtualGroupEntity?

    override suspend fun deleteGroup(id: Long) {
        // An id with no row deletes nothing and does not fail.
        database.writeRows("DELETE FROM virtual_groups WHERE id = ?", id)
    }

    // ProviderDataOperation kind 3 reads a provider's groups of one content type, by position.
    @Suppress("UNCHECKED_CAST")
    override fun observeGroups(providerId: Long, contentType: String): Flow<List<VirtualGroupEntity>> =
        createFlow(database, false, arrayOf("virtual_groups")) { connection: SQLiteConnection ->
            ProviderDataOperation(3, providerId, this, contentType).invoke(connection) as List<VirtualGroupEntity>
        }
}
