package app.brarevel.series

import androidx.room.coroutines.createFlow
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Series
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.LibraryRepository
import app.brarevel.sync.ProviderRepository
import app.brarevel.sync.SeriesLikeSearch
import app.brarevel.mapper.toSeriesFromBrowse
import app.commands.GetCustomCategories
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.SeriesRepository

// The sources the series catalog's pieces read (SeriesCatalogLoader, SeriesCollectorSuspend), over the stores
// the series library already uses.

/** The active provider (SeriesCollectorSuspend follows it). */
fun ProviderRepository.providerFlow(): Flow<Provider?> = observeActiveProvider()

/** The user's groups of [type] of [providerId], as categories with negated ids. */
fun CategoryRepository.customCategories(providerId: Long, type: ContentType): Flow<List<Category>> =
    observeLayout(providerId, type).map { groups -> groups.map { Category(-it.id, providerId, it.name, type = type, isVirtual = true) } }

/** The favourites of [type] of [providerId] in no group. */
fun GetCustomCategories.favorites(providerId: Long, type: ContentType): Flow<List<Favorite>> = observeFavorites(providerId, type)

/** The latest [limit] entries of the playback history of [providerId]. */
fun PlaybackHistoryRepository.history(limit: Int, providerId: Long): Flow<List<PlaybackHistory>> = recentHistoryForProvider(limit, providerId)

/** The series categories of [providerId], read again whenever the categories change. */
fun SeriesRepository.observeCategories(providerId: Long): Flow<List<Category>> =
    (this as LibraryRepository).database.invalidationTracker.createFlow("categories").map { getCategories(providerId) }

/** How many series of [providerId] each category holds, by category name. */
fun SeriesRepository.observeCategoryCounts(providerId: Long): Flow<Map<String, Int>> =
    createFlow((this as LibraryRepository).database, false, arrayOf("series")) { connection ->
        connection.prepare("SELECT category_name, COUNT(*) FROM series WHERE provider_id = ? AND category_name IS NOT NULL GROUP BY category_name").use { statement ->
            statement.bindLong(1, providerId)
            buildMap { while (statement.step()) put(statement.getText(0), statement.getLong(1).toInt()) }
        }
    }

/** How many series [providerId] has. */
fun SeriesRepository.observeCount(providerId: Long): Flow<Int> = observeSeriesCount(providerId)

/** The [limit] series of [providerId] added last. */
fun SeriesRepository.recentlyAdded(limit: Int, providerId: Long): Flow<List<Series>> = observeRecentlyAdded(limit, providerId)

/** The [limit] best rated series of [providerId]. */
fun SeriesRepository.popular(limit: Int, providerId: Long): Flow<List<Series>> = (this as LibraryRepository).observeTopRated(limit, providerId)

/** The series of [providerId] whose name holds [query] (EpisodesLoadCollector), by the library's name search. */
fun SeriesRepository.observeSeries(query: String, providerId: Long): Flow<List<Series>> =
    SeriesLikeSearch(this as LibraryRepository, providerId, query)().map { rows -> rows.map { it.toSeriesFromBrowse() } }
