/*
 * Writes guide programmes on a Room database by preparing SQLite statements by hand inside
 * suspending write transactions (performSuspending with read-only false and in-transaction true).
 * deleteForSource goes through the shared writeRows helper. replaceChannelProgrammes deletes one
 * channel's rows and inserts the new list in a single transaction, so the delete and the inserts
 * commit or roll back together. Both insert methods prepare one statement and reuse it for every
 * programme.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.EpgProgrammeEntity

/** SettingsDao on StreamVaultDatabase. */
class EntryStore(
    val database: RoomDatabase,
) : SettingsDao() {
    /**
     * The delete runs as a DatabaseQueryAction built from the cutoff and the code 6, in a write
     * transaction; its result is cast to Int, so a block that returned another type would throw
     * ClassCastException here.
     */
    override suspend fun deleteExternalProgrammesBefore(cutoff: Long): Int =
        performSuspending(database, false, true, DatabaseQueryAction(cutoff, 6)) as Int

    override suspend fun deleteForSource(sourceId: Long) {
        database.writeRows("DELETE FROM epg_programmes WHERE epg_source_id = ?", sourceId)
    }

    override suspend fun replaceChannelProgrammes(epgSourceId: Long, xmltvChannelId: String, programmes: List<EpgProgrammeEntity>) {
        // The delete and all inserts share this one transaction; if any step throws, none of them
        // is kept.
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            val delete = connection.prepare("DELETE FROM epg_programmes WHERE epg_source_id = ? AND xmltv_channel_id = ?")
            try {
                bindArgs(delete, listOf(epgSourceId, xmltvChannelId))
                delete.step()
            } finally {
                delete.close()
            }
            // Every row is written under the epgSourceId and xmltvChannelId passed in; each
            // programme's own source and channel ids are not read.
            val insert = connection.prepare(
                "INSERT INTO epg_programmes (`epg_source_id`, `xmltv_channel_id`, `title`, `description`, `start_time`, `end_time`, `category`, `icon_url`) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            )
            try {
                for (programme in programmes) {
                    bindArgs(
                        insert,
                        listOf(epgSourceId, xmltvChannelId, programme.title, programme.description, programme.startTime, programme.endTime, programme.category, programme.iconUrl),
                    )
                    insert.step()
                    // reset lets the same prepared statement run again, and bindArgs rebinds all
                    // eight placeholders on each row, so no value carries over; with an empty list
                    // only the delete runs and the channel is left with no programmes.
                    insert.reset()
                }
            } finally {
                insert.close()
            }
        }
    }

    override suspend fun insertProgrammes(programmes: List<EpgProgrammeEntity>) {
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            val insert = connection.prepare(
                "INSERT INTO epg_programmes (`epg_source_id`, `xmltv_channel_id`, `title`, `description`, `start_time`, `end_time`, `category`, `icon_url`) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            )
            try {
                for (programme in programmes) {
                    // Unlike replaceChannelProgrammes, each row takes its source and channel ids
                    // from the programme itself, so one call can fill several channels or sources.
                    bindArgs(
                        insert,
                        listOf(programme.epgSourceId, programme.xmltvChannelId, programme.title, programme.description, programme.startTime, programme.endTime, programme.category, programme.iconUrl),
                    )
                    insert.step()
                    insert.reset()
                }
            } finally {
                insert.close()
            }
        }
    }
}
