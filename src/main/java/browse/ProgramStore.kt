/*
 * Hand-written Room access to provider_epg_sources. Reads map each row to ProviderEpgSourceEntity
 * by column name, and writes bind the entity's four fields.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import app.brarevel.data.local.entity.ProviderEpgSourceEntity

/** ProgramDao on StreamVaultDatabase. */
class ProgramStore(
    val database: RoomDatabase,
) : ProgramDao() {
    /**
     * Columns are found by name, so their order in the table does not matter. priority is read as
     * a long and narrowed to Int, and any nonzero enabled value, such as 2, reads as true.
     */
    override suspend fun getSourcesForProvider(providerId: Long): List<ProviderEpgSourceEntity> =
        database.readRows("SELECT * FROM provider_epg_sources WHERE provider_id = ? ORDER BY priority ASC", listOf(providerId)) { s ->
            ProviderEpgSourceEntity(
                providerId = s.getLong(getColumnIndexOrThrow(s, "provider_id")),
                epgSourceId = s.getLong(getColumnIndexOrThrow(s, "epg_source_id")),
                priority = s.getLong(getColumnIndexOrThrow(s, "priority")).toInt(),
                enabled = s.getLong(getColumnIndexOrThrow(s, "enabled")) != 0L,
            )
        }

    override suspend fun upsertProviderSource(source: ProviderEpgSourceEntity) {
        // The arguments must follow the column list's order. A row that clashes on a key is
        // replaced.
        database.writeRows(
            "INSERT OR REPLACE INTO provider_epg_sources (`provider_id`, `epg_source_id`, `priority`, `enabled`) VALUES (?, ?, ?, ?)",
            source.providerId, source.epgSourceId, source.priority, source.enabled,
        )
    }
}
