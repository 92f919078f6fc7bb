package browse

import androidx.room.RoomDatabase

/** PrefetchEffect on StreamVaultDatabase. */
class ItemStore(
    val database: RoomDatabase,
) : PrefetchEffect() {
    override suspend fun resetMovieWatchState() {
        database.writeRows("UPDATE movies SET watch_progress = 0, watch_count = 0, last_watched_at = 0")
    }

    override suspend fun clearPlaybackHistory() {
        database.writeRows("DELETE FROM playback_history")
    }
}
