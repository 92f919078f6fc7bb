/*
 * Keeps per-provider search history in search_history for the SearchHistoryWriter contract.
 * incrementSearchCount changes only an entry that already matches the provider, query and
 * category. insertIfAbsent adds a row with INSERT OR IGNORE, which leaves a conflicting row
 * untouched. Used together, these two calls cover both a new search and a repeated one.
 * observeRecentQueries reads the query texts again, newest first, whenever the table changes.
 */
package browse

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.brarevel.data.local.entity.SearchHistoryEntity
import kotlinx.coroutines.flow.Flow

/** SearchHistoryWriter on StreamVaultDatabase. */
class SearchHistoryStore(
    val database: RoomDatabase,
) : SearchHistoryWriter() {
    /**
     * nullif(?, 0) lets an entity with id 0 be stored without an explicit id, and OR IGNORE turns
     * a conflicting insert into a no-op instead of an error. bind passes the arguments in the
     * query's column order.
     */
    private val insertAdapter: EntityInsertAdapter<SearchHistoryEntity> = object : EntityInsertAdapter<SearchHistoryEntity>() {
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `search_history` (`id`,`query`,`category`,`last_searched_at`,`provider_id`,`search_count`,`use_count`,`last_result_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: SearchHistoryEntity) {
            bindArgs(statement, listOf(entity.id, entity.query, entity.category, entity.lastSearchedAt, entity.providerId,
                entity.searchCount, entity.useCount, entity.lastResultCount))
        }
    }

    /**
     * The count goes up by one relative to the stored value, so concurrent calls do not overwrite
     * each other's increments, and last_searched_at moves to timestamp.
     */
    override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long): Int =
        database.writeRows(
            "UPDATE search_history SET search_count = search_count + 1, last_searched_at = ? WHERE provider_id = ? AND query = ? AND category = ?",
            timestamp, sourceId, query, category,
        )

    /**
     * The insert runs on a writable connection inside a transaction, and the adapter returns the
     * id of the inserted row.
     */
    override suspend fun insertIfAbsent(entity: SearchHistoryEntity): Long =
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            insertAdapter.insertAndReturnId(connection, entity)
        }

    /**
     * The query runs again when search_history changes and returns every matching text, most
     * recently searched first, with no limit.
     */
    override fun observeRecentQueries(sourceId: Long, category: String): Flow<List<String>> =
        createFlow(database, false, arrayOf("search_history")) { connection: SQLiteConnection ->
            queryRows(
                connection,
                "SELECT query FROM search_history WHERE provider_id = ? AND category = ? ORDER BY last_searched_at DESC",
                listOf(sourceId, category),
            ) { statement -> statement.getText(0) }
        }

    override suspend fun deleteQueries(sourceId: Long, category: String): Int =
        database.writeRows("DELETE FROM search_history WHERE provider_id = ? AND category = ?", sourceId, category)

    /**
     * The comparison is strict: entries last searched exactly at cutoff are kept.
     */
    override suspend fun deleteOlderThan(cutoff: Long): Int =
        database.writeRows("DELETE FROM search_history WHERE last_searched_at < ?", cutoff)
}
