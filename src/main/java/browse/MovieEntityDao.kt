package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.brarevel.data.local.entity.CategoryCount
import app.brarevel.data.local.entity.MovieEntity

/** MovieIdAssigner on StreamVaultDatabase. */
@Suppress("UNCHECKED_CAST")
class MovieEntityDao(
    val db: RoomDatabase,
) : MovieIdAssigner() {
    override suspend fun getMovieById(id: Long): MovieEntity? =
        performSuspending(db, true, false, DatabaseQueryAction(id, 21)) as MovieEntity?

    override suspend fun countMovies(providerId: Long): Int =
        performSuspending(db, true, false, DatabaseQueryAction(providerId, 19)) as Int

    override suspend fun getRemoteIds(providerId: Long): List<RemoteIdMapping> =
        performSuspending(db, true, false, DatabaseQueryAction(providerId, 22)) as List<RemoteIdMapping>

    override suspend fun getCategoryCounts(providerId: Long): List<CategoryCount> =
        performSuspending(db, true, false, DatabaseQueryAction(providerId, 23)) as List<CategoryCount>

    override suspend fun resetWatchState() {
        db.writeRows("UPDATE movies SET watch_progress = 0, watch_count = 0, last_watched_at = 0")
    }

    override suspend fun deleteByProvider(providerId: Long) {
        performSuspending(db, false, true, DatabaseQueryAction(providerId, 20))
    }
}
