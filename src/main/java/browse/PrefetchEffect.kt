package browse

import androidx.room.Dao
import androidx.room.Query
import app.brarevel.data.local.entity.SeriesBrowseEntity
import app.brarevel.data.local.entity.SeriesEntity
import kotlinx.coroutines.flow.Flow

/** The series of the providers (series). */
@Dao
abstract class PrefetchEffect {
    /** Every series of a provider. */
    @Query("DELETE FROM series WHERE provider_id = :providerId")
    abstract suspend fun deleteByProvider(providerId: Long)

    @Query("SELECT * FROM series WHERE provider_id = :providerId AND series_id IN (:seriesIds)")
    abstract suspend fun getSeriesByRemoteIds(providerId: Long, seriesIds: List<Long>): List<SeriesEntity>

    @Query("SELECT * FROM series WHERE provider_id = :providerId AND id IN (:ids)")
    abstract suspend fun getSeriesByIds(providerId: Long, ids: List<Long>): List<SeriesEntity>

    /** The series of [providerId] whose name is LIKE [pattern] (escaped with backslash), by name, again whenever the series change. */
    abstract fun searchSeries(providerId: Long, pattern: String): Flow<List<SeriesBrowseEntity>>
}
