package browse

import androidx.room.Dao
import androidx.room.Query
import app.brarevel.data.local.entity.EpisodeEntity

/** The episodes of the series (episodes). */
@Dao
abstract class LiveDatabaseHolder {
    /** The database behind it (the first commit's LibraryQueryTask 1 reads its flow from it). */
    abstract val db: androidx.room.RoomDatabase

    @Query("SELECT * FROM episodes WHERE series_id = :seriesId ORDER BY season_number ASC, episode_number ASC")
    abstract suspend fun getEpisodes(seriesId: Long): List<EpisodeEntity>

    @Query("SELECT * FROM episodes WHERE id = :id")
    abstract suspend fun getEpisode(id: Long): EpisodeEntity?

    @Query("DELETE FROM episodes WHERE series_id = :seriesId")
    abstract suspend fun deleteBySeries(seriesId: Long)

    /** The provider's episodes take their resume position and last watch time from the watch history (0 without an entry). */
    @Query(
        "UPDATE episodes SET watch_progress = COALESCE((SELECT resume_position_ms FROM playback_history WHERE playback_history.content_id = episodes.id " +
            "AND playback_history.content_type = 'SERIES_EPISODE' AND playback_history.provider_id = episodes.provider_id), 0), " +
            "last_watched_at = COALESCE((SELECT last_watched_at FROM playback_history WHERE playback_history.content_id = episodes.id " +
            "AND playback_history.content_type = 'SERIES_EPISODE' AND playback_history.provider_id = episodes.provider_id), 0) WHERE provider_id = :providerId",
    )
    abstract suspend fun restoreWatchProgress(providerId: Long)

    /** Writes [episodes] as new rows (an id of 0 takes a new one). */
    abstract suspend fun insertAll(episodes: List<EpisodeEntity>)

    /** Episodes of providers that are gone. */
    @Query("DELETE FROM episodes WHERE NOT EXISTS (SELECT 1 FROM providers WHERE providers.id = episodes.provider_id)")
    abstract suspend fun deleteOrphanEpisodes(): Int

    companion object {
        /** The series' ([seriesId]'s) episodes replaced by [episodes], as sync2.syncStep 5 calls it. */
        @Suppress("UNCHECKED_CAST")
        suspend fun store(dao: LiveDatabaseHolder, seriesId: Long, episodes: ArrayList<*>) {
            dao.deleteBySeries(seriesId)
            dao.insertAll(episodes as List<EpisodeEntity>)
        }
    }
}
