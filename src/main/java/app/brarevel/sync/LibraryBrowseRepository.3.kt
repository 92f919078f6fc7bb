package app.brarevel.sync

import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.remote.stalker.StalkerCategoryClient
import app.brarevel.data.remote.stalker.StalkerLinkStrategy
import app.brarevel.data.remote.stalker.StalkerPortalApi
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PagedResult
import app.brarevel.domain.model.ProviderType
import I4.BrowseContext
import I4.BrowseMerger
import browse.FavoriteDao
import dao.MovieDao
import dao.PortalSyncManager
import browse.ProviderRepository
import hydration.SyncPreferencesRepository
import mapper.toMovieFromBrowse
import app.brarevel.settings.ParentalControlRepository
import repository.MovieRepository
import app.download.PlayerUiUtils

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class LibraryBrowseRepository @Inject constructor(
    private val movieDao: MovieDao,
    private val providerRepository: ProviderRepository,
    private val xtreamClient: XtreamClient,
    private val stalkerClient: StalkerPortalApi,
    private val filterPreferences: SyncPreferencesRepository,
    private val credentialCrypto: CredentialCrypto,
    private val parentalControlRepository: ParentalControlRepository,
    private val favoritesDao: FavoriteDao,
    private val hydrationSource: PortalSyncManager,
) : MovieRepository {
    private val inFlightRequests = ConcurrentHashMap<String, Deferred<Int>>()
    private val activeKeys = ConcurrentHashMap.newKeySet<String>()
    private val refreshTrigger = MutableStateFlow(0)

    private fun createStalkerSession(providerId: Long, entity: ProviderEntity) =
        StalkerCategoryClient(
            providerId = providerId,
            api = stalkerClient,
            baseUrl = entity.serverUrl,
            macAddress = entity.stalkerMacAddress,
            authMode = entity.stalkerAuthMode,
            username = entity.username,
            password = credentialCrypto.decryptIfNeeded(entity.password),
            userAgent = entity.httpUserAgent,
            headers = entity.httpHeaders,
            fingerprint = entity.stalkerPortalFingerprint,
            preset = entity.stalkerMagPreset,
            lastBootstrapRecipe = entity.stalkerLastBootstrapRecipe,
            endpointPreference = entity.stalkerEndpointPreference,
            cookieMode = entity.stalkerCookieMode,
            playbackBackendHint = entity.stalkerPlaybackBackendHint,
            portalProfile = entity.stalkerPortalProfile,
            lastPlaybackStrategy = entity.stalkerLastPlaybackMode?.let { runCatching { StalkerLinkStrategy.valueOf(it) }.getOrNull() },
            deviceProfile = entity.stalkerDeviceProfile,
            deviceTimezone = entity.stalkerDeviceTimezone,
            deviceLocale = entity.stalkerDeviceLocale,
            serialNumber = entity.stalkerSerialNumber,
            deviceId = entity.stalkerDeviceId,
            deviceId2 = entity.stalkerDeviceId2,
            signature = entity.stalkerSignature,
            advancedOptionsJson = entity.stalkerAdvancedOptionsJson,
        )

    private suspend fun hydrateMovieCategory(
        providerId: Long,
        categoryId: Long,
        forceRefresh: Boolean,
        foregroundRequested: Boolean,
        targetVisibleCount: Int,
        refreshHydration: Boolean,
    ) {
        // Key has the form "providerId:categoryId", e.g. "7:120", and is what activeKeys records.
        val key = "$providerId:$categoryId"
        val provider = providerRepository.getProvider(providerId) ?: return
        // Only Xtream Codes and Stalker portal providers support on-demand hydration; every other
        // type is left as is.
        if (provider.type != ProviderType.XTREAM_CODES && provider.type != ProviderType.STALKER_PORTAL) return
        val visibleCount = movieDao.observeCategoryMovieCount(providerId, categoryId).first()
        val hydration = hydrationSource.getHydration(providerId, categoryId)
        // Xtream categories are never hydrated here. A category with visible rows is marked
        // active; an empty one only records a hydration request and leaves the fetch to others.
        if (provider.type == ProviderType.XTREAM_CODES) {
            if (visibleCount > 0) {
                activeKeys.add(key)
            } else {
                filterPreferences.requestXtreamHydration(providerId, categoryId, ContentType.MOVIE)
            }
            return
        }
        if (provider.type != ProviderType.STALKER_PORTAL) return
        // An empty Stalker category records a request whether or not a fetch follows below.
        if (visibleCount <= 0) filterPreferences.requestStalkerHydration(providerId, categoryId, ContentType.MOVIE)
        // The fetch is skipped when needsHydration says the current row count and hydration state
        // already suffice.
        if (!needsHydration(providerId, hydration, visibleCount)) return
        hydrate(
            providerId = providerId,
            categoryId = categoryId,
            provider = provider,
            targetVisibleCount = targetVisibleCount,
            requiredVisibleCount = visibleCount,
            hydration = hydration,
            refresh = refreshHydration,
        )
    }

    override suspend fun browseLibrary(
        query: LibraryBrowseQuery,
        normalizedQuery: String,
        appContext: BrowseContext,
    ): PagedResult<Movie> {
        val keywords = PlayerUiUtils.extractKeywords(normalizedQuery)
        // A query that yields no usable keywords returns an empty page at the requested offset
        // instead of running a search.
        if (keywords == null) return PagedResult(emptyList(), 0, query.offset, query.limit)

        val adultMode = parentalControlRepository.parentalLevel.first()
        // Level 3 or higher passes 0 to hide adult titles; any lower level passes 1 and includes
        // them.
        val showAdult = if (adultMode >= 3) 0 else 1
        // One row beyond the page size is fetched only to learn whether another page exists; the
        // extra row is dropped before mapping.
        val fetchLimit = query.limit + 1

        // Without a category, or when the category search yields nothing, search the whole provider.
        val rawItems = query.categoryId?.let { categoryId ->
            movieDao.searchMoviesInCategory(
                providerId = query.providerId,
                categoryId = categoryId,
                ftsQuery = keywords,
                showAdult = showAdult,
                normalizedQuery = normalizedQuery,
                endsWith = toEndsWithLikePattern(normalizedQuery),
                limit = fetchLimit,
                offset = query.offset,
            )
        } ?: movieDao.searchMovies(
            providerId = query.providerId,
            ftsQuery = keywords,
            showAdult = showAdult,
            normalizedQuery = normalizedQuery,
            endsWith = toEndsWithLikePattern(normalizedQuery),
            limit = fetchLimit,
            offset = query.offset,
        )
        // True only when the database returned the extra probe row.
        val hasMore = rawItems.size > query.limit

        // Ids of zero or less are dropped so they can never be matched against a movie.
        val favoriteIds = favoritesDao.observeFavorites("MOVIE", query.providerId).first()
            .asSequence()
            .filter { it.id > 0 }
            .map { it.id }
            .toSet()
        val base = rawItems.take(query.limit).map { it.toMovieFromBrowse() }
        val movies = base
            .map { if (it.id in favoriteIds) it.copy(isFavorite = true) else it }
        // Ranking applies only to the current page, after favourite flags are set.
        val ranked = BrowseMerger.rank(movies, appContext)
        // Counts items before this page plus those on it; when more exist, one extra is added so
        // the total always exceeds what is loaded. Example: offset 40, 20 ranked, more present
        // gives 61.
        val totalCount = ranked.size + query.offset + if (hasMore) 1 else 0
        return PagedResult(ranked, totalCount, query.offset, query.limit, hasMore)
    }

    private suspend fun queryLibraryPage(query: LibraryBrowseQuery, favoriteIds: Set<Long>): List<Movie> {
        val adultMode = parentalControlRepository.parentalLevel.first()
        // Rows are collected from the start of the list up to the end of the requested page, and
        // the leading offset rows are cut away at the end.
        val targetCount = query.offset + query.limit
        // The buffer starts at the page size when offset plus limit is smaller than limit.
        val collected = ArrayList<Movie>(if (targetCount < query.limit) query.limit else targetCount)
        // Branch order matters: ALL with LIBRARY or TITLE sort is checked first, then rating, then
        // update time. A query matching no branch returns an empty list.
        when {
            query.filterBy.type == LibraryFilterType.ALL && query.sortBy == LibrarySortBy.LIBRARY ->
                collectPage(query, adultMode, collected, favoriteIds, { it.toMovieFromBrowse() }, { showAdult, limit, offset ->
                    movieDao.getLibraryPage(query.providerId, showAdult, limit, offset)
                })
            query.filterBy.type == LibraryFilterType.ALL && query.sortBy == LibrarySortBy.TITLE ->
                collectPage(query, adultMode, collected, favoriteIds, { it.toMovieFromBrowse() }, { showAdult, limit, offset ->
                    movieDao.getTitlePage(query.providerId, showAdult, limit, offset)
                })
            query.sortBy == LibrarySortBy.RATING || query.filterBy.type == LibraryFilterType.TOP_RATED ->
                collectPage(query, adultMode, collected, favoriteIds, { it.toMovieFromBrowse() }, { showAdult, limit, offset ->
                    movieDao.getTopRatedPage(query.providerId, showAdult, limit, offset)
                })
            query.sortBy == LibrarySortBy.UPDATED || query.filterBy.type == LibraryFilterType.RECENTLY_UPDATED ->
                collectPage(query, adultMode, collected, favoriteIds, { it.toMovieFromBrowse() }, { showAdult, limit, offset ->
                    movieDao.getRecentlyUpdatedPage(query.providerId, showAdult, limit, offset)
                })
        }
        return collected.drop(query.offset).take(query.limit)
    }

    /**
     * Emits again whenever the cached rows change, the parental level changes or refreshTrigger is
     * bumped, even though the level's value is not used.
     */
    private fun observeMoviesCache(showAdult: Int, providerId: Long): Flow<List<Movie>> {
        val cachedEntities = combine(
            movieDao.observeMoviesCache(showAdult, providerId),
            parentalControlRepository.parentalLevel,
        ) { cached, _ -> cached }
        val cachedMovies = cachedEntities.map { cached -> cached.map { it.toMovieFromBrowse() } }
        return combine(cachedMovies, refreshTrigger) { movies, _ ->
            if (showAdult == 0) movies.filterNot { it.isAdult } else movies
        }
    }
}
