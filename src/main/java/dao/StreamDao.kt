package dao

import androidx.room.RoomDatabase

/**
 * The store of a stream that loaded, as the player's stream load (app/playback/LoadStreamCoroutine) names it: its
 * database and the update it runs there. No file holds the update's statement.
 */
interface StreamDao {
    val database: RoomDatabase

    suspend fun update(streamId: Long)
}
