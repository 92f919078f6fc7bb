package browse

import androidx.room.Dao
import androidx.room.Query
import app.brarevel.data.local.entity.EpisodeEntity

/** The episodes of the series (episodes). */
@Dao
abstract class LiveDatabaseHolder {
    @Query("SELECT * FROM episodes WHERE series_id = :seriesId ORDER BY season_number ASC, episode_number ASC")
    abstract suspend fun getEpisodes(seriesId: Long): List<EpisodeEntity>

    @Query("SELECT * FROM episodes WHERE id = :id")
    abstract suspend fun getEpisode(id: Long): EpisodeEntity?

    @Query("DELETE FROM episodes WHERE series_id = :seriesId")
    abstract suspend fun deleteBySeries(seriesId: Long)

    /** Episodes of providers that are gone. */
    @Query("DELETE FROM episodes WHERE NOT EXISTS (SELECT 1 FROM providers WHERE providers.id = episodes.provider_id)")
    abstract suspend fun deleteOrphanEpisodes(): Int
}
