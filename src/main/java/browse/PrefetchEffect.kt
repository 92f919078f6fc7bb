package browse

import androidx.room.Dao
import androidx.room.Query
import app.brarevel.data.local.entity.SeriesBrowseEntity
import app.brarevel.data.local.entity.SeriesEntity
import app.brarevel.domain.model.Series
import kotlinx.coroutines.flow.Flow

/** The series of the providers (series). */
@Dao
abstract class PrefetchEffect {
    /** Every series of a provider. */
    @Query("DELETE FROM series WHERE provider_id = :providerId")
    abstract suspend fun deleteByProvider(providerId: Long)

    /** [deleteByProvider], as RefreshCoroutine names it. */
    suspend fun clearProvider(providerId: Long) = deleteByProvider(providerId)

    /** The first [limit] series of a category, newest first, again whenever they change (loadSeriesSuspend). */
    abstract fun observeSeriesInCategory(providerId: Long, categoryId: Long, limit: Int): Flow<List<Series>>

    /** [observeSeriesInCategory], as LibraryBrowseLoad names it: a category's page in library order. */
    fun observeLibraryBrowsePage(providerId: Long, categoryId: Long, limit: Int): Flow<List<Series>> =
        observeSeriesInCategory(providerId, categoryId, limit)

    @Query("SELECT * FROM series WHERE provider_id = :providerId AND series_id IN (:seriesIds)")
    abstract suspend fun getSeriesByRemoteIds(providerId: Long, seriesIds: List<Long>): List<SeriesEntity>

    @Query("SELECT * FROM series WHERE provider_id = :providerId AND id IN (:ids)")
    abstract suspend fun getSeriesByIds(providerId: Long, ids: List<Long>): List<SeriesEntity>

    /**
     * The first [limit] series of category [categoryId] that are in progress (the first commit's BrowseQueries 16 for one
     * category: a history row of the series or of one of its episodes, begun and under 95 %), by name, again whenever
     * the series, their episodes or the history change (LibraryHistoryBrowseRefresh).
     */
    abstract fun observeContinueWatching(providerId: Long, categoryId: Long, limit: Int): Flow<List<SeriesBrowseEntity>>

    /**
     * The first [limit] series of category [categoryId] not yet finished (the first commit's BrowseQueries 17 for one
     * category: no stored episode, or an episode without a history row at 95 % of a known duration), by name, again
     * whenever they change (LibraryEpisodeBrowseRefresh).
     */
    abstract fun observeEpisodeContinueWatching(providerId: Long, categoryId: Long, limit: Int): Flow<List<SeriesBrowseEntity>>

    /**
     * The first [limit] series of category [categoryId] among the main favourites (no group), by name, again whenever
     * the series or the favourites change (LibraryBrowseCollector).
     */
    abstract fun browseAllXtreamMedia(providerId: Long, categoryId: Long, limit: Int): Flow<List<SeriesBrowseEntity>>

    /** The series of [providerId] whose name is LIKE [pattern] (escaped with backslash), by name, again whenever the series change. */
    abstract fun searchSeries(providerId: Long, pattern: String): Flow<List<SeriesBrowseEntity>>

    /** Keyset pages of the series, as MovieIdAssigner's of the movies. */
    abstract suspend fun pageByName(providerId: Long, limit: Int): List<SeriesBrowseEntity>

    abstract suspend fun pageByNameAfter(providerId: Long, name: String, id: Long, limit: Int): List<SeriesBrowseEntity>

    abstract suspend fun pageByNameInCategory(providerId: Long, categoryId: Long, limit: Int): List<SeriesBrowseEntity>

    abstract suspend fun pageByNameInCategoryAfter(providerId: Long, categoryId: Long, name: String, id: Long, limit: Int): List<SeriesBrowseEntity>

    abstract suspend fun pageByRating(providerId: Long, limit: Int): List<SeriesBrowseEntity>

    abstract suspend fun pageByRatingAfter(providerId: Long, rating: Float, name: String, id: Long, limit: Int): List<SeriesBrowseEntity>

    abstract suspend fun pageByRatingInCategory(providerId: Long, categoryId: Long, limit: Int): List<SeriesBrowseEntity>

    abstract suspend fun pageByRatingInCategoryAfter(providerId: Long, categoryId: Long, rating: Float, name: String, id: Long, limit: Int): List<SeriesBrowseEntity>
}
