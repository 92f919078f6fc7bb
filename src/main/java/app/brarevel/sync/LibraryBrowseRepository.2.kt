package app.brarevel.sync

import app.brarevel.data.remote.stalker.StalkerClient
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.PagedResult
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.VodDuplicateHandlingMode
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

// Movie library repository: builds paged library results from the search text, filter and sort,
// then de-duplicates the movies.
class LibraryBrowseRepository(
    private val movieDao: MovieDao,
    private val localProvider: LocalProvider,
    private val providerDao: ProviderDao,
    private val stalkerClient: StalkerClient,
    private val categoryDao: CategoryDao,
    private val playbackHistoryDao: PlaybackHistoryDao,
    private val xtreamClient: XtreamClient,
    private val hydrationCache: MovieCategoryHydrationStore,
    private val episodeRepository: EpisodeRepository,
    private val filterPreferences: FilterPreferences,
    private val httpClient: HttpClient,
    private val inFlightRequests: ConcurrentHashMap<Any, Any>,
    private val resultCache: ConcurrentHashMap<Any, Any>,
    private val activeKeys: ConcurrentHashMap.KeySetView<Any, Boolean>,
    private val browseContextFlow: StateFlow<BrowseContext>
): MovieRepository {

    companion object {
        private val YEAR_REGEX = Regex("(19|20)\\\\d{2}")
    }

    private suspend fun loadPage(query: LibraryBrowseQuery): PagedResult<Movie> {
        val trimmedSearch = query.searchQuery.trim()
        // A search needs at least two characters after trimming, so "a" or " a " is treated as
        // plain browsing rather than a search.
        val isSearch = trimmedSearch.length >= 2
        val browseContext = browseContextFlow.first()

        // A search over the whole library in library or title order has its own paged path.
        if (isSearch &&
            query.filterBy.type == LibraryFilterType.ALL &&
            query.sortBy in setOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE)
        ) {
            return browseLibrary(query, trimmedSearch, browseContext)
        }

        if (isSearch) {
            val movies = buildBrowseFlow(query).first()
            // Only the ids of hidden movie categories are kept and passed to filterAndSort.
            val hiddenCategoryIds = categoryDao.observeCategories("MOVIE", query.providerId).first()
                .asSequence()
                .filter { it.isHidden }
                .map { it.categoryId }
                .toSet()
            val history = playbackHistoryDao.observeHistoryLite(query.providerId).first()
            // Entries with no known duration are skipped before the watched check.
            val watchedIds = history.asSequence()
                .filter { it.durationMs > 0 }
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
                filterAndSort(movies, query, hiddenCategoryIds, watchedIds, watchCounts),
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
            buildBrowseFlow(query).map { it.size }
        } else if (trimmed.isBlank() && query.filterBy.type == LibraryFilterType.FAVORITES &&
            query.sortBy in setOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE)) {
            // With a blank search, the favorites filter and library or title order, the count
            // comes from SQL, scoped to the category when one is set.
            if (query.categoryId != null) movieDao.countFavoriteMoviesInCategory(
                providerId = query.providerId,
                categoryId = query.categoryId
            ) else movieDao.countFavoriteMovies(
                providerId = query.providerId
            )
        } else if (trimmed.isBlank() && query.filterBy.type == LibraryFilterType.IN_PROGRESS &&
            query.sortBy in setOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE)) {
            if (query.categoryId != null) movieDao.countInProgressMoviesInCategory(
                providerId = query.providerId,
                categoryId = query.categoryId
            ) else movieDao.countInProgressMovies(
                providerId = query.providerId
            )
        } else if (trimmed.isBlank() && query.filterBy.type == LibraryFilterType.UNWATCHED &&
            query.sortBy in setOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE)) {
            if (query.categoryId != null) movieDao.countUnwatchedMoviesInCategory(
                providerId = query.providerId,
                categoryId = query.categoryId
            ) else movieDao.countUnwatchedMovies(
                providerId = query.providerId
            )
        } else if (trimmed.isBlank() && query.filterBy.type == LibraryFilterType.ALL &&
            query.sortBy == LibrarySortBy.WATCH_COUNT) {
            // Sorting by watch count does not change how many movies there are, so the plain movie
            // count is used.
            if (query.categoryId != null) movieDao.countMoviesInCategory(
                providerId = query.providerId,
                categoryId = query.categoryId
            ) else movieDao.countMovies(query.providerId)
        } else if (trimmed.isBlank() && query.filterBy.type == LibraryFilterType.TOP_RATED) {
            if (query.categoryId != null) movieDao.countTopRatedMoviesInCategory(
                providerId = query.providerId,
                categoryId = query.categoryId
            ) else movieDao.countTopRatedMovies(
                providerId = query.providerId
            )
        } else if (trimmed.isBlank() && query.filterBy.type == LibraryFilterType.RECENTLY_UPDATED) {
            if (query.categoryId != null) movieDao.countRecentlyUpdatedMoviesInCategory(
                providerId = query.providerId,
                categoryId = query.categoryId
            ) else movieDao.countRecentlyUpdatedMovies(
                providerId = query.providerId
            )
        } else if (
            query.filterBy.type in setOf(LibraryFilterType.ALL, LibraryFilterType.TOP_RATED, LibraryFilterType.RECENTLY_UPDATED) &&
            query.sortBy in setOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE, LibrarySortBy.RELEASE, LibrarySortBy.UPDATED, LibrarySortBy.RATING)
        ) {
            // These scopes are counted in SQL without loading the movies.
            if (query.categoryId != null) movieDao.countMoviesInCategory(
                providerId = query.providerId,
                categoryId = query.categoryId
            ) else movieDao.countMovies(query.providerId)
        } else {
            // All remaining combinations are counted by loading the filtered movie list.
            buildBrowseFlow(query).map { it.size }
        }
        // This is a var because it is recomputed below when duplicates are collapsed.
        var totalCount = countFlow.first()

        val hiddenCategoryIds = categoryDao.observeCategories("MOVIE", query.providerId).first()
            .asSequence()
            .filter { it.isHidden }
            .map { it.categoryId }
            .toSet()
        // The direct library page query is used only when every movie is shown, the search is
        // blank, the filter is ALL and the sort is one of these four. RELEASE and WATCH_COUNT
        // sorts, other filters and any duplicate mode besides SHOW_ALL go through the in-memory
        // path below.
        val usesLibraryPage = browseContext.duplicateHandlingMode == VodDuplicateHandlingMode.SHOW_ALL &&
            query.searchQuery.isBlank() &&
            query.filterBy.type == LibraryFilterType.ALL &&
            query.sortBy in setOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE, LibrarySortBy.UPDATED, LibrarySortBy.RATING)

        // When the library page query does not apply, the whole list is loaded, filtered, sorted
        // and de-duplicated in memory, then sliced to the requested page.
        val pageItems = if (usesLibraryPage) {
            queryLibraryPage(query, hiddenCategoryIds)
        } else {
            val movies = buildBrowseFlow(query).first()
            val history = playbackHistoryDao.observeHistoryLite(query.providerId).first()
            val watchedIds = history.asSequence()
                .filter { it.durationMs > 0 }
                .filter { isWatched(it) }
                .map { it.contentId }
                .toSet()
            val watchCounts = history.asSequence()
                .filter { it.watchCount > 0 }
                .associateByTo(LinkedHashMap<Long, Int>(), { it.contentId }, { it.watchCount })
            val filtered = applyDuplicateHandling(
                filterAndSort(movies, query, hiddenCategoryIds, watchedIds, watchCounts),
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
                .filter { it.durationMs > 0 }
                .filter { isWatched(it) }
                .map { it.contentId }
                .toSet()
            val watchCounts = history.asSequence()
                .filter { it.watchCount > 0 }
                .associateByTo(LinkedHashMap<Long, Int>(), { it.contentId }, { it.watchCount })
            totalCount = applyDuplicateHandling(
                filterAndSort(movies, query, hiddenCategoryIds, watchedIds, watchCounts),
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
                hydrationCache.loadHydration(query.providerId, categoryId)?.let { !it.isComplete } ?: false
            }
        }

        // totalCount is the de-duplicated size whenever duplicates are collapsed, and the SQL or
        // list count otherwise.
        return PagedResult(pageItems, totalCount, query.offset, query.limit, isLiveProgressive)
    }

}
