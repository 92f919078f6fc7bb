package app.brarevel.sync

import androidx.room.withTransaction
import app.brarevel.sync2.syncStep
import android.content.ContentValues
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import I4.VodDuplicateSettings
import I4.groupDuplicateSeries
import I4.normalizeSeriesName
import app.brarevel.data.local.entity.SeriesBrowseEntity
import app.brarevel.data.local.entity.EpisodeEntity
import app.brarevel.data.local.entity.SeriesEntity
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.LibraryFilterType
import browse.BrowseQueryTask
import app.brarevel.mapper.toSeriesFromBrowse
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.SeriesDetailPresentationHint
import app.brarevel.domain.model.VodDuplicateHandlingMode
import app.brarevel.domain.model.VodVariantPreferenceMode
import app.brarevel.settings.dataStore
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.data.remote.jellyfin.FetchSeriesCoroutine
import app.brarevel.data.remote.jellyfin.JellyfinCatalog
import app.brarevel.data.remote.jellyfin.JellyfinClient
import app.brarevel.data.remote.stalker.StalkerPortalApi
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.remote.xtream.XtreamApiService
import app.brarevel.data.remote.xtream.XtreamApi
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.remote.xtream.XtreamUrlBuilder
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.sync2.SyncManager
import browse.BrowseQueries
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transform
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
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import okhttp3.Request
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

    override fun observeRecentlyAdded(limit: Int, providerId: Long): Flow<List<Series>> = shelf(observeSeriesPage(limit, RECENTLY_UPDATED_QUERY, providerId), limit, 0)

    /** The series' duplicate settings (the first commit's VodModeLambda 5, 1). */
    @Suppress("UNCHECKED_CAST")
    val duplicateSettings: Flow<VodDuplicateSettings>
        get() = combine(
            parentalControlRepository.setting<VodDuplicateHandlingMode>(28),
            parentalControlRepository.setting<VodVariantPreferenceMode>(29),
            parentalControlRepository.preferredVodVariants,
            parentalControlRepository.vodVariantObservations,
            VodModeLambda(5, 1, null) as suspend (VodDuplicateHandlingMode, VodVariantPreferenceMode, Map<String, String>, Map<Long, Any>) -> VodDuplicateSettings,
        )

    // A shelf's series with their copies grouped as the duplicate settings ask, the first [limit] (the first commit's ItemPageLambda).
    @Suppress("UNCHECKED_CAST")
    private fun shelf(series: Flow<List<Series>>, limit: Int, kind: Int): Flow<List<Series>> =
        combine(series, duplicateSettings, ItemPageLambda(limit, kind, null) as suspend (List<Series>, VodDuplicateSettings) -> List<Series>)

    /** Every series of [providerId] (the first [limit]), newest first, those with no time last: the first commit's LibraryBrowseRefresher (BrowseQueries 12, the whole provider's page). */
    fun observeLibrary(limit: Int, providerId: Long): Flow<List<Series>> =
        flow { LibraryBrowseRefresher(this@LibraryRepository, LibraryBrowseQuery(providerId), null, limit)(this) }
            .transform<List<SeriesBrowseEntity>, List<Series>> { FlowTransform(this as FlowCollector<Any?>, 0).emit(it) }

    /**
     * One keyset page of [query]'s series (of its category, if any) after [key], by name, or the rated ones by
     * rating (BrowseCategoryLoader's variants 2 and 3, through the first commit's LiveBrowseFetcher); a null key
     * gives the first page.
     */
    suspend fun queryLive(query: LibraryBrowseQuery, limit: Int, key: LiveBrowseKey?): Any? =
        BrowseCategoryLoader(this, query, if (query.sortBy == LibrarySortBy.RATING) 3 else 2)(limit, key)

    /** The series DAO whose keyset pages BrowseCategoryLoader's variants 2 and 3 read. */
    val liveDao: PrefetchEffect get() = seriesDao

    /**
     * The first [limit] series of [query] that [keep] leaves, read page by page, each page after the last row of the
     * one before: by name or by rating through the first commit's LiveBrowseFetcher (EntityMapperCases 23, 24 give
     * the cursor), the recently updated ones of a category newest first through its BrowseQueryTask 2 (cursor
     * EntityMapperCases 22); the user-protected ones left out at parental level 3 as in LibraryBrowseRefresher's list.
     */
    suspend fun pageSeries(query: LibraryBrowseQuery, limit: Int, keep: (List<Series>) -> List<Series>): List<Series> {
        val newest = query.filterBy == LibraryFilterType.RECENTLY_UPDATED
        val fetcher = LiveBrowseFetcher(this, query, 0)
        val cursorOf = EntityMapperCases(if (newest) 22 else if (query.sortBy == LibrarySortBy.RATING) 24 else 23)
        val level = parentalControlRepository.parentalControlLevel.first()
        val series = ArrayList<Series>()
        var key: Any? = null
        while (series.size < limit) {
            val page = (if (newest) newestPage(query, key as FreshCursor2?) else fetcher(SERIES_PAGE, key as LiveBrowseKey?)) as List<SeriesBrowseEntity>
            series += keep(ProtectedItemFilter.filterSeries(page, level).map { it.toSeriesFromBrowse() })
            if (page.size < SERIES_PAGE) break
            key = cursorOf(page.last())
        }
        return series.take(limit)
    }

    // A page of the category's series with an update time, newest first, after [cursor] (none: from the newest).
    private suspend fun newestPage(query: LibraryBrowseQuery, cursor: FreshCursor2?): Any? =
        performSuspending(database, true, false) { connection ->
            BrowseQueryTask(query.providerId, query.categoryId!!, cursor?.lastModified ?: Long.MAX_VALUE, cursor?.name.orEmpty(), cursor?.id ?: 0L, SERIES_PAGE, 2)
                .invoke(connection)
        }

    /** The parental level that filters the series lists (LibraryBrowseRefresher). */
    val steps: ParentalControlRepository get() = parentalControlRepository

    /**
     * Reads category [categoryId]'s series from an Xtream panel and stores those the library lacks, before
     * the category's page is read (LibraryBrowseRefresher); other providers' series come with their sync.
     */
    suspend fun refreshSeriesCategory(providerId: Long, categoryId: Long, budgetMs: Int, force: Boolean, staleness: Boolean) {
        val provider = providerDao.getProviderById(providerId) ?: return
        if (provider.type != ProviderType.XTREAM_CODES) return
        try {
            xtreamApiFor(providerId, provider).loadSeries(categoryId.toString(), emptySet(), budgetMs) { batch ->
                syncManager.upsertSeries(providerId, System.currentTimeMillis(), batch)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            // The stored series are shown when the panel can't be reached.
        }
    }

    /** [refreshSeriesCategory] as LibrarySearchLoader names it: the category read before a grid's page. */
    suspend fun syncSeriesCategory(providerId: Long, categoryId: Long, budgetMs: Int, force: Boolean, staleness: Boolean) =
        refreshSeriesCategory(providerId, categoryId, budgetMs, force, staleness)

    /** [refreshSeriesCategory] as LibraryHistoryBrowseRefresh names it: a category read before its series in progress. */
    suspend fun ensureSeriesSynced(providerId: Long, categoryId: Long, budgetMs: Int, force: Boolean, staleness: Boolean) =
        refreshSeriesCategory(providerId, categoryId, budgetMs, force, staleness)

    /** [refreshSeriesCategory] as SeriesSyncCoroutine names it: a category read before its list by release. */
    suspend fun syncSeries(providerId: Long, categoryId: Long, budgetMs: Int, force: Boolean, staleness: Boolean) =
        refreshSeriesCategory(providerId, categoryId, budgetMs, force, staleness)

    /** [refreshSeriesCategory] as LibraryBrowseCollector names it: a category read before its favourite series. */
    suspend fun ensureLoaded(providerId: Long, categoryId: Long, limit: Int, movie: Boolean, series: Boolean) =
        refreshSeriesCategory(providerId, categoryId, limit, movie, series)

    /** [refreshSeriesCategory] as LibraryBrowseLoad names it: a category read before its page in library order. */
    suspend fun loadSeriesPage(providerId: Long, categoryId: Long, limit: Int, preserveExistingItems: Boolean, retainPageOnFailure: Boolean) =
        refreshSeriesCategory(providerId, categoryId, limit, preserveExistingItems, retainPageOnFailure)

    /** The watch history's changes, on which LibraryBrowseLoad lists a category's page again ([watchedHistory]). */
    val historyStore: LibraryRepository get() = this
    val watchedHistory: Flow<Set<String>> get() = database.invalidationTracker.createFlow("playback_history")

    /** The series DAO on which LibraryBrowseCollector reads a category's favourite series. */
    val liveDatabase: PrefetchEffect get() = seriesDao

    /** The parental settings (LibrarySeriesLoader's [settings], SeriesSyncCoroutine's [settingsRepository]). */
    val settings: ParentalControlRepository get() = parentalControlRepository
    val settingsRepository: ParentalControlRepository get() = parentalControlRepository

    /** [refreshSeriesCategory] as LibraryRefreshCoroutine names it. */
    suspend fun refreshLibrary(providerId: Long, categoryId: Long, budgetMs: Int, force: Boolean, staleness: Boolean) =
        refreshSeriesCategory(providerId, categoryId, budgetMs, force, staleness)

    /** [refreshSeriesCategory] as LoadSeriesSuspend names it. */
    suspend fun hydrateCategory(providerId: Long, categoryId: Long, budgetMs: Int, force: Boolean, staleness: Boolean) =
        refreshSeriesCategory(providerId, categoryId, budgetMs, force, staleness)

    /** The providers' sync states, on whose changes LibraryRefreshCoroutine lists a category's series again ([SyncManager.revision]). */
    val syncState: SyncManager get() = syncManager

    /** [refreshSeriesCategory] as CategoryDeleteJob names it: an opened category read from the panel. */
    suspend fun deleteCategory(providerId: Long, categoryId: Long, budgetMs: Int, isAdult: Boolean, allowProviderFallback: Boolean) =
        refreshSeriesCategory(providerId, categoryId, budgetMs, isAdult, allowProviderFallback)

    /** The page of [query] (its [LibraryBrowseQuery.limit] series after its offset), as [pageSeries] reads it, the protected ones left out by level. */
    suspend fun loadSeriesPage(query: LibraryBrowseQuery): List<Series> = pageSeries(query, query.offset + query.limit) { it }.drop(query.offset)

    /** The [limit] series of [providerId] by rating, best first, the unrated after: BrowseQueries 15. */
    fun observeTopRated(limit: Int, providerId: Long): Flow<List<Series>> = shelf(observeSeriesPage(limit, TOP_RATED_QUERY, providerId), limit, 1)

    /** The series with these ids, as HomeShelvesUpdater reads them. */
    override fun observeByIds(ids: List<Long>): Flow<List<Series>> = observeSeriesByIds(ids)

    @Suppress("UNCHECKED_CAST")
    private fun observeSeriesPage(limit: Int, queryId: Int, providerId: Long): Flow<List<Series>> =
        combine(
            createFlow(database, false, arrayOf("series"), BrowseQueries(limit, queryId, providerId)),
            parentalControlRepository.parentalControlLevel,
        ) { rows, level -> ProtectedItemFilter.filterSeries(rows as List<SeriesBrowseEntity>, level) }
            // The rows become series through the first commit's ProviderRequestHandler (case 0).
            .transform<List<SeriesBrowseEntity>, List<Series>> { FlowTransform(this as FlowCollector<Any?>, 0).emit(it) }

    override fun observeSeriesByIds(ids: List<Long>): Flow<List<Series>> {
        if (ids.isEmpty()) return flowOf(emptyList())
        // The reader binds its first value before the list, so the first id takes that place.
        val sql = "SELECT * FROM series WHERE id IN (" + ids.joinToString(",") { "?" } + ")"
        return createFlow(database, false, arrayOf("series"), EntityListByIdsQuery(sql, ids.first(), ids.drop(1), SERIES_ROWS))
            .map { rows -> (rows as List<SeriesEntity>).map { it.toSeries() } }
    }

    /** The series with these ids as they change (the first commit's series/ListRefreshCoroutine drives it). */
    fun observeSeries(ids: List<Long>): Flow<List<Series>> = observeSeriesByIds(ids)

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

    override suspend fun getEpisodeById(id: Long): Episode? = episodeDao.getEpisode(id)?.toEpisode()

    /**
     * The stream of [episode] as its provider serves it now (an Xtream provider's address with the
     * current credentials, a Stalker portal's link, the provider's user agent), or an error when
     * neither the provider nor the episode gives one.
     */
    suspend fun getEpisodeStream(episode: Episode): Result<app.brarevel.domain.model.StreamInfo> =
        try {
            xtreamClient.getStreamInfo(episode.streamUrl, episode.providerId, episode.episodeId, app.brarevel.domain.model.ContentType.SERIES_EPISODE, episode.containerExtension)
                ?.let { Result.success(it.copy(title = episode.title)) }
                ?: Result.error("No stream URL available for episode: ${episode.title}")
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.error(e.message ?: "Failed to resolve stream URL for episode: ${episode.title}", e)
        }

    /**
     * The series [seriesId] of [providerId] with its seasons. An Xtream provider is asked for the
     * series' details and episodes (get_series_info): its details win where it gives them and its
     * episodes replace the stored ones, each keeping its watch progress. Any other provider type,
     * and a failed call, give the stored series with its stored episodes. Its copies on the
     * provider are grouped as [loadSeriesDetail] does, with the list's [hint].
     */
    override suspend fun getSeriesDetail(providerId: Long, seriesId: Long, hint: SeriesDetailPresentationHint?): Result<Series> {
        val stored = seriesDao.getSeriesByIds(providerId, listOf(seriesId)).firstOrNull() ?: return Result.error("Series not found")
        val provider = providerDao.getProviderById(providerId) ?: return Result.error("Provider not found")
        var series = stored
        if (provider.type == ProviderType.XTREAM_CODES && stored.seriesId > 0L) {
            try {
                val (merged, episodes) = XtreamSeriesInfo.parse(loadSeries(this, providerId, provider, stored) as String, stored)
                series = merged.copy(cacheState = "DETAIL_HYDRATED", detailHydratedAt = System.currentTimeMillis())
                upsertSeries(series)
                if (episodes.isNotEmpty()) replaceEpisodes(stored.id, episodes)
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                // The stored copy is shown when the provider can't be reached.
            }
        }
        if (provider.type == ProviderType.STALKER_PORTAL && !stored.providerSeriesId.isNullOrBlank()) {
            // A portal series' seasons and episodes come from the portal; the stored ones stay when it can't be reached.
            val client = syncManager.stalkerClient(EntityMappers.toProvider(provider.copy(password = credentialCrypto.decryptIfNeeded(provider.password))))
            val episodes = client.fetchSeriesSeasons(stored.providerSeriesId).getOrNull().orEmpty().flatMap { it.episodes }
            if (episodes.isNotEmpty()) replaceEpisodes(stored.id, episodes.map { episode ->
                EpisodeEntity(
                    episodeId = episode.episodeId, title = episode.title, episodeNumber = episode.episodeNumber, seasonNumber = episode.seasonNumber,
                    streamUrl = episode.streamUrl, coverUrl = episode.coverUrl, plot = episode.plot, durationSeconds = episode.durationSeconds,
                    seriesId = stored.id, providerId = providerId,
                )
            })
        }
        if (provider.type == ProviderType.JELLYFIN && !stored.providerSeriesId.isNullOrBlank()) {
            // A Jellyfin series' episodes come from the server (the first commit's FetchSeriesCoroutine); the stored
            // ones stay when it can't be reached.
            try {
                val server = EntityMappers.toProvider(provider.copy(password = credentialCrypto.decryptIfNeeded(provider.password)))
                val session = jellyfinClient.sessionFor(server)
                val episodes = FetchSeriesCoroutine(jellyfinClient, server, stored.providerSeriesId).invoke()
                    .filter { !it.id.isNullOrBlank() && !it.name.isNullOrBlank() }
                if (episodes.isNotEmpty()) replaceEpisodes(stored.id, episodes.map { item ->
                    val id = item.id!!.trim()
                    EpisodeEntity(
                        episodeId = JellyfinCatalog.itemKey(id), title = item.name!!.trim(), episodeNumber = item.indexNumber ?: 0,
                        seasonNumber = item.parentIndexNumber ?: 0,
                        streamUrl = jellyfinClient.streamUrl(server.serverUrl, session, id, item.mediaSources?.firstOrNull()?.id),
                        containerExtension = JellyfinCatalog.container(item),
                        coverUrl = jellyfinClient.imageUrl(server.serverUrl, id, "Primary", item.imageTags?.get("Primary")),
                        plot = item.overview?.ifBlank { null }, duration = JellyfinCatalog.durationText(JellyfinCatalog.durationSeconds(item)),
                        durationSeconds = JellyfinCatalog.durationSeconds(item), rating = item.communityRating ?: 0f,
                        releaseDate = JellyfinCatalog.releaseDate(item), seriesId = stored.id, providerId = providerId,
                    )
                })
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
            }
        }
        val seasons = getEpisodes(stored.id)
            .groupBy { it.seasonNumber }
            .toSortedMap()
            .map { (number, episodes) -> Season(seasonNumber = number, name = "", episodes = episodes) }
        return Result.success(loadSeriesDetail(series.toSeries().copy(seasons = seasons), hint))
    }

    /**
     * [series] with its copies on the same provider as the duplicate settings group them: the
     * list's [hint] is kept when it already holds this series; otherwise the provider's series of
     * the same TMDB id or the same normalized name are grouped again, and the group of this series
     * gives its variants. With duplicates shown apart the series is left as it is.
     */
    suspend fun loadSeriesDetail(series: Series, hint: SeriesDetailPresentationHint?): Series {
        val settings = duplicateSettings.first()
        if (settings.duplicateHandlingMode == VodDuplicateHandlingMode.SHOW_ALL) return series
        val matchingHint = hint?.takeIf { it.providerId == series.providerId && it.variants.any { variant -> variant.rawSeriesId == series.id } }
        if (matchingHint != null) {
            return series.copy(
                logicalGroupId = matchingHint.logicalGroupId,
                selectedVariantId = series.id,
                variants = matchingHint.variants,
                duplicateConfidence = matchingHint.duplicateConfidence,
            )
        }
        val group = groupDuplicateSeries(findRelatedSeries(series), settings)
            .firstOrNull { it.id == series.id || it.variants.any { variant -> variant.rawSeriesId == series.id } }
            ?: return series
        return series.copy(
            logicalGroupId = group.logicalGroupId,
            selectedVariantId = series.id,
            variants = group.variants,
            duplicateConfidence = group.duplicateConfidence,
        )
    }

    // The series of the same provider that may be copies of [series]: the same TMDB id, or the
    // same name once years, quality tags and punctuation are set aside; [series] itself included.
    private suspend fun findRelatedSeries(series: Series): List<Series> {
        val name = normalizeSeriesName(series.name)
        val tmdbId = series.tmdbId?.takeIf { it > 0L }
        val ids = performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT id, name, tmdb_id FROM series WHERE provider_id = ?").use { statement ->
                statement.bindLong(1, series.providerId)
                val found = ArrayList<Long>()
                while (statement.step()) {
                    val sameTmdb = tmdbId != null && !statement.isNull(2) && statement.getLong(2) == tmdbId
                    val sameName = name.isNotEmpty() && normalizeSeriesName(statement.getText(1)) == name
                    if (sameTmdb || sameName) found.add(statement.getLong(0))
                }
                found
            }
        }
        if (series.id !in ids) ids.add(series.id)
        return seriesDao.getSeriesByIds(series.providerId, ids).map { it.toSeries() }
    }

    // One Xtream client per provider, rebuilt when the provider settings change.
    private val xtreamSources = java.util.concurrent.ConcurrentHashMap<Long, LibraryXtreamSource>()

    /**
     * The Xtream client of [provider] ([providerId]) with its user agent and extra headers, kept by the
     * first commit's [LibraryXtreamSourceProvider] while the provider's settings stay the same.
     */
    fun xtreamApiFor(providerId: Long, provider: ProviderEntity): XtreamApi {
        val signature = listOf(
            provider.serverUrl, provider.username, provider.password, provider.httpUserAgent, provider.httpHeaders,
            provider.allowedOutputFormatsJson,
        ).joinToString("\u0000")
        return xtreamSources.compute(providerId, LibraryXtreamSourceProvider(signature, this, provider, providerId, false))!!.provider
    }

    /** Writes [series] over its row (by id), or adds it when there is no such row. */
    suspend fun upsertSeries(series: SeriesEntity) {
        val values = ContentValues().apply {
            put("series_id", series.seriesId)
            put("provider_series_id", series.providerSeriesId)
            put("name", series.name)
            put("poster_url", series.posterUrl)
            put("backdrop_url", series.backdropUrl)
            put("category_id", series.categoryId)
            put("category_name", series.categoryName)
            put("plot", series.plot)
            put("cast", series.cast)
            put("director", series.director)
            put("genre", series.genre)
            put("release_date", series.releaseDate)
            put("rating", series.rating)
            put("tmdb_id", series.tmdbId)
            put("youtube_trailer", series.youtubeTrailer)
            put("episode_run_time", series.episodeRunTime)
            put("last_modified", series.lastModified)
            put("provider_id", series.providerId)
            put("is_adult", series.isAdult)
            put("is_user_protected", series.isUserProtected)
            put("sync_fingerprint", series.syncFingerprint)
            put("cache_state", series.cacheState)
            put("detail_hydrated_at", series.detailHydratedAt)
            put("remote_stale_at", series.remoteStaleAt)
        }
        withContext(Dispatchers.IO) {
            // In a Room transaction, so the series lists that observe the table read it again.
            database.runInTransaction {
                val db = database.openHelper.writableDatabase
                if (series.id == 0L || db.update("series", android.database.sqlite.SQLiteDatabase.CONFLICT_ABORT, values, "id = ?", arrayOf<Any?>(series.id)) == 0) {
                    if (series.id != 0L) values.put("id", series.id)
                    db.insert("series", android.database.sqlite.SQLiteDatabase.CONFLICT_ABORT, values)
                }
            }
        }
    }

    // Puts [episodes] in place of the stored episodes of the series row [seriesRowId] in one
    // transaction; an episode the provider still lists keeps its row (the id its watch history names) and watch progress.
    private suspend fun replaceEpisodes(seriesRowId: Long, episodes: List<EpisodeEntity>) {
        val progress = episodeDao.getEpisodes(seriesRowId).associateByTo(HashMap()) { it.episodeId }
        val rows = episodes.map { episode ->
            val previous = progress.remove(episode.episodeId)
            episode.copy(
                id = previous?.id ?: 0L, seriesId = seriesRowId,
                watchProgress = previous?.watchProgress ?: 0L, lastWatchedAt = previous?.lastWatchedAt ?: 0L,
            )
        }
        // The first commit's transaction body (sync2.syncStep 5, LiveDatabaseHolder.store): the series' rows deleted, these written.
        database.withTransaction { syncStep(5, episodeDao, seriesRowId, ArrayList(rows)) }
    }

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
        /** The rows of one keyset page of series ([pageSeries]). */
        private const val SERIES_PAGE = 40

        /** The text a series is ordered by in title order. */
        @JvmStatic
        fun sortTitle(repository: LibraryRepository, series: Series): String = series.name.lowercase(java.util.Locale.ROOT)

        /** [text] as a LIKE pattern that matches it anywhere (the first commit's [LibraryBrowseRepository.toLikePattern]). */
        @JvmStatic
        fun toLikePattern(text: String): String = LibraryBrowseRepository.toLikePattern(text)

        /** The time a series is ordered by in added order; none counts as 0. */
        @JvmStatic
        fun sortAddedTimestamp(series: Series): Long = series.lastModified.takeIf { it > 0L } ?: 0L

        /** BrowseQueries: series with a last-modified time, newest first. */
        private const val RECENTLY_UPDATED_QUERY = 18

        /** BrowseQueries: series by rating. */
        private const val TOP_RATED_QUERY = 15

        /** EntityListByIdsQuery: rows read as series. */
        private const val SERIES_ROWS = 2
    }
}

/** A series category's page as LibraryBrowseLoad emits it, with the watch history's last change ([watchedHistory]). */
data class LibraryBrowse(val items: List<Series>, val watchedHistory: Set<String>)
