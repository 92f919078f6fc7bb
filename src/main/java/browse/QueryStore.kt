/*
 * Stores and reads guide programmes in the programs table through a Room database. Inserts go
 * through one reusable adapter inside a write transaction. The channel query and the flow both map
 * rows with readProgramRow, so the field mapping lives in one place. Reads keep programmes that
 * overlap a time window, and deletes clear rows by age, channel, provider or calendar day.
 */
package browse

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.brarevel.data.local.entity.ProgramEntity
import kotlinx.coroutines.flow.Flow

/** CatalogueSource on StreamVaultDatabase. */
class QueryStore(
    val database: RoomDatabase,
) : CatalogueSource() {
    private val insertAdapter: EntityInsertAdapter<ProgramEntity> = object : EntityInsertAdapter<ProgramEntity>() {
        // nullif(?, 0) turns an id of 0 into NULL. A new entity with id 0 therefore gets a fresh
        // rowid, and a nonzero id replaces the row that has that id.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `programs` (`id`,`provider_id`,`channel_id`,`title`,`description`,`start_time`,`end_time`,`lang`,`has_archive`,`fetched_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ProgramEntity) {
            // The values must follow createQuery's column list exactly, with id first.
            bindArgs(statement, listOf(entity.id, entity.providerId, entity.channelId, entity.title, entity.description,
                entity.startTime, entity.endTime, entity.lang, entity.hasArchive, entity.fetchedAt))
        }
    }

    override suspend fun insertPrograms(programs: List<ProgramEntity>) {
        // The whole list is written in one transaction, so a failure part way through leaves none
        // of it stored.
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            insertAdapter.insert(connection, programs)
        }
    }

    override suspend fun queryProgramsForChannels(providerId: Long, channelIds: List<String>, start: Long, end: Long): List<ProgramEntity> {
        val sql = StringBuilder("SELECT * FROM programs WHERE provider_id = ? AND channel_id IN (")
        // Appends one placeholder per channel id; three ids give ?,?,?.
        appendPlaceholders(sql, channelIds.size)
        // This keeps every programme that overlaps the window. For the window 100 to 200, a
        // programme from 50 to 100 is left out and one from 150 to 250 is kept.
        sql.append(") AND end_time > ? AND start_time < ? ORDER BY start_time ASC")
        // The arguments follow the placeholders: provider id, then each channel id, then start and
        // end.
        return database.readRows(sql.toString(), listOf(providerId) + channelIds + listOf(start, end), ::readProgramRow)
    }

    /**
     * Same overlap rule for a single channel; the flow watches the programs table.
     */
    override fun observePrograms(providerId: Long, channelId: String, start: Long, end: Long): Flow<List<ProgramEntity>> =
        database.observeRows(
            arrayOf("programs"),
            "SELECT * FROM programs WHERE provider_id = ? AND channel_id = ? AND end_time > ? AND start_time < ? ORDER BY start_time ASC",
            listOf(providerId, channelId, start, end),
            ::readProgramRow,
        )

    /**
     * Only programmes ending strictly before cutoff are removed; one ending exactly at cutoff
     * stays.
     */
    override suspend fun deleteProgrammesBefore(cutoff: Long): Int =
        database.writeRows("DELETE FROM programs WHERE end_time < ?", cutoff)

    override suspend fun deleteByKey(providerId: Long, channelId: String) {
        database.writeRows("DELETE FROM programs WHERE provider_id = ? AND channel_id = ?", providerId, channelId)
    }

    override suspend fun deleteByProvider(providerId: Long) {
        database.writeRows("DELETE FROM programs WHERE provider_id = ?", providerId)
    }

    override suspend fun deleteForChannelDate(channelId: Long, dateKey: String) {
        // start_time is taken as milliseconds, divided down to seconds and turned into a UTC date
        // string to compare with dateKey. For example, 86400000 gives 1970-01-02.
        database.writeRows("DELETE FROM programs WHERE channel_id = ? AND date(start_time / 1000, 'unixepoch') = ?", channelId, dateKey)
    }
}

/** One row of `programs` as its entity. */
internal fun readProgramRow(statement: SQLiteStatement): ProgramEntity =
    ProgramEntity(
        id = statement.getLong(getColumnIndexOrThrow(statement, "id")),
        providerId = statement.getLong(getColumnIndexOrThrow(statement, "provider_id")),
        channelId = statement.getText(getColumnIndexOrThrow(statement, "channel_id")),
        title = statement.getText(getColumnIndexOrThrow(statement, "title")),
        description = getColumnIndexOrThrow(statement, "description").let { if (statement.isNull(it)) null else statement.getText(it) },
        startTime = statement.getLong(getColumnIndexOrThrow(statement, "start_time")),
        endTime = statement.getLong(getColumnIndexOrThrow(statement, "end_time")),
        lang = getColumnIndexOrThrow(statement, "lang").let { if (statement.isNull(it)) null else statement.getText(it) },
        hasArchive = statement.getLong(getColumnIndexOrThrow(statement, "has_archive")) != 0L,
        fetchedAt = statement.getLong(getColumnIndexOrThrow(statement, "fetched_at")),
    )
