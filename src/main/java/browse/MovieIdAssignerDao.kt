package browse

import androidx.room.Dao
import androidx.room.Query
import app.brarevel.data.local.entity.CategoryCount
import app.brarevel.data.local.entity.MovieEntity

/** The movies of the providers (movies), read by id, counted and listed by their remote ids. */
@Dao
abstract class MovieIdAssigner {
    @Query("SELECT * FROM movies WHERE id = :id")
    abstract suspend fun getMovieById(id: Long): MovieEntity?

    @Query("SELECT COUNT(*) FROM movies WHERE provider_id = :providerId")
    abstract suspend fun countMovies(providerId: Long): Int

    @Query("SELECT id, stream_id AS remote_id FROM movies WHERE provider_id = :providerId")
    abstract suspend fun getRemoteIds(providerId: Long): List<RemoteIdMapping>

    @Query("SELECT category_id, COUNT(*) as item_count FROM movies WHERE provider_id = :providerId AND category_id IS NOT NULL GROUP BY category_id")
    abstract suspend fun getCategoryCounts(providerId: Long): List<CategoryCount>

    @Query("UPDATE movies SET watch_progress = 0, watch_count = 0, last_watched_at = 0")
    abstract suspend fun resetWatchState()

    @Query("DELETE FROM movies WHERE provider_id = :providerId")
    abstract suspend fun deleteByProvider(providerId: Long)
}
