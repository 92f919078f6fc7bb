package repository

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.SeriesDetailPresentationHint
import kotlinx.coroutines.flow.Flow

/** The series of the providers as the home screens read them: shelves, favourites and counts. */
interface SeriesRepository {
    /** The [limit] series of [providerId] added last, newest first. */
    fun observeRecentlyAdded(limit: Int, providerId: Long): Flow<List<Series>>

    /** The series with these ids, in no set order; unknown ids are left out. */
    fun observeSeriesByIds(ids: List<Long>): Flow<List<Series>>

    /** The series with these ids (CategoryActionLambda's cases 1 and 4). */
    fun observeByIds(ids: List<Long>): Flow<List<Series>> = observeSeriesByIds(ids)

    /** How many series [providerId] has. */
    fun observeSeriesCount(providerId: Long): Flow<Int>

    /** The series categories of [providerId] as stored. */
    suspend fun getCategories(providerId: Long): List<Category>

    /** The stored episodes of the series [seriesId], by season and episode number. */
    suspend fun getEpisodes(seriesId: Long): List<Episode>

    /** The stored episode row [id], or null. */
    suspend fun getEpisodeById(id: Long): Episode?

    /** The series [seriesId] of [providerId] with its seasons, its episodes fetched from the provider where it gives them. */
    suspend fun getSeriesDetail(providerId: Long, seriesId: Long, hint: SeriesDetailPresentationHint?): Result<Series>
}
