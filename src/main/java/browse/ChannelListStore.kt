/*
 * Implements ChannelListDao over a Room database with hand-written statements; every write runs
 * through performSuspending in a writable transaction. Staged categories are written by the shared
 * insert adapter and read back through DaoTransactionWrapper kind 0. Staged channels are written
 * one row at a time with a single prepared statement. The commit, the removal of unstaged channels
 * and the clearing of the stage run their SQL through the private run helper, which binds only
 * Long values.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import browse.ChannelListDao.Companion.COMMIT_CHANNEL_STAGES
import app.brarevel.data.local.entity.CategoryImportStageEntity
import app.brarevel.data.local.entity.ChannelImportStageEntity
import u4.PolicyConverters

/** ChannelListDao on StreamVaultDatabase: staged categories are written by insert adapter kind 0. */
class ChannelListStore(
    val database: RoomDatabase,
) : ChannelListDao() {
    val converters: PolicyConverters = PolicyConverters()
    /**
     * Kind 0 of the shared adapter, given this store.
     */
    val insertAdapter: MultiEntityInsertAdapter = MultiEntityInsertAdapter(0, this)

    override suspend fun insertStagedCategories(rows: List<CategoryImportStageEntity>) {
        // The whole list goes in one transaction.
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            insertAdapter.insert(connection, rows)
        }
    }

    /**
     * Read-only and outside a transaction; the cast of the wrapper's result is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getStagedCategories(providerId: Long, sessionId: Long, type: String): List<CategoryImportStageEntity> =
        performSuspending(database, true, false, DaoTransactionWrapper(0, providerId, sessionId, this, type)) as List<CategoryImportStageEntity>

    /**
     * One prepared statement serves every row, all in one transaction; an empty list prepares it
     * but inserts nothing.
     */
    override suspend fun insertChannelStages(rows: List<ChannelImportStageEntity>) {
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            connection.prepare(INSERT_CHANNEL_STAGE).use { statement ->
                for (row in rows) {
                    // reset lets the statement run again after the previous row's step;
                    // clearBindings drops the previous row's values before the new ones are bound.
                    statement.reset()
                    statement.clearBindings()
                    statement.bindLong(1, row.sessionId)
                    statement.bindLong(2, row.providerId)
                    statement.bindLong(3, row.streamId)
                    statement.bindText(4, row.name)
                    bindText(statement, 5, row.logoUrl)
                    bindText(statement, 6, row.groupTitle)
                    // A null category id is bound as SQL NULL.
                    row.categoryId?.let { statement.bindLong(7, it) } ?: statement.bindNull(7)
                    bindText(statement, 8, row.categoryName)
                    statement.bindText(9, row.streamUrl)
                    bindText(statement, 10, row.epgChannelId)
                    // Ints are widened to Long and booleans stored as 1 or 0.
                    statement.bindLong(11, row.number.toLong())
                    statement.bindLong(12, if (row.catchUpSupported) 1L else 0L)
                    statement.bindLong(13, row.catchUpDays.toLong())
                    bindText(statement, 14, row.catchUpSource)
                    statement.bindLong(15, if (row.isAdult) 1L else 0L)
                    statement.bindText(16, row.logicalGroupId)
                    statement.bindLong(17, row.errorCount.toLong())
                    statement.bindText(18, row.syncFingerprint)
                    // INSERT OR REPLACE: a row that clashes with a stored key replaces it.
                    statement.step()
                }
            }
        }
    }

    /**
     * The named parameters become positional ones, e.g. ":providerId" becomes "?1", so run can
     * bind providerId at position 1 and sessionId at position 2.
     */
    override suspend fun commitChannelStages(providerId: Long, sessionId: Long) =
        run(COMMIT_CHANNEL_STAGES.replace(":providerId", "?1").replace(":sessionId", "?2"), providerId, sessionId)

    /**
     * ?1 appears twice but is bound once, at position 1.
     */
    override suspend fun deleteUnstagedChannels(providerId: Long, sessionId: Long) = run(
        "DELETE FROM channels WHERE provider_id = ?1 AND stream_id NOT IN " +
            "(SELECT stream_id FROM channel_import_stage WHERE provider_id = ?1 AND session_id = ?2)", providerId, sessionId,
    )

    /**
     * No arguments: the stage is emptied for every provider and session.
     */
    override suspend fun clearChannels() = run("DELETE FROM channel_import_stage")

    /**
     * Binds each argument at position index + 1 and steps the statement once, in a writable
     * transaction.
     */
    private suspend fun run(sql: String, vararg args: Long) {
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            connection.prepare(sql).use { statement ->
                args.forEachIndexed { index, value -> statement.bindLong(index + 1, value) }
                statement.step()
            }
        }
    }

    /**
     * Null text is bound as SQL NULL instead of text.
     */
    private fun bindText(statement: SQLiteStatement, index: Int, value: String?) =
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)

    private companion object {
        // Eighteen placeholders, in the same column order as the binds 1 to 18 above.
        const val INSERT_CHANNEL_STAGE = "INSERT OR REPLACE INTO `channel_import_stage` (`session_id`, `provider_id`, " +
            "`stream_id`, `name`, `logo_url`, `group_title`, `category_id`, `category_name`, `stream_url`, `epg_channel_id`, " +
            "`number`, `catch_up_supported`, `catch_up_days`, `catch_up_source`, `is_adult`, `logical_group_id`, " +
            "`error_count`, `sync_fingerprint`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
    }
}
