package app.brarevel.sync

import I4.BrowseContext
import I4.BrowseMerger
import androidx.room.coroutines.createFlow
import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.tasks.MovieSearchFallback
import app.brarevel.util.ContentKeys
import app.brarevel.data.local.entity.MovieCategoryHydrationEntity
import app.brarevel.data.local.entity.MovieEntity
import app.brarevel.data.local.entity.PlaybackHistoryLiteEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.remote.stalker.StalkerCategoryClient
import app.brarevel.data.remote.stalker.StalkerLinkStrategy
import app.brarevel.data.remote.stalker.StalkerPortalApi
import app.brarevel.data.remote.stalker.StalkerProviderGuard
import app.brarevel.data.remote.xtream.XtreamApiService
import app.brarevel.data.remote.xtream.XtreamApi
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.ContentType
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.MovieDetailPresentationHint
import app.brarevel.domain.model.PagedResult
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.StreamInfo
import app.brarevel.domain.model.StreamType
import app.brarevel.domain.model.VodDuplicateConfidence
import app.brarevel.domain.model.VodDuplicateHandlingMode
import app.brarevel.domain.model.VodMovieVariant
import app.brarevel.domain.model.VodVariantPreferenceMode
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync2.SyncManager
import app.brarevel.sync2.MathUtils
import browse.BrowseQueries
import browse.CatalogStore
import browse.CategoryDao
import browse.FavoriteDao
import browse.MovieEntityDao
import browse.MovieIdAssigner
import browse.PlaybackHistoryDao
import browse.PortalClient
import browse.PrefetchEffect
import browse.ProviderDao
import browse.ScheduleDao
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mapper.toMovie
import mapper.toMovieEntity
import repository.MovieRepository
import search.FtsQueryBuilder
import tokens.EntityMappers
import app.brarevel.settings.dataStore
import u4.UserSettings

// Movie library repository: builds paged library results from the search text, filter and sort,
// then de-duplicates the movies; loads movie details, variants and streams, and hydrates the
// categories of Stalker portals page by page.
@Singleton
class LibraryBrowseRepository @Inject constructor(
    val movieDao: MovieIdAssigner,
    private val categoryDao: CategoryDao,
    private val providerDao: ProviderDao,
    private val stalkerPortalApi: StalkerPortalApi,
    val xtreamHttp: XtreamApiService,
    val credentialCrypto: CredentialCrypto,
    private val parentalControlRepository: ParentalControlRepository,
    private val favoriteDao: FavoriteDao,
    private val playbackHistoryDao: PlaybackHistoryDao,
    playbackHistoryRepository: PlaybackHistoryRepository,
    private val xtreamClient: XtreamClient,
    private val movieCategoryHydrationDao: PortalClient,
    syncMetadataRepository: SyncMetadataRepository,
    private val channelRepository: CatalogStore,
    private val filterPreferences: ScheduleDao,
    private val syncManager: SyncManager,
    private val userSettings: UserSettings,
) : MovieRepository {

    companion object {
        private const val FULL_CRAWL_PAGE_THRESHOLD: Int = 24
        private const val FULL_CRAWL_WINDOW_PAGES: Int = 2

        /**
         * Matches a four-digit year from 1900 to 2099 anywhere in a title. The first match wins,
         * so "2001 ... 2010" yields 2001.
         */
        @JvmField
        val yearPattern = Regex("(19|20)\\d{2}")

        /**
         * Returns the number of shared elements as a Float, and 0 when either set is empty.
         */
        private fun Set<*>.countCommon(other: Set<*>): Float {
            if (isEmpty() || other.isEmpty()) return 0f
            return intersect(other).size.toFloat()
        }

        /**
         * Wraps the escaped text in % so it matches anywhere, and the underscore or percent
         * characters in the input match only themselves.
         */
        private fun String.toContainsLikePattern(): String =
            "%${escape()}%"

        /** [text] as a LIKE pattern that matches it anywhere (see [toContainsLikePattern]). */
        @JvmStatic
        fun toLikePattern(text: String): String = text.toContainsLikePattern()

        /** The same, under the name the first commit's LibraryQueryTask 0 calls it by. */
        @JvmStatic
        @JvmName("containsLikePattern")
        fun toContainsLikePattern(text: String): String = text.toContainsLikePattern()

        /**
         * Matches values that start with the escaped text, for example "ab_c" becomes "ab\_c%".
         */
        private fun String.toEndsWithLikePattern(): String =
            "${escape()}%"

        // Escapes the SQL LIKE wildcards and the escape character itself with a backslash.
        private fun String.escape(): String =
            replace("\\", "\\\\")
                .replace("%", "\\%")
                .replace("_", "\\_")

        /**
         * Picks the first usable of three sources: the first eight digits of releaseDate (for
         * example "2021-05-14" gives 20210514), else year parsed as a number (for example 2021),
         * else a positive addedAt, else 0. The three sources produce values on different scales.
         */
        /**
         * Non-positive timestamps become 0. RECENTLY_UPDATED then excludes those movies, and the
         * UPDATED sort places them last.
         */
        @JvmStatic
        fun addedTimestamp(movie: Movie): Long =
            movie.addedAt.takeIf { it > 0L } ?: 0L

        @JvmStatic
        fun extractReleaseTimestamp(movie: Movie): Long =
            with(movie) {
                val releaseDateMillis = releaseDate
                    ?.filter { it.isDigit() }
                    ?.take(8)
                    ?.toLongOrNull()
                if (releaseDateMillis != null) {
                    releaseDateMillis
                } else {
                    val yearValue = year?.toLongOrNull()
                    if (yearValue != null) {
                        yearValue
                    } else {
                        val addedAt2 = addedAt.takeIf { it > 0L }
                        if (addedAt2 != null) {
                            addedAt2
                        } else {
                            0L
                        }
                    }
                }
            }
    }

    /**
     * Concurrent maps because requests may be started and completed from different coroutines.
     */
    // One Xtream client per provider, rebuilt when the provider settings change.
    private val xtreamSources = ConcurrentHashMap<Long, XtreamSource>()
    private val inFlightRequests = ConcurrentHashMap<String, Deferred<Int>>()
    private val activeKeys = ConcurrentHashMap.newKeySet<String>()
    private val activeRequestKeys: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    private val refreshTrigger = MutableStateFlow(0)
    /** The movie library's content rows (the favourites, by type) and its cache, whose updates tick on each refresh. */
    val contentDao: FavoriteDao get() = favoriteDao
    val cacheStore = BrowseCache(refreshTrigger)
    private val hiddenMovieIds: StateFlow<Set<Long>> = MutableStateFlow(emptySet())
    private val hydrationMutexes = ConcurrentHashMap<String, Mutex>()

    init {
        ConcurrentHashMap.newKeySet<String>()
        CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))
    }

    /**
     * Emits nothing until all four settings flows have produced a value, then rebuilds the
     * context whenever any of them changes: duplicate handling, variant preference, the chosen
     * variants and the playback observations of the variants, through the first commit's [VodModeLambda].
     */
    @Suppress("UNCHECKED_CAST")
    private val browseContextFlow: Flow<BrowseContext> = combine(
        parentalControlRepository.setting<VodDuplicateHandlingMode>(28),
        parentalControlRepository.setting<VodVariantPreferenceMode>(29),
        parentalControlRepository.preferredVodVariants,
        parentalControlRepository.vodVariantObservations,
        VodModeLambda(5, 0, null) as suspend (VodDuplicateHandlingMode, VodVariantPreferenceMode, Map<String, String>, Map<Long, Any>) -> BrowseContext,
    )

    override suspend fun loadPage(query: LibraryBrowseQuery): PagedResult<Movie> {
        val trimmedSearch = query.searchQuery.trim()
        // A search needs at least two characters after trimming, so "a" or " a " is treated as
        // plain browsing rather than a search.
        val isSearch = trimmedSearch.length >= 2
        val browseContext = browseContextFlow.first()

        // A search over the whole library in library or title order has its own paged path.
        if (isSearch &&
            query.filterBy == LibraryFilterType.ALL &&
            query.sortBy in setOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE)
        ) {
            return browseLibrary(query, trimmedSearch, browseContext)
        }

        if (isSearch) {
            val movies = buildBrowseFlow(query).first()
            // Only the ids of hidden movie categories are kept and passed to filterAndSort.
            val hiddenIds = parentalControlRepository.hiddenCategoryStore(query.providerId, ContentType.MOVIE).first()
            val hiddenCategoryIds = categoryDao.getByProviderAndType(query.providerId, "MOVIE").map(EntityMappers::toCategory)
                .asSequence()
                .filter { it.id in hiddenIds }
                .map { it.id }
                .toSet()
            val history = playbackHistoryDao.observeHistoryLite(query.providerId).first()
            // Entries with no known duration are skipped before the watched check.
            val watchedIds = history.asSequence()
                .filter { it.totalDurationMs > 0 }
                .filter { isWatched(it) }
                .map { it.contentId }
                .toSet()
            // For each content id the watch count is kept; if history holds the same id twice, the
            // later entry overwrites the earlier one.
            val watchCounts = history.asSequence()
                .filter { it.watchCount > 0 }
                .associateByTo(LinkedHashMap<Long, Int>(), { it.contentId }, { it.watchCount })
            // Duplicate handling runs after filtering and sorting, so the total and the page both
            // reflect the collapsed list.
            val filtered = applyDuplicateHandling(
                filterAndSort(movies, query, hiddenCategoryIds, watchedIds, watchCounts, history),
                browseContext
            )
            // With offset 40 and limit 20 on 45 filtered movies, the page holds 5 items and the
            // total is 45.
            val page = filtered.drop(query.offset).take(query.limit)
            // A search result is never marked progressive, even for a Stalker category.
            return PagedResult(page, filtered.size, query.offset, query.limit, false)
        }

        val trimmed = query.searchQuery.trim()
        val countFlow: Flow<Int> = if (trimmed.length >= 2) {
            flow { buildBrowseFlow(query).collect(MappingCollector(this, 8)) }  // the count, through MappingCollector (its size cases)
        } else if (trimmed.isBlank() && query.filterBy == LibraryFilterType.FAVORITES &&
            query.sortBy in setOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE)) {
            // With a blank search, the favorites filter and library or title order, the count
            // comes from SQL, scoped to the category when one is set.
            if (query.categoryId != null) movieDao.countFavoriteMoviesInCategory(
                providerId = query.providerId,
                categoryId = query.categoryId
            ) else movieDao.countFavoriteMovies(
                providerId = query.providerId
            )
        } else if (trimmed.isBlank() && query.filterBy == LibraryFilterType.IN_PROGRESS &&
            query.sortBy in setOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE)) {
            if (query.categoryId != null) movieDao.countInProgressMoviesInCategory(
                providerId = query.providerId,
                categoryId = query.categoryId
            ) else movieDao.countInProgressMovies(
                providerId = query.providerId
            )
        } else if (trimmed.isBlank() && query.filterBy == LibraryFilterType.UNWATCHED &&
            query.sortBy in setOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE)) {
            if (query.categoryId != null) movieDao.countUnwatchedMoviesInCategory(
                providerId = query.providerId,
                categoryId = query.categoryId
            ) else movieDao.countUnwatchedMovies(
                providerId = query.providerId
            )
        } else if (trimmed.isBlank() && query.filterBy == LibraryFilterType.ALL &&
            query.sortBy == LibrarySortBy.WATCH_COUNT) {
            // Sorting by watch count does not change how many movies there are, so the plain movie
            // count is used.
            if (query.categoryId != null) movieDao.countMoviesInCategory(
                providerId = query.providerId,
                categoryId = query.categoryId
            ) else movieDao.countMovies(query.providerId)
        } else if (trimmed.isBlank() && query.filterBy == LibraryFilterType.TOP_RATED) {
            if (query.categoryId != null) movieDao.countTopRatedMoviesInCategory(
                providerId = query.providerId,
                categoryId = query.categoryId
            ) else movieDao.countTopRatedMovies(
                providerId = query.providerId
            )
        } else if (trimmed.isBlank() && query.filterBy == LibraryFilterType.RECENTLY_UPDATED) {
            if (query.categoryId != null) movieDao.countRecentlyUpdatedMoviesInCategory(
                providerId = query.providerId,
                categoryId = query.categoryId
            ) else movieDao.countRecentlyUpdatedMovies(
                providerId = query.providerId
            )
        } else if (
            query.filterBy in setOf(LibraryFilterType.ALL, LibraryFilterType.TOP_RATED, LibraryFilterType.RECENTLY_UPDATED) &&
            query.sortBy in setOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE, LibrarySortBy.RELEASE, LibrarySortBy.UPDATED, LibrarySortBy.RATING)
        ) {
            // These scopes are counted in SQL without loading the movies.
            if (query.categoryId != null) movieDao.countMoviesInCategory(
                providerId = query.providerId,
                categoryId = query.categoryId
            ) else movieDao.countMovies(query.providerId)
        } else {
            // All remaining combinations are counted by loading the filtered movie list.
            flow { buildBrowseFlow(query).collect(MappingCollector(this, 9)) }  // the count, through MappingCollector (its size cases)
        }
        // This is a var because it is recomputed below when duplicates are collapsed.
        var totalCount = countFlow.first()

        val hiddenIds = parentalControlRepository.hiddenCategoryStore(query.providerId, ContentType.MOVIE).first()
        val hiddenCategoryIds = categoryDao.getByProviderAndType(query.providerId, "MOVIE").map(EntityMappers::toCategory)
            .asSequence()
            .filter { it.id in hiddenIds }
            .map { it.id }
            .toSet()
        // The direct library page query is used only when every movie of the whole library is
        // shown (no category, none hidden), the search is blank, the filter is ALL and the sort
        // is one of these four. RELEASE and WATCH_COUNT sorts, other filters and any duplicate
        // mode besides SHOW_ALL go through the in-memory path below.
        val usesLibraryPage = browseContext.duplicateHandlingMode == VodDuplicateHandlingMode.SHOW_ALL &&
            query.categoryId == null && hiddenCategoryIds.isEmpty() &&
            query.searchQuery.isBlank() &&
            query.filterBy == LibraryFilterType.ALL &&
            query.sortBy in setOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE, LibrarySortBy.UPDATED, LibrarySortBy.RATING)

        // When the library page query does not apply, the whole list is loaded, filtered, sorted
        // and de-duplicated in memory, then sliced to the requested page.
        val pageItems = if (usesLibraryPage) {
            queryLibraryPage(query, favoriteDao.observeFavorites("MOVIE", query.providerId).first().map { it.contentId }.toSet())
        } else {
            val movies = buildBrowseFlow(query).first()
            val history = playbackHistoryDao.observeHistoryLite(query.providerId).first()
            val watchedIds = history.asSequence()
                .filter { it.totalDurationMs > 0 }
                .filter { isWatched(it) }
                .map { it.contentId }
                .toSet()
            val watchCounts = history.asSequence()
                .filter { it.watchCount > 0 }
                .associateByTo(LinkedHashMap<Long, Int>(), { it.contentId }, { it.watchCount })
            val filtered = applyDuplicateHandling(
                filterAndSort(movies, query, hiddenCategoryIds, watchedIds, watchCounts, history),
                browseContext
            )
            filtered.drop(query.offset).take(query.limit)
        }

        // When duplicates are collapsed the SQL count is too high, so the total is taken after de-duplication.
        if (browseContext.duplicateHandlingMode != VodDuplicateHandlingMode.SHOW_ALL) {
            // This loads and filters the full movie list again, even when the page itself came
            // from the library page query.
            val movies = buildBrowseFlow(query).first()
            val history = playbackHistoryDao.observeHistoryLite(query.providerId).first()
            val watchedIds = history.asSequence()
                .filter { it.totalDurationMs > 0 }
                .filter { isWatched(it) }
                .map { it.contentId }
                .toSet()
            val watchCounts = history.asSequence()
                .filter { it.watchCount > 0 }
                .associateByTo(LinkedHashMap<Long, Int>(), { it.contentId }, { it.watchCount })
            totalCount = applyDuplicateHandling(
                filterAndSort(movies, query, hiddenCategoryIds, watchedIds, watchCounts, history),
                browseContext
            ).size
        }

        // A Stalker category whose hydration has not completed may still have more pages.
        val categoryId = query.categoryId
        // Without a category id the result is never progressive, whatever the provider type.
        val isLiveProgressive = if (categoryId == null) {
            false
        } else {
            val provider = providerDao.getProviderById(query.providerId)
            if (provider?.type != ProviderType.STALKER_PORTAL) {
                false
            } else {
                // A category with no stored hydration record is treated the same as a fully
                // hydrated one, so it is not marked progressive.
                (movieCategoryHydrationDao.getHydration(query.providerId, categoryId) as MovieCategoryHydrationEntity?)?.let { !it.isComplete } ?: false
            }
        }

        // totalCount is the de-duplicated size whenever duplicates are collapsed, and the SQL or
        // list count otherwise.
        return PagedResult(pageItems, totalCount, query.offset, query.limit, isLiveProgressive)
    }

    internal fun createStalkerSession(providerId: Long, entity: ProviderEntity) =
        StalkerCategoryClient(
            providerId = providerId,
            api = stalkerPortalApi,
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

    /** The database behind the movie DAO, on which LibraryMovieLoader and LibraryBrowseContinuation run their category queries. */
    val database: MovieEntityDao get() = movieDao as MovieEntityDao

    /** Its movie DAO and hydration store, by the names the first commit's MovieCategoryHydrator reads them. */
    val assigner: MovieIdAssigner get() = movieDao
    val portalClient: PortalClient get() = movieCategoryHydrationDao

    /** The parental settings a movie category's list is filtered by (LibraryMovieLoader's [settings], LibraryBrowseContinuation's [preferences]). */
    val settings: ParentalControlRepository get() = parentalControlRepository
    val preferences: ParentalControlRepository get() = parentalControlRepository

    /** A movie category read from the provider for its first [limit] rows before its list is read (LibraryMovieLoader). */
    suspend fun syncMovieCategory(providerId: Long, categoryId: Long, foregroundRequested: Boolean, limit: Int) =
        hydrateMovieCategory(providerId, categoryId, false, foregroundRequested, limit, false)

    /** The same, as LibraryBrowseContinuation names it. */
    suspend fun refreshMovies(providerId: Long, categoryId: Long, foregroundRequested: Boolean, limit: Int) =
        syncMovieCategory(providerId, categoryId, foregroundRequested, limit)

    /** The same, as LibraryBrowseSyncJob names it. */
    suspend fun loadPage(providerId: Long, categoryId: Long, foregroundRequested: Boolean, limit: Int) =
        syncMovieCategory(providerId, categoryId, foregroundRequested, limit)

    /** The same, as LibraryBrowseRefresh names it. */
    suspend fun syncLibrary(providerId: Long, categoryId: Long, foregroundRequested: Boolean, limit: Int) =
        syncMovieCategory(providerId, categoryId, foregroundRequested, limit)

    /** The parental settings a category's films are filtered by in memory (LibraryBrowseRefresh's browse preferences). */
    val preferencesRepository: ParentalControlRepository get() = parentalControlRepository

    /** The same, as LibraryBrowseSync names it. */
    suspend fun syncProvider(providerId: Long, categoryId: Long, phaseBMetadata: Boolean, limit: Int) =
        syncMovieCategory(providerId, categoryId, phaseBMetadata, limit)

    /** The providers a category list reads its provider from (LoadCategoriesCoroutine). */
    val providerRepository: ProviderDao get() = providerDao

    /** A category's movies loaded again from the provider, every page (LoadCategoriesCoroutine). */
    suspend fun refreshCategory(providerId: Long, category: CategoryEntity) =
        hydrateMovieCategory(providerId, category.categoryId, true, false, Int.MAX_VALUE, true)

    /** The providers' sync states, on which LoadCategoriesCoroutine sends its rows again. */
    val syncState get() = syncManager.providerSyncStates

    /** The playback history's changes, on which MovieRangeQuery lists a category's movies again. */
    val playbackState: Flow<Set<String>> get() = database.db.invalidationTracker.createFlow("playback_history")

    /** The parental settings a category's favourite films are filtered by (LibraryBrowseSync). */
    val userPreferences: ParentalControlRepository get() = parentalControlRepository

    /** A movie category read from the provider for its first [limit] rows before its list is read (LibraryMoviesSync, LibraryMoviesRefresh). */
    suspend fun ensureSynced(providerId: Long, categoryId: Long, allowCachedFallback: Boolean, limit: Int) =
        syncMovieCategory(providerId, categoryId, allowCachedFallback, limit)

    /** The same, as loadMoviesSuspend names it. */
    suspend fun hydrateMovieCategory(providerId: Long, categoryId: Long, foregroundRequested: Boolean, limit: Int) =
        syncMovieCategory(providerId, categoryId, foregroundRequested, limit)

    /** The data saver setting a category's movies are shown by (LibraryMoviesSync, LibraryMoviesRefresh). */
    val dataSaverGate: DataSaverGate get() = DataSaverGate(parentalControlRepository.context)

    suspend fun hydrateMovieCategory(
        providerId: Long,
        categoryId: Long,
        forceRefresh: Boolean,
        foregroundRequested: Boolean,
        targetVisibleCount: Int,
        refreshHydration: Boolean,
    ) {
        // Key has the form "providerId:categoryId", e.g. "7:120", and is what activeKeys records.
        val key = "$providerId:$categoryId"
        val provider = providerDao.getProviderById(providerId) ?: return
        // Only Xtream Codes and Stalker portal providers support on-demand hydration; every other
        // type is left as is.
        if (provider.type != ProviderType.XTREAM_CODES && provider.type != ProviderType.STALKER_PORTAL) return
        val visibleCount = movieDao.observeCategoryMovieCount(providerId, categoryId).first()
        val hydration = (movieCategoryHydrationDao.getHydration(providerId, categoryId) as MovieCategoryHydrationEntity?)
        // Xtream categories are never hydrated here. A category with visible rows is marked
        // active; an empty one only records a hydration request and leaves the fetch to others.
        if (provider.type == ProviderType.XTREAM_CODES) {
            if (visibleCount > 0) {
                activeKeys.add(key)
            } else {
                filterPreferences.requestPriorityCategory(providerId, ContentType.MOVIE.name, categoryId, System.currentTimeMillis())
            }
            return
        }
        if (provider.type != ProviderType.STALKER_PORTAL) return
        // An empty Stalker category records a request whether or not a fetch follows below.
        if (visibleCount <= 0) filterPreferences.requestPriorityCategory(providerId, ContentType.MOVIE.name, categoryId, System.currentTimeMillis())
        // The fetch is skipped when needsHydration says the current row count and hydration state
        // already suffice.
        if (!forceRefresh && !refreshHydration && visibleCount >= targetVisibleCount &&
            !needsHydration(providerId, hydration, 0)
        ) return
        hydrate(
            providerId = providerId,
            categoryId = categoryId,
            provider = provider,
            actualPageSize = targetVisibleCount,
            cachedCount = visibleCount,
            movieCategoryHydrationEntity = hydration,
            force = refreshHydration,
        )
    }

    override suspend fun browseLibrary(
        query: LibraryBrowseQuery,
        normalizedQuery: String,
        appContext: BrowseContext,
    ): PagedResult<Movie> {
        val keywords = FtsQueryBuilder.build(normalizedQuery)
        // A query that yields no usable keywords returns an empty page at the requested offset
        // instead of running a search.
        if (keywords == null) return PagedResult(emptyList(), 0, query.offset, query.limit)

        val adultMode = parentalControlRepository.parentalControlLevel.first()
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
                endsWith = normalizedQuery.toEndsWithLikePattern(),
                limit = fetchLimit,
                offset = query.offset,
            )
        } ?: movieDao.searchMovies(
            providerId = query.providerId,
            ftsQuery = keywords,
            showAdult = showAdult,
            normalizedQuery = normalizedQuery,
            endsWith = normalizedQuery.toEndsWithLikePattern(),
            limit = fetchLimit,
            offset = query.offset,
        )
        // True only when the database returned the extra probe row.
        val hasMore = rawItems.size > query.limit

        // Ids of zero or less are dropped so they can never be matched against a movie.
        val favoriteIds = favoriteDao.observeFavorites("MOVIE", query.providerId).first()
            .asSequence()
            .filter { it.contentId > 0 }
            .map { it.contentId }
            .toSet()
        // Adult films are left out at level 3 after the probe row, so a page they thin out still says another follows.
        val base = rawItems.take(query.limit).filter { showAdult != 0 || !it.isAdult }.map { EntityMappers.toMovieFromBrowse(it) }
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

    suspend fun queryLibraryPage(query: LibraryBrowseQuery, favoriteIds: Set<Long>): List<Movie> {
        val adultMode = parentalControlRepository.parentalControlLevel.first()
        // Rows are collected from the start of the list up to the end of the requested page, and
        // the leading offset rows are cut away at the end.
        val targetCount = query.offset + query.limit
        // The buffer starts at the page size when offset plus limit is smaller than limit.
        val collected = ArrayList<Movie>(if (targetCount < query.limit) query.limit else targetCount)
        // Branch order matters: ALL with LIBRARY or TITLE sort is checked first, then rating, then
        // update time. A query matching no branch returns an empty list.
        when {
            query.filterBy == LibraryFilterType.ALL && query.sortBy == LibrarySortBy.LIBRARY ->
                collectPage(query, adultMode, collected, favoriteIds, { EntityMappers.toMovieFromBrowse(it) }, { showAdult, limit, offset ->
                    movieDao.getLibraryPage(query.providerId, showAdult, limit, offset)
                })
            query.filterBy == LibraryFilterType.ALL && query.sortBy == LibrarySortBy.TITLE ->
                collectPage(query, adultMode, collected, favoriteIds, { EntityMappers.toMovieFromBrowse(it) }, keysetPages(query))
            byRating(query) ->
                collectPage(query, adultMode, collected, favoriteIds, { EntityMappers.toMovieFromBrowse(it) }, keysetPages(query))
            query.sortBy == LibrarySortBy.UPDATED || query.filterBy == LibraryFilterType.RECENTLY_UPDATED ->
                collectPage(query, adultMode, collected, favoriteIds, { EntityMappers.toMovieFromBrowse(it) }, { showAdult, limit, offset ->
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
            parentalControlRepository.parentalControlLevel,
        ) { cached, _ -> cached }
        val cachedMovies = browseResults(cachedEntities)
        return combine(cachedMovies, refreshTrigger) { movies, _ ->
            if (showAdult == 0) movies.filterNot { it.isAdult } else movies
        }
    }
    override suspend fun loadCachedMovie(movieId: Long): Movie? =
        movieDao.getMovieById(movieId)?.toMovie()

    override suspend fun refreshMovieDetail(providerId: Long, movieId: Long, hint: MovieDetailPresentationHint): Result<Movie> {
        // The movie lookup runs before the provider lookup, so a missing movie is reported even
        // when the provider is also missing.
        val localMovie = movieDao.getMovieById(movieId) ?: return Result.error("Movie not found")
        val provider = providerDao.getProviderById(providerId) ?: return Result.error("Provider not found")

        if (provider.type == ProviderType.XTREAM_CODES) {
            val now = System.currentTimeMillis()
            // Details hydrated within the last 14 days are reused without a remote call.
            val isHydrated = localMovie.cacheState != "SUMMARY_ONLY" &&
                localMovie.detailHydratedAt > 0L &&
                localMovie.remoteStaleAt <= 0L &&
                (now - localMovie.detailHydratedAt) in 0 until 1_209_600_000L
            // A negative elapsed time, such as after the device clock moves back, falls outside
            // the range, so the detail is fetched again rather than reused.
            if (isHydrated) {
                return Result.success(resolveDuplicate(localMovie.toMovie(), hint))
            }
        }

        // The failure is only recorded for Xtream providers, the only type that makes a remote
        // call here.
        suspend fun markDetailFailed() {
            if (provider.type == ProviderType.XTREAM_CODES) {
                channelRepository.markDetailFailed(providerId, "MOVIE", localMovie.streamId.toString(), "DETAIL_FAILED_RETRYABLE")
            }
        }

        // A thrown fetch is treated like a remote error. It is recorded as a retryable failure,
        // and the caller still gets the local copy as a success.
        val fresh = try {
            when (provider.type) {
                // The movie paired with its details read on the provider's client (the first commit's SuccessResultMapper).
                ProviderType.XTREAM_CODES -> coroutineScope {
                    SuccessResultMapper(localMovie.toMovie(), this@LibraryBrowseRepository, providerId, 0, Result.Success(getProviderCache(providerId, provider)))(this)
                }.second as Result<Movie>
                // These provider types never get a remote detail call. The stored movie is
                // returned as is, and nothing is marked failed.
                ProviderType.STALKER_PORTAL, ProviderType.M3U, ProviderType.JELLYFIN -> return Result.success(resolveDuplicate(localMovie.toMovie(), hint))
            }
        } catch (_: Exception) {
            markDetailFailed()
            return Result.success(resolveDuplicate(localMovie.toMovie(), hint))
        }

        return when (fresh) {
            is Result.Success -> {
                val remote = fresh.data
                // Remote values win only when present. Nulls, a blank name, and zero or negative
                // duration or rating keep the local value. For example, a remote rating of 0
                // leaves a stored 7.5 in place.
                val merged = localMovie.copy(
                    name = remote.name.ifBlank { localMovie.name },
                    posterUrl = remote.posterUrl ?: localMovie.posterUrl,
                    backdropUrl = remote.backdropUrl ?: localMovie.backdropUrl,
                    categoryId = remote.categoryId ?: localMovie.categoryId,
                    categoryName = remote.categoryName ?: localMovie.categoryName,
                    plot = remote.plot ?: localMovie.plot,
                    cast = remote.cast ?: localMovie.cast,
                    director = remote.director ?: localMovie.director,
                    genre = remote.genre ?: localMovie.genre,
                    releaseDate = remote.releaseDate ?: localMovie.releaseDate,
                    duration = remote.duration ?: localMovie.duration,
                    durationSeconds = if (remote.durationSeconds > 0) remote.durationSeconds else localMovie.durationSeconds,
                    rating = if (remote.rating > 0f) remote.rating else localMovie.rating,
                    year = remote.year ?: localMovie.year,
                    tmdbId = remote.tmdbId ?: localMovie.tmdbId,
                    youtubeTrailer = remote.youtubeTrailer ?: localMovie.youtubeTrailer,
                    cacheState = "DETAIL_HYDRATED",
                    detailHydratedAt = System.currentTimeMillis(),
                )
                movieDao.update(merged)
                // This runs after the row update, so the recorded hydration time and poster match
                // what was just stored.
                channelRepository.markHydrated(providerId, "MOVIE", localMovie.streamId.toString(), localMovie.id, merged.posterUrl, merged.detailHydratedAt)
                // The movie is read back after the update. If that read returns null, the
                // in-memory merged copy is used instead.
                Result.success(resolveDuplicate(movieDao.getMovieById(localMovie.id)?.toMovie() ?: merged.toMovie(), hint))
            }
            is Result.Error -> {
                // A remote error never reaches the caller as a failure. Only a missing movie or
                // provider, or a Loading state, produces Result.error.
                markDetailFailed()
                Result.success(resolveDuplicate(localMovie.toMovie(), hint))
            }
            is Result.Loading -> Result.error("Unexpected loading state")
        }
    }

    /**
     * Returns an empty list when the movie row is missing rather than failing.
     */
    suspend fun loadMovieVariants(movieId: Long): List<VodMovieVariant> {
        val movie = movieDao.getById(movieId)?.toMovie() ?: return emptyList()
        return resolveDuplicate(movie, null).variants
    }

    override fun observeMoviesByIds(ids: List<Long>): Flow<List<Movie>> {
        return browseResults(movieDao.observeMoviesByIds(ids))
    }

    /** A movie's details read on the provider's Xtream client [api] by its stream id (get_vod_info), as SuccessResultMapper syncs it. */
    suspend fun syncMovie(providerId: Long, streamId: Long, name: String, mode: Int, api: XtreamApi): Result<Movie> = api.fetchVodInfo(streamId)

    suspend fun getProviderCache(providerId: Long, provider: ProviderEntity): XtreamApi {
        val adultEnabled = parentalControlRepository.adultContentEnabled.first()
        // The NUL separator keeps adjacent fields from blurring: "ab"+"c" and "a"+"bc" give
        // different signatures. A change to any field, including the adult-content toggle, forces
        // a new client.
        val signature = listOf(
            provider.serverUrl,
            provider.username,
            provider.password,
            provider.httpUserAgent,
            provider.httpHeaders,
            provider.allowedOutputFormatsJson,
            adultEnabled.toString(),
        ).joinToString("\u0000")

        // compute runs atomically per providerId, so two callers with the same settings share one
        // client (the first commit's XtreamSourceProvider keeps or rebuilds it).
        return xtreamSources.compute(providerId, XtreamSourceProvider(signature, this, provider, providerId, false))!!.provider
    }

    fun observeMovieState(movieId: Long): Flow<MovieStateSnapshot> = flow {
        // The movie's own provider scopes the cached rows and the playback history.
        val providerId = movieDao.getMovieById(movieId)?.providerId ?: 0L
        // combine emits only after all four flows have emitted at least once.
        emitAll(combine(
            observeMoviePage(maxOf(72, 48), movieId),
            observeMoviesCache(1, providerId).map { movies -> movies.filter { it.id == movieId } },
            favoriteDao.observeFavoriteState("MOVIE", movieId),
            playbackHistoryDao.observeHistoryLite(providerId).map { rows ->
                rows.firstOrNull { it.contentType == ContentType.MOVIE && it.contentId == movieId }
            },
        ) { movies, cachedMovies, isFavorite, playback ->
            MovieStateSnapshot(
                movie = movies.firstOrNull() ?: cachedMovies.firstOrNull(),
                isFavorite = isFavorite,
                playback = playback,
            )
        })
    }

    suspend fun resolveStreamInfo(movie: Movie): Result<StreamInfo> {
        return try {
            val resolved = xtreamClient.getStreamInfo(
                directSource = movie.streamUrl,
                providerId = movie.providerId,
                stream_id = movie.streamId,
                type = ContentType.MOVIE,
                container_extension = movie.containerExtension,
            )
            resolved?.let {
                // The resolved extension wins; the movie's own extension is used only when the
                // resolver returns none, and the same value drives streamType.
                val extension = it.containerExtension ?: movie.containerExtension
                Result.success(
                    StreamInfo(
                        url = it.url,
                        title = movie.name,
                        posterUrl = it.posterUrl,
                        refererUrl = it.refererUrl,
                        cookieHeader = it.cookieHeader,
                        userAgent = it.userAgent,
                        headers = it.headers,
                        streamType = StreamType.fromContainerExtension(extension),
                        containerExtension = extension,
                        videoBackEnd = it.videoBackEnd,
                    ),
                )
            } ?: Result.error("No stream URL available for movie: ${movie.name}")
        } catch (error: Exception) {
            // Any exception is turned into an error result, so callers never see a throw from
            // resolution.
            Result.error(error.message ?: "Failed to resolve stream URL for movie: ${movie.name}", error)
        }
    }

    /**
     * Protected rows are dropped unless content is unlocked, then hidden ids are removed;
     * take(limit) caps the list after both filters, so it can hold fewer than limit items.
     */
    fun observeMoviePage(limit: Int, movieId: Long): Flow<List<Movie>> {
        return movieDao
            .observeMoviesByIds(listOf(movieId))
            .combine(parentalControlRepository.protectedContentUnlocked) { entities, unlocked ->
                if (unlocked) entities else entities.filterNot { it.isUserProtected }
            }
            .let(::browseResults)
            .combine(hiddenMovieIds) { movies, hiddenIds ->
                movies.filterNot { it.id in hiddenIds }.take(limit)
            }
    }

    /**
     * isReleased is never set here and stays true for every snapshot built in this class.
     */
    data class MovieStateSnapshot(
        val movie: Movie?,
        val isFavorite: Boolean,
        val playback: PlaybackHistoryLiteEntity?,
        val isReleased: Boolean = true,
    )

    /**
     * Loads the movies of a category page by page until the stored count reaches [actualPageSize],
     * recording progress and failures in the category's hydration state.
     */
    suspend fun hydrate(
        providerId: Long,
        categoryId: Long,
        provider: ProviderEntity,
        actualPageSize: Int,
        cachedCount: Int?,
        movieCategoryHydrationEntity: MovieCategoryHydrationEntity?,
        force: Boolean
    ) {
        // One lock per provider and category pair. Concurrent calls for the same category run one
        // at a time, while different categories can load in parallel.
        val key = "$providerId:$categoryId"
        val mutex = hydrationMutexes.getOrPut(key) { Mutex() }

        mutex.withLock {
            val client = createStalkerSession(providerId, provider)

            if (!force && client.isCategoryComplete(categoryId, ContentType.MOVIE)) {
                return
            }

            // A count the caller already has saves a database read. Without it, the first emitted
            // value of the count flow is used.
            var existingCount = cachedCount ?: movieDao.observeCategoryMovieCount(providerId, categoryId).first()
            var hydrationState = movieCategoryHydrationEntity
                ?: (movieCategoryHydrationDao.getHydration(providerId, categoryId) as MovieCategoryHydrationEntity?)

            // Both early returns happen under the lock, so a caller that waited out another run
            // sees the state that run saved.
            if (hydrationState?.isComplete == true) return
            if (existingCount >= actualPageSize) return

            // A category that came back empty is not retried within 30 seconds.
            val previousState = hydrationState
            if (existingCount == 0 && previousState != null) {
                // The age must fall in 0 to 30 s. A negative age, for example after the clock
                // moved back, does not block a retry.
                val hydrationAge = System.currentTimeMillis() - previousState.lastHydratedAt
                if (previousState.lastStatus == "EMPTY_RETRY" && previousState.lastHydratedAt > 0L && hydrationAge in 0L until 30_000L) {
                    return
                }
            }

            val isSmallCategory = actualPageSize <= FULL_CRAWL_PAGE_THRESHOLD
            // After a failure, anomaly or cooldown, the run resumes at the page that was last
            // attempted. Otherwise it starts after the last good page. For example,
            // lastSuccessfulPage 3 gives page 4, and no state gives page 1.
            var nextLoadedPage = when (hydrationState?.lastStatus) {
                "FAILED_RETRYABLE", "ANOMALY", "COOLDOWN" -> hydrationState?.lastAttemptedPage?.coerceAtLeast(1) ?: 1
                else -> (hydrationState?.lastSuccessfulPage ?: hydrationState?.lastLoadedPage ?: 0).plus(1).coerceAtLeast(1)
            }

            var isFirstBatch = true
            while (existingCount < actualPageSize) {
                if (StalkerProviderGuard.isBlocked(providerId)) break

                // This is taken before the fetch. It becomes lastHydratedAt on success and the
                // base of the cooldown on error.
                val currentBatchStartedAt = System.currentTimeMillis()
                // Small categories only get a limited number of pages per run.
                if (isSmallCategory && nextLoadedPage > FULL_CRAWL_WINDOW_PAGES) break

                val totalPages = hydrationState?.totalPages ?: 0
                // The first batch is always fetched, even past a stored totalPages. A totalPages
                // of 0 means unknown and never stops the loop.
                if (!isFirstBatch && totalPages > 0 && nextLoadedPage > totalPages) break

                isFirstBatch = false
                val paginatedResult = client.fetchPage(categoryId, nextLoadedPage)

                when (paginatedResult) {
                    is Result.Success -> {
                        val newItemsLoaded = paginatedResult.data.items
                            .map { m -> m.toMovieEntity() }
                        // An empty page counts as the end, so a provider that keeps returning
                        // nothing cannot keep the loop running.
                        val isLastBatch = paginatedResult.data.isLastPage || newItemsLoaded.isEmpty()

                        // The page is stored through the first commit's MovieCategoryHydrator: the films written in one
                        // transaction, the category's stored count read back (a film the page repeats counts once) and
                        // the page's state saved (SUCCESS, with the portal's page count and size).
                        val storedCount = kotlin.jvm.internal.Ref.IntRef()
                        val savedState = kotlin.jvm.internal.Ref.ObjectRef<MovieCategoryHydrationEntity>()
                        MovieCategoryHydrator(this, providerId, newItemsLoaded, categoryId, storedCount, savedState,
                            currentBatchStartedAt, paginatedResult, isLastBatch).hydrate()
                        existingCount = storedCount.element
                        hydrationState = savedState.element

                        if (isLastBatch) break

                        // Paging continues from the page number the response reports, not from the
                        // requested one.
                        nextLoadedPage = paginatedResult.data.page + 1
                    }
                    is Result.Error -> {
                        val failureCount = hydrationState?.failureCount ?: 0
                        // The budget starts at 3 and drops by one per error, never below 0. With
                        // no success in between, the third error gives FAILED_BUDGET_EXHAUSTED.
                        val retryBudget = (hydrationState?.retryBudgetRemaining ?: 3).minus(1).coerceAtLeast(0)

                        // The cooldown is (failureCount + 1) × 30 s. For example, the first
                        // failure waits 30 s and the third waits 90 s. An exhausted budget stores
                        // 0.
                        val statusToWrite = if (retryBudget <= 0) "FAILED_BUDGET_EXHAUSTED" else "FAILED_RETRYABLE"

                        // Retryable failures back off by 30 seconds per failure so far.
                        val cooldownUntil = if (statusToWrite == "FAILED_RETRYABLE") {
                            (failureCount + 1) * 30_000L + currentBatchStartedAt
                        } else {
                            0L
                        }

                        // lastHydratedAt and the loaded count are kept unchanged. The failed page
                        // is stored as lastAttemptedPage so the next run retries it.
                        val newState = MovieCategoryHydrationEntity(
                            providerId,
                            categoryId,
                            hydrationState?.lastHydratedAt ?: 0L,
                            existingCount,
                            statusToWrite,
                            paginatedResult.message,
                            hydrationState?.lastLoadedPage ?: 0,
                            nextLoadedPage,
                            hydrationState?.lastSuccessfulPage ?: hydrationState?.lastLoadedPage ?: 0,
                            hydrationState?.totalPages ?: 0,
                            hydrationState?.isComplete ?: false,
                            hydrationState?.pageSize ?: 0,
                            cooldownUntil,
                            failureCount + 1,
                            retryBudget,
                            hydrationState?.lastPageFingerprint
                        )
                        movieCategoryHydrationDao.saveCategoryHydration(newState)
                        // One failed page ends this run. The saved cooldown and budget govern the
                        // next attempt.
                        break
                    }
                    is Result.Loading -> break
                }
            }
        }
    }

    // Matches by TMDB id first, then by release year; falls back to the movie's own entity.
    suspend fun findRelatedEntities(movie: Movie): List<MovieEntity> {
        val dao = movieDao as MovieEntityDao
        // A tmdbId of zero or less counts as absent.
        val tmdbId = movie.tmdbId?.takeIf { it > 0 }
        if (tmdbId != null) {
            val byTmdb = dao.getMoviesByTmdbId(movie.providerId, tmdbId.toLong())
            if (byTmdb.isNotEmpty()) return byTmdb
        }

        // The year is taken from the year field, then the first four digits of the release date,
        // then the first 19xx or 20xx in the name. For example, release date "2014-05-01" gives
        // 2014.
        val year = movie.year?.trim()?.toIntOrNull()
            ?: movie.releaseDate?.filter { it.isDigit() }?.take(4)?.toIntOrNull()
            ?: yearPattern.find(movie.name)?.value?.toIntOrNull()

        if (year == null) {
            return listOfNotNull(dao.getById(movie.id))
        }

        val byYearRange = dao.getMoviesByYear(
            movie.providerId,
            year.toString()
        )
        val byDecadeRange = dao.getMoviesByReleaseDate(
            movie.providerId,
            "$year%"
        )

        // The movie's own entity goes last, so year matches come first in the result.
        val merged = (byYearRange + byDecadeRange) + (listOfNotNull(dao.getById(movie.id)))
        val seen = HashSet<Long>()
        // Keeps the first entity for each id, so the same id showing up in both year queries or as
        // the movie itself is listed once.
        val related = merged.filter { seen.add(it.id) }

        // When the merged list is empty, the movie's own entity is loaded again and returned.
        return if (related.isNotEmpty()) related else listOfNotNull(dao.getById(movie.id))
    }

    /**
     * Picks one query per search, filter and sort case and returns at the first match, so branch
     * order decides which query wins when several could apply.
     */
    fun buildBrowseFlow(query: LibraryBrowseQuery): Flow<List<Movie>> {
        val trimmedSearch = query.searchQuery.trim().toString()
        val offset = query.offset
        val loadSize = query.limit
        val requestCap = 200
        // Rows to request: page end plus 80 rows ahead. With offset 40 and limit 50 this is 170;
        // it exceeds requestCap only to reach the page end, so offset 150 with limit 50 asks for 200, not 280.
        val prefetchDistance = loadSize + offset + 80
        val cappedPrefetch = if (prefetchDistance > requestCap) maxOf(requestCap, offset + loadSize) else prefetchDistance
        val searchChars = trimmedSearch.length
        // Searches of two or more characters go through the full-text table.
        if (searchChars >= 2) {
            val ftsTerm = FtsQueryBuilder.build(trimmedSearch)
                ?: return flowOf(emptyList<Movie>())
            val categoryId = query.categoryId
            return if (categoryId != null) {
                val searchFlow = movieDao.searchMoviesFtsInCategory(query.providerId, categoryId, ftsTerm)
                // The full-text flow is wrapped with a fallback that gets the query, category and
                // trimmed text, so results can still come when the full-text match alone is not
                // enough.
                val withFallback = withFallback(searchFlow) { (LibraryQueryTask(this@LibraryBrowseRepository, query, categoryId, trimmedSearch, 0)() as Flow<List<MovieBrowseEntity>>).first() }
                searchResults(restricted(withFallback), trimmedSearch)
            } else {
                val searchFlow = movieDao.searchMoviesFts(query.providerId, ftsTerm)
                val withFallback = withFallback(searchFlow) { MovieSearchFallback(this@LibraryBrowseRepository, query, trimmedSearch)().first() }
                searchResults(restricted(withFallback), trimmedSearch)
            }
        }
        // ALL, TOP_RATED and RECENTLY_UPDATED share this block. Inside it, RATING sort or
        // TOP_RATED filter is checked first, then RELEASE, then UPDATED sort or RECENTLY_UPDATED
        // filter, so TOP_RATED with RELEASE sort ends up in the rating query.
        if (query.filterBy in listOf(
                LibraryFilterType.ALL,
                LibraryFilterType.TOP_RATED,
                LibraryFilterType.RECENTLY_UPDATED
            ) &&
            query.sortBy in listOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE, LibrarySortBy.RELEASE, LibrarySortBy.UPDATED, LibrarySortBy.RATING)
        ) {
            val categoryId = query.categoryId
            if (query.sortBy == LibrarySortBy.RATING || query.filterBy == LibraryFilterType.TOP_RATED) {
                // With a category set, the category-scoped flow is used instead of the
                // provider-wide query.
                if (categoryId != null) {
                    // The category read from the provider, then its rated movies as they change (the first commit's LibraryBrowseContinuation).
                    return flow<List<Movie>> { LibraryBrowseContinuation(this@LibraryBrowseRepository, query, categoryId, cappedPrefetch)(this as FlowCollector<Any?>) }
                }
                val moviesFlow = browseRows(arrayOf("movies"), BrowseQueries(cappedPrefetch, 10, query.providerId))
                return browseResults(restricted(moviesFlow))
            }
            if (query.sortBy == LibrarySortBy.RELEASE) {
                if (categoryId != null) {
                    // The category read from the provider, then its movies by release as they change (the first commit's LibraryMovieLoader).
                    return flow<List<Movie>> { LibraryMovieLoader(this@LibraryBrowseRepository, query, categoryId, cappedPrefetch).invoke(this as FlowCollector<Any?>) }
                }
                val moviesFlow = browseRows(arrayOf("movies"), BrowseQueries(cappedPrefetch, 4, query.providerId))
                return browseResults(restricted(moviesFlow))
            }
            if (query.sortBy == LibrarySortBy.UPDATED || query.filterBy == LibraryFilterType.RECENTLY_UPDATED) {
                if (categoryId != null) {
                    // The category read from the provider, then its recently updated movies as they change (the first commit's LibraryMoviesRefresh).
                    return withoutProtected(flow { LibraryMoviesRefresh(this@LibraryBrowseRepository, query, categoryId, cappedPrefetch)(this as FlowCollector<Any?>) })
                }
                val moviesFlow = browseRows(arrayOf("movies"), BrowseQueries(cappedPrefetch, 9, query.providerId))
                return browseResults(restricted(moviesFlow))
            }
            if (categoryId != null) {
                // The category read from the provider, then its movies as it lists them, as they change (the first commit's LibraryMoviesSync).
                return withoutProtected(flow { LibraryMoviesSync(this@LibraryBrowseRepository, query, categoryId, cappedPrefetch)(this as FlowCollector<Any?>) })
            }
            val moviesFlow = browseRows(arrayOf("movies"), BrowseQueries(cappedPrefetch, 8, query.providerId))
            return browseResults(restricted(moviesFlow))
        }
        // Blank search is tested here, unlike the block above, but a search of two or more
        // characters has already returned, so only one-character searches can fail this test.
        if (trimmedSearch.isBlank() && query.filterBy == LibraryFilterType.FAVORITES &&
            query.sortBy in listOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE)
        ) {
            val categoryId = query.categoryId
            if (categoryId != null) {
                // The category read from the provider, then its favourite films as they or the favourites change (the first commit's LibraryBrowseSync).
                return flow { LibraryBrowseSync(this@LibraryBrowseRepository, query, categoryId, cappedPrefetch).run(this) }.map(::markedFavourite)
            }
            val moviesFlow = browseRows(arrayOf("movies", "favorites"), BrowseQueries(cappedPrefetch, 5, query.providerId))
            return browseResults(restricted(moviesFlow)).map(::markedFavourite)
        }
        if (trimmedSearch.isBlank() && query.filterBy == LibraryFilterType.IN_PROGRESS &&
            query.sortBy in listOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE)
        ) {
            val categoryId = query.categoryId
            if (categoryId != null) {
                // The category read from the provider, then its started movies as they or their history change (the first commit's LibraryBrowseSyncJob).
                return browseResults(flow { LibraryBrowseSyncJob(this@LibraryBrowseRepository, query, categoryId, cappedPrefetch)(this as FlowCollector<Any?>) })
            }
            val moviesFlow = browseRows(arrayOf("movies", "playback_history"), BrowseQueries(cappedPrefetch, 1, query.providerId))
            return browseResults(restricted(moviesFlow))
        }
        if (trimmedSearch.isBlank() && query.filterBy == LibraryFilterType.UNWATCHED &&
            query.sortBy in listOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE)
        ) {
            val categoryId = query.categoryId
            if (categoryId != null) {
                return categoryBrowse(query.providerId, categoryId, cappedPrefetch, "UNWATCHED")
            }
            val moviesFlow = browseRows(arrayOf("movies", "playback_history"), BrowseQueries(cappedPrefetch, 6, query.providerId))
            return browseResults(restricted(moviesFlow))
        }
        // WATCH_COUNT sort is only handled here for the ALL filter; other filters with this sort
        // go to the general flow at the end.
        if (trimmedSearch.isBlank() && query.filterBy == LibraryFilterType.ALL &&
            query.sortBy == LibrarySortBy.WATCH_COUNT
        ) {
            val categoryId = query.categoryId
            if (categoryId != null) {
                return categoryBrowse(query.providerId, categoryId, cappedPrefetch, "WATCH_COUNT")
            }
            val moviesFlow = browseRows(arrayOf("movies"), BrowseQueries(cappedPrefetch, 0, query.providerId))
            return browseResults(restricted(moviesFlow))
        }
        // No dedicated query for this filter and sort combination.
        return filteredBrowse(query, cappedPrefetch)
    }

    override fun observeRecentlyAdded(limit: Int, providerId: Long): Flow<List<Movie>> =
        shelf(browseResults(restricted(browseRows(arrayOf("movies"), BrowseQueries(limit, 3, providerId)))), limit, 0)

    override fun observeRecentlyWatched(limit: Int, providerId: Long): Flow<List<Movie>> =
        shelf(browseResults(restricted(movieDao.observeRecentlyWatched(providerId, limit))), limit, 2)

    override fun observeTopRated(limit: Int, providerId: Long): Flow<List<Movie>> =
        shelf(browseResults(restricted(browseRows(arrayOf("movies"), BrowseQueries(limit, 2, providerId)))), limit, 1)

    // A shelf's movies with their copies folded as the duplicate settings ask, the first [limit] (the first commit's PagedFilterLambda).
    @Suppress("UNCHECKED_CAST")
    private fun shelf(movies: Flow<List<Movie>>, limit: Int, kind: Int): Flow<List<Movie>> =
        combine(movies, browseContextFlow, PagedFilterLambda(limit, kind, null) as suspend (List<Movie>, BrowseContext) -> List<Movie>)

    override fun observeMovieCount(providerId: Long): Flow<Int> = movieDao.countMovies(providerId)

    /** Up to [limit] movies of category [categoryId] of provider [profileId], as the category lists them. */
    fun loadMoviesByCategory(categoryId: Long, limit: Int, profileId: Long): Flow<List<Movie>> =
        categoryBrowse(profileId, categoryId, limit, "DEFAULT")

    /**
     * The movies you might also like of provider [profileId] (the first commit's FavoriteItemsBuilder case 0): of its
     * [limit] best rated and [limit] recently watched, the favourite and watched ones are the seeds, each other scored
     * against them, the best 12; with no seed the best rated 12.
     */
    @Suppress("UNCHECKED_CAST")
    fun movieSuggestions(limit: Int, profileId: Long): Flow<List<Movie>> = combine(
        observeTopRated(limit, profileId),
        observeRecentlyWatched(limit, profileId),
        favoriteDao.observeFavorites("MOVIE", profileId),
        playbackHistoryDao.observeHistoryLite(profileId),
        FavoriteItemsBuilder(this, null, 0) as suspend (List<Movie>, List<Movie>, List<*>, List<*>) -> List<Movie>,
    )

    override suspend fun getCategories(providerId: Long): List<app.brarevel.domain.model.Category> =
        categoryDao.getByProviderAndType(providerId, ContentType.MOVIE.name).map(EntityMappers::toCategory)

    override suspend fun getMovie(movieId: Long): Movie? = movieDao.getMovieById(movieId)?.toMovie()

    override suspend fun getMovieStream(movie: Movie): Result<StreamInfo> = resolveStreamInfo(movie)

    override fun searchMovies(query: String, providerId: Long): Flow<List<Movie>> {
        // Queries shorter than two characters after trimming return an empty list and never touch
        // the database.
        val trimmed = query.trim().takeIf { it.length >= 2 } ?: return flowOf(emptyList())
        val ftsQuery = FtsQueryBuilder.build(trimmed)?.takeIf { it.isNotBlank() }
            ?: return flowOf(emptyList())

        // Primary FTS5 path
        val ftsResults = movieDao.searchMoviesFts(providerId, ftsQuery)
        // The LIKE fallback receives the untrimmed query, while the FTS path receives the trimmed,
        // built query.
        // An empty full-text result gives way to the name search (withFallback); a full-text query the database
        // rejects too (searchMovies).
        val found = withFallback(ftsResults) { MovieLikeSearch(this, providerId, query)().first() }
        return flow { searchMovies(this, found, query) { MovieLikeSearch(this@LibraryBrowseRepository, providerId, query)() } }
            .combine(parentalControlRepository.adultContentEnabled) { movies, adultEnabled ->
                if (!adultEnabled) movies.filter { !it.isAdult } else movies
            }
            .let { movies -> listResults(movies, query, 3) }
            .combine(
                favoriteDao.observeFavoriteKeysForType("MOVIE", providerId),
            ) { movies, favoriteMovieKeys ->
                movies.map { it.copy(isFavorite = it.id in favoriteMovieKeys) }
            }
            .combine(browseContextFlow) { movies, settings ->
                BrowseMerger.merge(movies, settings)
            }
    }

    suspend fun resolveDuplicate(movie: Movie, hint: MovieDetailPresentationHint?): Movie {
        val settings = browseContextFlow.first()
        // With SHOW_ALL, the movie is returned untouched and no variant grouping happens.
        if (settings.duplicateHandlingMode == VodDuplicateHandlingMode.SHOW_ALL) return movie

        // A hint from the same provider that already lists this movie is used as is
        val matchingHint = hint?.takeIf { presentation ->
            presentation.providerId == movie.providerId &&
                presentation.variants.any { it.rawMovieId == movie.id }
        }
        // A presentation hint is reused only if it belongs to the same provider and already
        // contains this movie's id. Otherwise the groups are rebuilt from related rows.
        if (matchingHint != null) {
            return applyVariant(
                movie,
                matchingHint.logicalGroupId,
                matchingHint.variants,
                matchingHint.duplicateConfidence,
            )
        }

        val related = findRelatedEntities(movie).map { it.toMovie() }
        // The matching group is the one whose id equals the movie id or whose variants include it.
        // If neither holds, the movie is returned unchanged.
        val group = BrowseMerger.merge(related, settings).firstOrNull { candidate ->
            candidate.id == movie.id || candidate.variants.any { it.rawMovieId == movie.id }
        } ?: return movie
        return applyVariant(
            movie,
            group.logicalGroupId,
            group.variants,
            group.duplicateConfidence,
        )
    }

    // Fetches pages of 40 rows until the requested offset + limit is covered
    suspend fun collectPage(
        query: LibraryBrowseQuery,
        protectionLevel: Int,
        results: ArrayList<Movie>,
        favoriteKeys: Set<Long>,
        toMovie: (MovieBrowseEntity) -> Movie,
        fetchPage: suspend (Int, Int, Int) -> List<MovieBrowseEntity>,
    ) {
        // Rows are collected from the start up to offset + limit. For example, offset 80 and limit
        // 40 need 120 visible rows, which is at least 3 fetches of 40.
        val needed = query.offset + query.limit
        if (results.size >= needed) return
        // Level 3 or higher passes 0 to hide adult titles; any lower level passes 1.
        val showAdult = if (protectionLevel >= 3) 0 else 1
        // A short page (fewer than 40 rows) means the source is exhausted, so the loop stops
        // without another query.
        var fetched = 0
        var page = fetchPage(showAdult, 40, fetched)
        while (true) {
            if (page.isEmpty()) return
            fetched += page.size
            // At protection level 3 or higher, user-protected rows are dropped after fetching. A
            // page can therefore add fewer than 40 movies, and looping continues until offset +
            // limit visible rows are collected.
            val visible = if (protectionLevel >= 3) page.filter { !it.isUserProtected && !it.isAdult } else page
            results.addAll(
                visible.map { entity ->
                    val movie = toMovie(entity)
                    if (movie.id in favoriteKeys) movie.copy(isFavorite = true) else movie
                },
            )
            if (page.size < 40) return
            if (results.size >= needed) return
            page = fetchPage(showAdult, 40, fetched)
        }
    }

    /** The movies sorted by rating (the rated ones), where the sort or the filter asks for it; else by name. */
    private fun byRating(query: LibraryBrowseQuery): Boolean =
        query.sortBy == LibrarySortBy.RATING || query.filterBy == LibraryFilterType.TOP_RATED

    /**
     * One keyset page of [query]'s movies (of its category, if any) after [key], by name or by rating
     * (BrowseCategoryLoader's movie variants); a null key gives the first page.
     */
    suspend fun queryMovies(query: LibraryBrowseQuery, limit: Int, key: MovieBrowseKey?): Any? =
        BrowseCategoryLoader(this, query, if (byRating(query)) 1 else 0)(limit, key)

    /**
     * [collectPage]'s pages through the first commit's MoviesBrowseFetcher, each starting after the last
     * row of the one before (BrowseStepFn's name or rating cursor of it); the adult filter is collectPage's.
     */
    @Suppress("UNCHECKED_CAST")
    private fun keysetPages(query: LibraryBrowseQuery): suspend (Int, Int, Int) -> List<MovieBrowseEntity> {
        val fetcher = MoviesBrowseFetcher(this, query, 0)
        val cursorOf = BrowseStepFn(if (byRating(query)) 16 else 15)
        var key: MovieBrowseKey? = null
        return { _, limit, _ ->
            (fetcher(limit, key) as List<MovieBrowseEntity>).also { page -> page.lastOrNull()?.let { key = cursorOf(it) as MovieBrowseKey } }
        }
    }

    // ── Hydration ──────────────────────────────────────────────────────────

    suspend fun needsHydration(
        providerId: Long,
        hydration: MovieCategoryHydrationEntity?,
        adultFilterEnabled: Int,
    ): Boolean {
        val nowMs = System.currentTimeMillis()
        return when {
            // Hydration is skipped whenever the adult filter value is positive, before any
            // hydration state is checked.
            adultFilterEnabled > 0 -> false
            hydration != null && hydration.isComplete -> false
            // Permanent or budget-exhausted failures always ask for hydration again.
            hydration?.lastStatus in listOf("FAILED_PERMANENT", "FAILED_BUDGET_EXHAUSTED") -> true
            // With the retry budget at zero, hydration is requested again only once retryAfterMs
            // has passed.
            hydration != null &&
                hydration.retryBudgetRemaining == 0 && hydration.retryAfterMs <= nowMs -> true
            else -> {
                val planned = filterPreferences.getJob(providerId, "MOVIE")
                // No index job, or one that failed for good
                val state = planned?.state
                // If the earlier rules do not decide, hydration is needed only when there is no
                // MOVIE index plan entry or the entry failed permanently.
                state == null || state == "FAILED_PERMANENT"
            }
        }
    }

    // ── Filtering + Sorting ────────────────────────────────────────────────

    private fun filterAndSort(
        rows: List<Movie>,
        query: LibraryBrowseQuery,
        hiddenCategoryIds: Set<Long>,
        completedHistoryKeys: Set<Long>,
        watchCounts: LinkedHashMap<Long, Int>,
        history: List<PlaybackHistoryLiteEntity>,
    ): List<Movie> {
        val searchText = query.searchQuery.trim().lowercase(Locale.ROOT)
        val inProgressIds = history.filter { it.contentType == ContentType.MOVIE && BrowseGroupFn(this, 0)(it) as Boolean }.map { it.contentId }.toSet()
        val filtered = rows.filter { it.categoryId !in hiddenCategoryIds }
            .filter { movie ->
                when (query.filterBy) {
                    LibraryFilterType.ALL -> true
                    LibraryFilterType.FAVORITES -> movie.isFavorite
                    LibraryFilterType.UNWATCHED -> // No started history entry, as BrowseQueries' unwatched page (mode 6) counts it.
                        history.none { it.contentType == ContentType.MOVIE && it.contentId == movie.id && it.resumePositionMs > 0 }
                    LibraryFilterType.IN_PROGRESS -> when {
                        // Movies whose history entry is started and not nearly complete (BrowseGroupFn) are in progress.
                        movie.id in inProgressIds -> true
                        movie.id in completedHistoryKeys -> false // watched to the end by its history, whatever the row's progress
                        movie.watchProgress <= 0L -> false
                        else -> {
                            // A missing or non-positive duration becomes 0 ms. isNearlyComplete
                            // then returns false, so any positive progress counts as in progress.
                            val durationMs = (movie.durationSeconds.takeIf { it > 0 }?.toLong()
                                ?: 0L) * 1000L
                            !isNearlyComplete(movie.watchProgress, durationMs)
                        }
                    }
                    LibraryFilterType.TOP_RATED -> movie.rating.toDouble() > 0.0
                    LibraryFilterType.RECENTLY_UPDATED -> addedTimestamp(movie) > 0L
                }
            }
            .filter { movie ->
                if (searchText.isBlank()) true
                else listOfNotNull(
                    movie.name,
                    movie.genre,
                    movie.categoryName,
                    movie.year,
                ).any { field ->
                    field.lowercase(Locale.ROOT).contains(searchText)
                }
            }
        val comparator = when (query.sortBy) {
            LibrarySortBy.TITLE -> compareBy<Movie> { it.name.lowercase(Locale.ROOT) }
            // Years are compared as strings, and a missing year sorts as "", so those movies come
            // last.
            LibrarySortBy.RELEASE -> compareByDescending<Movie> { it.year ?: "" }
            LibrarySortBy.UPDATED -> compareByDescending<Movie> { addedTimestamp(it) }
            LibrarySortBy.RATING -> compareByDescending<Movie> { it.rating }
            LibrarySortBy.WATCH_COUNT -> IdRankComparator(watchCounts, 0) as Comparator<Movie>
            // LIBRARY keeps the order the rows arrived in.
            LibrarySortBy.LIBRARY -> null
        }
        val sorted = if (comparator != null) filtered.sortedWith(comparator) else filtered
        // For LIBRARY order with a search term, the best name matches come first after the
        // substring match.
        if (query.searchQuery.isNotBlank() && query.sortBy == LibrarySortBy.LIBRARY) {
            return MathUtils.select(sorted, query.searchQuery, FieldSelector.MOVIE_DISPLAY_NAME)
        }
        return sorted
    }

    /**
     * Playback at or beyond 95% counts as nearly complete (the first commit's
     * [ContentKeys.isNearlyFinished], moved out of the StalkerUtils bundle).
     */
    internal fun isNearlyComplete(progress: Long, duration: Long): Boolean =
        ContentKeys.isNearlyFinished(progress, duration)

    // A history entry played to 95% or more of a known duration counts as watched (EntityMapper's case 1).
    private fun isWatched(entry: PlaybackHistoryLiteEntity): Boolean = EntityMapperCases(1)(entry) as Boolean

    // Folds the copies of one movie as the duplicate settings ask.
    private fun applyDuplicateHandling(movies: List<Movie>, context: BrowseContext): List<Movie> =
        BrowseMerger.merge(movies, context)

    // ── Variant Application ────────────────────────────────────────────────

    private fun applyVariant(
        movie: Movie,
        logicalGroupId: String,
        variants: List<VodMovieVariant>,
        confidence: VodDuplicateConfidence,
    ): Movie {
        return movie.copy(
            logicalGroupId = logicalGroupId,
            selectedVariantId = movie.id,
            variants = variants,
            duplicateConfidence = confidence,
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun browseRows(tables: Array<String>, rows: BrowseQueries): Flow<List<MovieBrowseEntity>> =
        createFlow((movieDao as MovieEntityDao).db, false, tables, rows).map { it as List<MovieBrowseEntity> }

    // From parental level 3 on, user-protected rows are dropped (the first commit's AppSettings2, movie case 1).
    @Suppress("UNCHECKED_CAST")
    private fun restricted(rows: Flow<List<MovieBrowseEntity>>): Flow<List<MovieBrowseEntity>> =
        combine(rows, parentalControlRepository.parentalControlLevel, AppSettings2(3, 1, null) as suspend (List<MovieBrowseEntity>, Int) -> List<MovieBrowseEntity>)

    // From parental level 3 on, user-protected movies are dropped, as [restricted] drops their rows.
    @Suppress("UNCHECKED_CAST")
    private fun withoutProtected(movies: Flow<Any?>): Flow<List<Movie>> =
        combine(movies, parentalControlRepository.parentalControlLevel) { list, level ->
            (list as List<Movie>).filter { level < 3 || !it.isUserProtected }
        }

    // Rows read as favourites are marked so, as the favourites filter of loadPage keeps them.
    private fun markedFavourite(movies: List<Movie>): List<Movie> = movies.map { it.copy(isFavorite = true) }

    // The rows as movies, through the first commit's MappingCollector (its browse-row cases).
    private fun browseResults(rows: Flow<List<MovieBrowseEntity>>): Flow<List<Movie>> =
        flow { rows.collect(MappingCollector(this, 0)) }

    private fun searchResults(rows: Flow<List<MovieBrowseEntity>>, searchText: String): Flow<List<Movie>> =
        listResults(rows, searchText, 2)

    // The rows as movies, the best matches of [searchText] first (TagFlowSource's MovieSeriesListMapper of [kind]).
    @Suppress("UNCHECKED_CAST")
    private fun listResults(rows: Flow<List<MovieBrowseEntity>>, searchText: String, kind: Int): Flow<List<Movie>> =
        TagFlowSource(rows, searchText, kind - 1) as Flow<List<Movie>>

    // When the full-text match finds nothing, the plain name match is tried (FlowStep's case 0).
    @Suppress("UNCHECKED_CAST")
    private fun withFallback(
        rows: Flow<List<MovieBrowseEntity>>,
        fallback: suspend () -> List<MovieBrowseEntity>,
    ): Flow<List<MovieBrowseEntity>> = flow {
        rows.collect(FlowStepCases(0, this as FlowCollector<Any?>, { flow { emit(fallback()) } }))
    }

    // A category's movies as they change (a page's category is hydrated before, by the first commit's
    // LibraryChannelSearchLoader, which loads the page), through the first commit's CategoryEntityFlow and
    // CategoryBrowseMapper (movies; from parental level 3 on the user-protected ones are left out), untagged.
    @Suppress("UNCHECKED_CAST")
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private fun categoryBrowse(providerId: Long, categoryId: Long, limit: Int, browseOrder: String): Flow<List<Movie>> {
        val category = CategoryEntity(categoryId = categoryId, name = "", type = ContentType.MOVIE, providerId = providerId)
        val rows = movieDao.observeCategoryMovies(providerId, categoryId, browseOrder, limit)
        return parentalControlRepository.parentalControlLevel.flatMapLatest { level ->
            CategoryEntityFlow(rows, level, category, 0) as Flow<Pair<Long, List<Movie>>>
        }.map { it.second }
    }

    // Combinations without their own query: the rows are filtered and sorted in memory.
    private fun filteredBrowse(query: LibraryBrowseQuery, limit: Int): Flow<List<Movie>> {
        val categoryId = query.categoryId
        val movies = if (categoryId != null) {
            // The category read from the provider, then its movies as it lists them with the parental level, as they or
            // the level change (the first commit's LibraryBrowseRefresh); from level 3 on the user-protected ones leave.
            flow<PagedBrowseRows> { LibraryBrowseRefresh(this@LibraryBrowseRepository, query, categoryId, limit).collectInto(this) }
                .map { page -> page.rows.filter { page.preferences < 3 || !it.isUserProtected } }
        } else {
            browseResults(restricted(browseRows(arrayOf("movies"), BrowseQueries(limit, 8, query.providerId))))
        }
        return combine(
            movies,
            favoriteDao.observeFavoriteKeysForType("MOVIE", query.providerId),
            playbackHistoryDao.observeHistoryLite(query.providerId),
        ) { movies, favoriteKeys, history ->
            val watchedIds = history.filter { it.totalDurationMs > 0 && isWatched(it) }.map { it.contentId }.toSet()
            val watchCounts = history.filter { it.watchCount > 0 }.associateTo(LinkedHashMap()) { it.contentId to it.watchCount }
            filterAndSort(movies.map { it.copy(isFavorite = it.id in favoriteKeys) }, query, emptySet(), watchedIds, watchCounts, history)
        }
    }
}

/** A category's movie rows as movies, less the user-protected ones from parental level 3 on (AppSettings2's movie case; LibraryBrowseSync). */
@Suppress("UNCHECKED_CAST")
internal fun toLibraryBrowseItems(rows: List<MovieBrowseEntity>, level: Int): List<Movie> =
    (AppSettings2(3, 1, null).invoke(rows, level, null) as List<MovieBrowseEntity>).map(EntityMappers::toMovieFromBrowse)

/** The browse cache as the movie library reads it: [updates] ticks on each refresh. */
class BrowseCache(val updates: Flow<Int>)

/** A movie category's films as LibraryBrowseRefresh emits them: with the parental level ([preferences]) they are shown under. */
data class PagedBrowseRows(val rows: List<Movie>, val preferences: Int)
