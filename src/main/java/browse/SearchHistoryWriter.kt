package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.SearchHistoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * Past searches (search_history): one row per provider, query and scope, counted up on every
 * repeat; recordSearch (SearchHistoryDao) records one search.
 */
@Dao
abstract class SearchHistoryWriter : SearchHistoryDao {
    @Query("UPDATE search_history SET search_count = search_count + 1, last_searched_at = :timestamp WHERE provider_id = :sourceId AND query = :query AND category = :category")
    abstract override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long): Int

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract override suspend fun insertIfAbsent(entity: SearchHistoryEntity): Long

    /** The queries searched on [sourceId] under [category], the latest first. */
    @Query("SELECT query FROM search_history WHERE provider_id = :sourceId AND category = :category ORDER BY last_searched_at DESC")
    abstract fun observeRecentQueries(sourceId: Long, category: String): Flow<List<String>>

    /** Forgets the queries searched on [sourceId] under [category]. */
    @Query("DELETE FROM search_history WHERE provider_id = :sourceId AND category = :category")
    abstract suspend fun deleteQueries(sourceId: Long, category: String): Int

    @Query("DELETE FROM search_history WHERE last_searched_at < :cutoff")
    abstract suspend fun deleteOlderThan(cutoff: Long): Int
}
