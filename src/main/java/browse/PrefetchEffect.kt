package browse

import androidx.room.Dao
import androidx.room.Query

/** Clearing what was watched: the movies' watch state and the playback history. */
@Dao
abstract class PrefetchEffect {
    @Query("UPDATE movies SET watch_progress = 0, watch_count = 0, last_watched_at = 0")
    abstract suspend fun resetMovieWatchState()

    @Query("DELETE FROM playback_history")
    abstract suspend fun clearPlaybackHistory()
}
