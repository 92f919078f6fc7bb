package browse

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow

/**
 * RequestFactory on StreamVaultDatabase: a full-text movie search of one provider that re-runs
 * whenever the movies change; user-protected movies are left out.
 */
class FtsSearchFlow(
    val database: RoomDatabase,
) : RequestFactory() {
    override fun createRequest(first: String, number: Long, second: String, third: String): Flow<List<Any>> =
        createFlow(database, false, arrayOf("movies", "movies_fts"), SearchQuery(number, first, 0, second, third, -1, 0, 0))
}
