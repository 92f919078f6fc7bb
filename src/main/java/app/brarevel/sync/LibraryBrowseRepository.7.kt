package app.brarevel.sync

import app.brarevel.tasks.ActionRunner
import app.brarevel.data.local.entity.MovieEntity
import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Movie
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync2.SyncManager
import app.backup.FlowWrapper
import app.playback.CountryCodeNormalizer
import app.download.PlayerUiUtils
import browse.BrowseQueries
import browse.DatabaseOperation
import browse.DatabaseStatementBlock
import browse.MovieEntityDao
import browse.MovieIdAssigner
import browse.ProgramDao
import kotlinx.coroutines.flow.Flow
import u4.UserSettings
import queries.ArrowIcons
import repository.LibraryRepository
import java.util.concurrent.ConcurrentHashMap

class LibraryBrowseRepository(
    val database: MovieIdAssigner,

    val dispatchers: ParentalControlRepository,
    val episodeRepository: ProgramDao,
    val filterPreferences: SyncManager,
    val httpClient: UserSettings,
    val recentReleaseDateCache: ConcurrentHashMap<Long?, String?>,
    val recentSearchEntitiesCache: ConcurrentHashMap<Long?, List<MovieEntity?>?>,
    private val recentSearchTimestamps: ConcurrentHashMap<Long?, Long?>,

    val bufferCount: p8.M_2
) : LibraryRepository {

    // Matches by TMDB id first, then by release year; falls back to the movie's own entity.
    suspend fun findRelatedEntities(movie: Movie): List<MovieEntity> {
        val dao = database as MovieEntityDao
        // A tmdbId of zero or less counts as absent.
        val tmdbId = movie.tmdbId?.takeIf { it > 0 }
        if (tmdbId != null) {
            val byTmdb = R3.q_2.o(dao.db, DatabaseOperation(29, movie.providerId, tmdbId.toLong()), true, false) as List<MovieEntity>
            if (byTmdb.isNotEmpty()) return byTmdb
        }

        // The year is taken from the year field, then the first four digits of the release date,
        // then the first 19xx or 20xx in the name. For example, release date "2014-05-01" gives
        // 2014.
        val year = movie.year?.trim()?.toIntOrNull()
            ?: movie.releaseDate?.filter { it.isDigit() }?.take(4)?.toIntOrNull()
            ?: yearPattern.find(movie.name)?.value?.toIntOrNull()

        if (year == null) {
            return CountryCodeNormalizer.toEntityList(dao.getById(movie.id)) as List<MovieEntity>
        }

        val byYearRange = R3.q_2.o(
            dao.db, ArrowIcons(
                movie.providerId,
                year.toString(),
                5
            ), true, false
        ) as List<MovieEntity>
        val byDecadeRange = R3.q_2.o(
            dao.db, ArrowIcons(
                movie.providerId,
                "$year%",
                4
            ), true, false
        ) as List<MovieEntity>

        // The movie's own entity goes last, so year matches come first in the result.
        val merged = (byYearRange + byDecadeRange) + (CountryCodeNormalizer.toEntityList(dao.getById(movie.id)) as List<MovieEntity>)
        val seen = HashSet<Long>()
        // Keeps the first entity for each id, so the same id showing up in both year queries or as
        // the movie itself is listed once.
        val related = merged.filter { seen.add(it.id) }

        // When the merged list is empty, the movie's own entity is loaded again and returned.
        return if (related.isNotEmpty()) related else CountryCodeNormalizer.toEntityList(dao.getById(movie.id)) as List<MovieEntity>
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
        // it never exceeds requestCap, so offset 150 with limit 50 asks for 200, not 280.
        val prefetchDistance = loadSize + offset + 80
        val cappedPrefetch = if (prefetchDistance > requestCap) requestCap else prefetchDistance
        val searchChars = trimmedSearch.length
        // Searches of two or more characters go through the full-text table.
        if (searchChars >= 2) {
            val ftsTerm = PlayerUiUtils.buildFtsQuery(trimmedSearch)
                ?: return FlowWrapper(5, emptyList<Movie>())
            val categoryId = query.categoryId
            return if (categoryId != null) {
                val searchFlow = R6.a_2.q(
                    (database as MovieEntityDao).db, arrayOf("movies", "movies_fts"),
                    DatabaseStatementBlock(query.providerId, categoryId, ftsTerm, 6)
                )
                // The full-text flow is wrapped with a fallback that gets the query, category and
                // trimmed text, so results can still come when the full-text match alone is not
                // enough.
                val withFallback = FlowWrapper(
                    SearchFallbackFlow(
                        searchFlow,
                        trimmedSearch,
                        SyncCoroutine(this, query, categoryId, trimmedSearch, 0),
                        null
                    )
                )
                SearchResultsFlow(
                    CombinedFlow(withFallback, dispatchers.contentFilter, RestrictionTransform(3, 5, null)),
                    trimmedSearch,
                    1
                )
            } else {
                val searchFlow = R6.a_2.q(
                    (database as MovieEntityDao).db, arrayOf("movies", "movies_fts"),
                    ArrowIcons(query.providerId, ftsTerm, 7)
                )
                val withFallback = FlowWrapper(
                    SearchFallbackFlow(
                        searchFlow,
                        trimmedSearch,
                        ActionRunner(this, query, trimmedSearch, 1),
                        null
                    )
                )
                SearchResultsFlow(
                    CombinedFlow(withFallback, dispatchers.contentFilter, RestrictionTransform(3, 18, null)),
                    trimmedSearch,
                    0
                )
            }
        }
        // ALL, TOP_RATED and RECENTLY_UPDATED share this block. Inside it, RATING sort or
        // TOP_RATED filter is checked first, then RELEASE, then UPDATED sort or RECENTLY_UPDATED
        // filter, so TOP_RATED with RELEASE sort ends up in the rating query.
        if (query.filterBy.type in listOf(
                LibraryFilterType.ALL,
                LibraryFilterType.TOP_RATED,
                LibraryFilterType.RECENTLY_UPDATED
            ) &&
            query.sortBy in listOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE, LibrarySortBy.RELEASE, LibrarySortBy.UPDATED, LibrarySortBy.RATING)
        ) {
            val categoryId = query.categoryId
            if (query.sortBy == LibrarySortBy.RATING || query.filterBy.type == LibraryFilterType.TOP_RATED) {
                // With a category set, the category-scoped flow is used instead of the
                // provider-wide query.
                if (categoryId != null) {
                    return FlowWrapper(TopRatedCategoryFlow(this, query, categoryId, cappedPrefetch, null))
                }
                val moviesFlow = R6.a_2.q(
                    (database as MovieEntityDao).db,
                    arrayOf("movies"),
                    BrowseQueries(cappedPrefetch, 10, query.providerId)
                )
                return BrowseResultsFlow(
                    CombinedFlow(moviesFlow, dispatchers.contentFilter, RestrictionTransform(3, 20, null)),
                    3
                )
            }
            if (query.sortBy == LibrarySortBy.RELEASE) {
                if (categoryId != null) {
                    return FlowWrapper(ReleaseCategoryFlow(this, query, categoryId, cappedPrefetch, null))
                }
                val moviesFlow = R6.a_2.q(
                    (database as MovieEntityDao).db,
                    arrayOf("movies"),
                    BrowseQueries(cappedPrefetch, 4, query.providerId)
                )
                return BrowseResultsFlow(
                    CombinedFlow(moviesFlow, dispatchers.contentFilter, RestrictionTransform(3, 22, null)),
                    4
                )
            }
            if (query.sortBy == LibrarySortBy.UPDATED || query.filterBy.type == LibraryFilterType.RECENTLY_UPDATED) {
                if (categoryId != null) {
                    return FlowWrapper(RecentlyUpdatedCategoryFlow(this, query, categoryId, cappedPrefetch, null))
                }
                val moviesFlow = R6.a_2.q(
                    (database as MovieEntityDao).db,
                    arrayOf("movies"),
                    BrowseQueries(cappedPrefetch, 9, query.providerId)
                )
                return BrowseResultsFlow(
                    CombinedFlow(moviesFlow, dispatchers.contentFilter, RestrictionTransform(3, 7, null)),
                    5
                )
            }
            if (categoryId != null) {
                return FlowWrapper(DefaultCategoryFlow(this, query, categoryId, cappedPrefetch, null))
            }
            val moviesFlow = R6.a_2.q(
                (database as MovieEntityDao).db,
                arrayOf("movies"),
                BrowseQueries(cappedPrefetch, 8, query.providerId)
            )
            return BrowseResultsFlow(
                CombinedFlow(moviesFlow, dispatchers.contentFilter, RestrictionTransform(3, 9, null)),
                6
            )
        }
        // Blank search is tested here, unlike the block above, but a search of two or more
        // characters has already returned, so only one-character searches can fail this test.
        if (trimmedSearch.isBlank() && query.filterBy.type == LibraryFilterType.FAVORITES &&
            query.sortBy in listOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE)
        ) {
            val categoryId = query.categoryId
            if (categoryId != null) {
                return FlowWrapper(FavoritesCategoryFlow(this, query, categoryId, cappedPrefetch, null))
            }
            val moviesFlow = R6.a_2.q(
                (database as MovieEntityDao).db,
                arrayOf("movies", "favorites"),
                BrowseQueries(cappedPrefetch, 5, query.providerId)
            )
            return BrowseResultsFlow(
                CombinedFlow(moviesFlow, dispatchers.contentFilter, RestrictionTransform(3, 11, null)),
                7
            )
        }
        if (trimmedSearch.isBlank() && query.filterBy.type == LibraryFilterType.IN_PROGRESS &&
            query.sortBy in listOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE)
        ) {
            val categoryId = query.categoryId
            if (categoryId != null) {
                return FlowWrapper(InProgressCategoryFlow(this, query, categoryId, cappedPrefetch, null))
            }
            val moviesFlow = R6.a_2.q(
                (database as MovieEntityDao).db,
                arrayOf("movies", "playback_history"),
                BrowseQueries(cappedPrefetch, 1, query.providerId)
            )
            return BrowseResultsFlow(
                CombinedFlow(moviesFlow, dispatchers.contentFilter, RestrictionTransform(3, 13, null)),
                8
            )
        }
        if (trimmedSearch.isBlank() && query.filterBy.type == LibraryFilterType.UNWATCHED &&
            query.sortBy in listOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE)
        ) {
            val categoryId = query.categoryId
            if (categoryId != null) {
                return FlowWrapper(UnwatchedCategoryFlow(this, query, categoryId, cappedPrefetch, null))
            }
            val moviesFlow = R6.a_2.q(
                (database as MovieEntityDao).db,
                arrayOf("movies", "playback_history"),
                BrowseQueries(cappedPrefetch, 6, query.providerId)
            )
            return BrowseResultsFlow(
                CombinedFlow(moviesFlow, dispatchers.contentFilter, RestrictionTransform(3, 15, null)),
                9
            )
        }
        // WATCH_COUNT sort is only handled here for the ALL filter; other filters with this sort
        // go to the general flow at the end.
        if (trimmedSearch.isBlank() && query.filterBy.type == LibraryFilterType.ALL &&
            query.sortBy == LibrarySortBy.WATCH_COUNT
        ) {
            val categoryId = query.categoryId
            if (categoryId != null) {
                return FlowWrapper(WatchCountCategoryFlow(this, query, categoryId, cappedPrefetch, null))
            }
            val moviesFlow = R6.a_2.q(
                (database as MovieEntityDao).db,
                arrayOf("movies"),
                BrowseQueries(cappedPrefetch, 0, query.providerId)
            )
            return BrowseResultsFlow(
                CombinedFlow(moviesFlow, dispatchers.contentFilter, RestrictionTransform(3, 17, null)),
                10
            )
        }
        // No dedicated query for this filter and sort combination.
        return FlowWrapper(FilteredBrowseFlow(query.categoryId, this, query, cappedPrefetch, null))
    }

    companion object {
        /**
         * Matches a four-digit year from 1900 to 2099 anywhere in a title. The first match wins,
         * so "2001 ... 2010" yields 2001.
         */
        @JvmField
        val yearPattern = Regex("(19|20)\\d{2}")
    }
}
