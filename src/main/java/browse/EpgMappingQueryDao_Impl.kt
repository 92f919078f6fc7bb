/*
 * Implements EPG mapping access on a RoomDatabase. The read builds an IN query sized to the
 * channel list and runs it through EntityListByIdsQuery. Both inserts run an
 * EpgMappingInsertAction that receives this object.
 */
package browse

import adapter.EntityAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import browse2.EpgMappingInsertAction
import app.brarevel.data.local.entity.ChannelEpgMappingEntity

class EpgMappingQueryDao_Impl(
    val database: RoomDatabase,
) : EpgMappingQueryDao() {
    val entityAdapter: EntityAdapter = EntityAdapter(8)
    override val insertAdapter: EntityAdapter get() = entityAdapter

    /** All mappings of the given provider channels. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getMappingsForChannels(
        providerId: Long,
        channelIds: List<Long>,
    ): List<ChannelEpgMappingEntity> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n        SELECT * FROM channel_epg_mappings\n        WHERE provider_id = ?\n          AND provider_channel_id IN (")
        // Writes one placeholder per channel id, matching what EntityListByIdsQuery binds after
        // the provider id; an empty list leaves the parentheses empty.
        appendPlaceholders(_stringBuilder, channelIds.size)
        val _sql: String = _stringBuilder.append(")").append("\n").append("    ").toString()
        val _query = EntityListByIdsQuery(_sql, providerId, channelIds, 0)
        // The flags request a read-only connection outside a transaction, and the Any result is
        // cast to the mapping list that kind 0 produces.
        return performSuspending(database, true, false, _query) as List<ChannelEpgMappingEntity>
    }

    override suspend fun insertMappings(mappings: List<ChannelEpgMappingEntity>) {
        // Writes use a writable connection inside a transaction.
        performSuspending(database, false, true, EpgMappingInsertAction(this, mappings, 28))
    }

    override suspend fun insertMapping(mapping: ChannelEpgMappingEntity) {
        performSuspending(database, false, true, EpgMappingInsertAction(29, this, mapping))
    }
}
