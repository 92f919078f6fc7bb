package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.PlaybackHistoryEntity
import app.brarevel.data.local.entity.PlaybackHistoryLiteEntity
import kotlinx.coroutines.flow.Flow

/** What was watched and how far: one playback_history row per content item of a provider. */
@Dao
abstract class PlaybackHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsert(entity: PlaybackHistoryEntity)

    @Query("SELECT * FROM playback_history WHERE provider_id = :providerId ORDER BY last_watched_at DESC")
    abstract suspend fun getHistoryLite(providerId: Long): List<PlaybackHistoryLiteEntity>

    @Query("SELECT * FROM playback_history WHERE provider_id = :providerId ORDER BY last_watched_at DESC")
    abstract fun observeHistoryLite(providerId: Long): Flow<List<PlaybackHistoryLiteEntity>>

    @Query("SELECT * FROM playback_history ORDER BY last_watched_at DESC")
    abstract fun observeAll(): Flow<List<PlaybackHistoryEntity>>

    @Query("DELETE FROM playback_history")
    abstract suspend fun clearPlaybackHistory()

    @Query("SELECT * FROM playback_history WHERE content_id = :contentId AND content_type = :contentType AND provider_id = :providerId")
    abstract suspend fun getHistory(contentId: Long, contentType: String, providerId: Long): PlaybackHistoryEntity?

    /** EpgSourceImportJob's kind 1 update of a provider's section [type] at [timestamp]: the history keeps no such mark. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun onGenresLoaded(providerId: Long, type: String, timestamp: Long) {
    }
}
