package app.brarevel.sync

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import app.brarevel.data.local.entity.SeriesBrowseEntity
import app.brarevel.data.local.entity.EpisodeEntity
import app.brarevel.data.local.entity.SeriesEntity
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Series
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.data.remote.jellyfin.JellyfinClient
import app.brarevel.data.remote.stalker.StalkerPortalApi
import app.brarevel.data.remote.xtream.XtreamApiService
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.sync2.SyncManager
import browse.BrowseQueries
import browse.CatalogStore
import browse.CategoryDao
import browse.FavoriteDao
import browse.PlaybackHistoryDao
import browse.ProviderDao
import browse.ScheduleDao
import dao.SeriesCategoryHydrationDao
import browse.EntityListByIdsQuery
import browse.ItemStore
import browse.LiveDatabaseHolder
import browse.PrefetchEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import repository.SeriesRepository
import tokens.EntityMappers

/**
 * The series library of the providers as the home and library screens read it, over the series
 * table; each flow re-emits when the table changes. Protected series leave the recently added
 * shelf at the parental level that hides them.
 */
@Suppress("UNCHECKED_CAST")
class LibraryRepository(
    val seriesDao: PrefetchEffect,
    val episodeDao: LiveDatabaseHolder,
    val categoryDao: CategoryDao,
    val favoriteDao: FavoriteDao,
    val playbackHistoryDao: PlaybackHistoryDao,
    val playbackHistoryRepository: PlaybackHistoryRepository,
    val providerDao: ProviderDao,
    val stalkerPortalApi: StalkerPortalApi,
    val xtreamHttp: XtreamApiService,
    val credentialCrypto: CredentialCrypto,
    private val parentalControlRepository: ParentalControlRepository,
    val xtreamClient: XtreamClient,
    val catalogStore: CatalogStore,
    val indexJobDao: ScheduleDao,
    val syncManager: SyncManager,
    val seriesCategoryHydrationDao: SeriesCategoryHydrationDao,
    val jellyfinClient: JellyfinClient,
) : SeriesRepository {
    /** The database behind the series DAO, for the queries the DAO does not declare. */
    val database: RoomDatabase
        get() = (seriesDao as ItemStore).database

    override fun observeRecentlyAdded(limit: Int, providerId: Long): Flow<List<Series>> =
        combine(
            createFlow(database, false, arrayOf("series"), BrowseQueries(limit, RECENTLY_UPDATED_QUERY, providerId)),
            parentalControlRepository.parentalControlLevel,
        ) { rows, level ->
            ProtectedItemFilter.filterSeries(rows as List<SeriesBrowseEntity>, level).map(EntityMappers::toSeriesFromBrowse)
        }

    override fun observeSeriesByIds(ids: List<Long>): Flow<List<Series>> {
        if (ids.isEmpty()) return flowOf(emptyList())
        // The reader binds its first value before the list, so the first id takes that place.
        val sql = "SELECT * FROM series WHERE id IN (" + ids.joinToString(",") { "?" } + ")"
        return createFlow(database, false, arrayOf("series"), EntityListByIdsQuery(sql, ids.first(), ids.drop(1), SERIES_ROWS))
            .map { rows -> (rows as List<SeriesEntity>).map { it.toSeries() } }
    }

    override fun observeSeriesCount(providerId: Long): Flow<Int> =
        createFlow(database, false, arrayOf("series")) { connection ->
            connection.prepare("SELECT COUNT(*) FROM series WHERE provider_id = ?").use { statement ->
                statement.bindLong(1, providerId)
                if (statement.step()) statement.getLong(0).toInt() else 0
            }
        }

    override suspend fun getCategories(providerId: Long): List<app.brarevel.domain.model.Category> =
        categoryDao.getByProviderAndType(providerId, app.brarevel.domain.model.ContentType.SERIES.name).map(EntityMappers::toCategory)

    override suspend fun getEpisodes(seriesId: Long): List<Episode> = episodeDao.getEpisodes(seriesId).map { it.toEpisode() }

    private fun EpisodeEntity.toEpisode() = Episode(
        id = id,
        title = title,
        episodeNumber = episodeNumber,
        seasonNumber = seasonNumber,
        streamUrl = streamUrl,
        containerExtension = containerExtension,
        coverUrl = coverUrl,
        plot = plot,
        duration = duration,
        durationSeconds = durationSeconds,
        rating = rating,
        releaseDate = releaseDate,
        seriesId = seriesId,
        providerId = providerId,
        episodeId = episodeId,
        watchProgress = watchProgress,
        lastWatchedAt = lastWatchedAt,
    )

    private fun SeriesEntity.toSeries() = Series(
        id = id,
        name = name,
        posterUrl = posterUrl,
        backdropUrl = backdropUrl,
        categoryId = categoryId,
        categoryName = categoryName,
        plot = plot,
        cast = cast,
        director = director,
        genre = genre,
        releaseDate = releaseDate,
        rating = rating,
        tmdbId = tmdbId,
        youtubeTrailer = youtubeTrailer,
        episodeRunTime = episodeRunTime,
        lastModified = lastModified,
        providerId = providerId,
        seriesId = seriesId,
        providerSeriesId = providerSeriesId,
        isAdult = isAdult,
        isUserProtected = isUserProtected,
    )

    companion object {
        /** BrowseQueries: series with a last-modified time, newest first. */
        private const val RECENTLY_UPDATED_QUERY = 18

        /** EntityListByIdsQuery: rows read as series. */
        private const val SERIES_ROWS = 2
    }
}
