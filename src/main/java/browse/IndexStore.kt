/*
 * Implements EpgDao's EPG source and channel operations on a RoomDatabase. Reads and deletes go
 * through Room's performSuspending with a DatabaseQueryAction that pairs the id with a query
 * selector. Source inserts and refresh updates go through the insertRow and writeRows helpers with
 * positional arguments. Channel batches reuse one prepared statement inside a single write
 * transaction.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.EpgChannelEntity
import app.brarevel.data.local.entity.EpgSourceEntity

/** EpgDao on StreamVaultDatabase. */
class IndexStore(
    val database: RoomDatabase,
) : EpgDao() {
    /**
     * The flags (true, false) ask for a read-only connection without a transaction; selector 8 is
     * applied to the id and its result is cast to the nullable entity.
     */
    override suspend fun getSource(id: Long): EpgSourceEntity? =
        performSuspending(database, true, false, DatabaseQueryAction(id, 8)) as EpgSourceEntity?

    override suspend fun deleteSource(id: Long) {
        // The flags (false, true) ask for a writable connection inside a transaction; selector 9
        // is applied to the source id.
        performSuspending(database, false, true, DatabaseQueryAction(id, 9))
    }

    /**
     * Removes rows by source id through selector 5 in its own write transaction.
     */
    override suspend fun deleteChannelsForSource(sourceId: Long) {
        performSuspending(database, false, true, DatabaseQueryAction(sourceId, 5))
    }

    /**
     * Same pattern as the channel delete, with selector 7.
     */
    override suspend fun deleteProgrammesForSource(sourceId: Long) {
        performSuspending(database, false, true, DatabaseQueryAction(sourceId, 7))
    }

    /**
     * The id column is left out of the list, so the database assigns it. The eleven arguments
     * follow the column order one for one, and the Long returned is whatever insertRow gives back.
     */
    override suspend fun insertSource(source: EpgSourceEntity): Long =
        database.insertRow(
            "INSERT INTO epg_sources (`name`, `url`, `enabled`, `last_refresh_at`, `last_success_at`, `last_error`, `priority`, `created_at`, `updated_at`, `etag`, `last_modified_header`) " +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            source.name, source.url, source.enabled, source.lastRefreshAt, source.lastSuccessAt, source.lastError,
            source.priority, source.createdAt, source.updatedAt, source.etag, source.lastModifiedHeader,
        )

    /**
     * refreshedAt is bound twice, once for last_refresh_at and once for updated_at. For example,
     * (7, 1000, 900, null) writes last_refresh_at = 1000, last_success_at = 900, last_error = NULL
     * and updated_at = 1000 for source 7.
     */
    override suspend fun updateRefreshResult(id: Long, refreshedAt: Long, lastSuccessAt: Long, lastError: String?) {
        database.writeRows(
            "UPDATE epg_sources SET last_refresh_at = ?, last_success_at = ?, last_error = ?, updated_at = ? WHERE id = ?",
            refreshedAt, lastSuccessAt, lastError, refreshedAt, id,
        )
    }

    override suspend fun insertChannels(channels: List<EpgChannelEntity>) {
        // The whole list is inserted in one write transaction. An empty list prepares and closes
        // the statement without inserting anything.
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            val insert = connection.prepare(
                "INSERT INTO epg_channels (`epg_source_id`, `xmltv_channel_id`, `display_name`, `icon_url`) VALUES (?, ?, ?, ?)",
            )
            // try/finally closes the prepared statement even when a step fails partway through the
            // batch.
            try {
                for (channel in channels) {
                    // Binds the four values in placeholder order: source id, XMLTV channel id,
                    // display name, icon URL. No id is bound, so each row gets a new one.
                    bindArgs(insert, listOf(channel.epgSourceId, channel.xmltvChannelId, channel.displayName, channel.iconUrl))
                    // step() executes the insert for the currently bound channel.
                    insert.step()
                    // reset() rewinds the statement so the next channel's values can be bound to
                    // the same compiled SQL.
                    insert.reset()
                }
            } finally {
                insert.close()
            }
        }
    }

    /**
     * readRows runs the lambda once per matching row and collects the results, so a source without
     * channels gives an empty list.
     */
    override suspend fun getChannelsForSource(sourceId: Long): List<EpgChannelEntity> =
        database.readRows("SELECT * FROM epg_channels WHERE epg_source_id = ?", listOf(sourceId)) { s ->
            val icon = getColumnIndexOrThrow(s, "icon_url")
            // The icon_url index is resolved once before the constructor so it can be tested for
            // NULL and then read; the other columns are required text or integers.
            EpgChannelEntity(
                id = s.getLong(getColumnIndexOrThrow(s, "id")),
                epgSourceId = s.getLong(getColumnIndexOrThrow(s, "epg_source_id")),
                xmltvChannelId = s.getText(getColumnIndexOrThrow(s, "xmltv_channel_id")),
                displayName = s.getText(getColumnIndexOrThrow(s, "display_name")),
                iconUrl = if (s.isNull(icon)) null else s.getText(icon),
            )
        }
}
