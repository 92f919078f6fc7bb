/*
 * Serves movie data from the local database as the app's MovieRepository. Search runs a full-text
 * query, falls back to a LIKE query when that finds nothing, and then passes results through the
 * adult filter, identity filtering, favorite flags and duplicate grouping. Detail lookups attach
 * duplicate variants, either from a matching presentation hint or by grouping related rows with
 * the current settings. Both search and detail read the shared duplicateSettings StateFlow.
 * Private helpers cover keyset paging, batch filling of browse pages, category hydration checks,
 * and in-memory filtering and sorting.
 */
package app.brarevel.sync

import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.MovieCategoryHydrationEntity
import app.brarevel.data.remote.stalker.MacStalkerClient
import app.brarevel.data.remote.xtream.XtreamApiService
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.MovieDetailPresentationHint
import app.brarevel.domain.model.VodDuplicateConfidence
import app.brarevel.domain.model.VodDuplicateHandlingMode
import app.brarevel.domain.model.VodMovieVariant
import browse.CategoryDao
import dao.FavoritesDao
import dao.MovieCategoryHydrationDao
import dao.MovieDao
import browse.PlaybackHistoryDao
import dao.SyncDao
import database.AppDatabase
import duplicates.VodDuplicateGrouper
import duplicates.VodDuplicateSettings
import identity.ContentIdentityResolver
import mapper.toBrowseMovie
import mapper.toMovie
import preferences.PreferenceRepository
import repository.MovieRepository
import search.FtsQueryBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class LibrarySyncRepository(
    private val database: AppDatabase,
    private val xtreamApiService: XtreamApiService,
    private val stalkerClient: MacStalkerClient,
    private val credentialCrypto: CredentialCrypto,
    private val preferenceRepository: PreferenceRepository,
    private val favoritesDao: FavoritesDao,
    private val movieDao: MovieDao,
    private val movieCategoryHydrationDao: MovieCategoryHydrationDao,
    private val syncDao: SyncDao,
    private val categoryDao: CategoryDao,
    private val playbackHistoryDao: PlaybackHistoryDao,
    private val activeKeys: ConcurrentHashMap.KeySetView<String, Boolean>,
    private val duplicateSettings: StateFlow<VodDuplicateSettings>,
) : MovieRepository {

    // ── Public API ─────────────────────────────────────────────────────────

    override fun searchMovies(query: String, providerId: Long): Flow<List<Movie>> {
        // Queries shorter than two characters after trimming return an empty flow without touching
        // the DAO; for example, " a " trims to "a", which has length 1.
        val trimmed = query.trim().takeIf { it.length >= 2 } ?: return flowOf(emptyList())
        // The builder may return null or a blank string, and both end the search with an empty
        // list.
        val ftsQuery = FtsQueryBuilder.build(trimmed)?.takeIf { it.isNotBlank() }
            ?: return flowOf(emptyList())

        // Primary FTS5 path
        val ftsResults = movieDao.searchMoviesFts(providerId, ftsQuery)
        // The LIKE fallback receives the trimmed query, while the FTS path receives the trimmed,
        // built query.
        suspend fun fallbackSearch() = movieDao.searchMoviesLike(providerId, trimmed)
        // This equals trimmed, which already passed the two-character check, so it is never empty
        // and every empty FTS emission runs the fallback.
        val trimmedQuery = query.trim()
        // The fallback is a suspend query run inside the flow builder, so it runs again for each
        // empty FTS emission.
        return flow {
            ftsResults.collect { movies ->
                emit(if (movies.isEmpty() && trimmedQuery.isNotEmpty()) fallbackSearch() else movies)
            }
        }
            .combine(preferenceRepository.adultFilterEnabled) { movies, adultFilter ->
                if (adultFilter) movies.filter { !it.isAdult } else movies
            }
            .map { movies ->
                ContentIdentityResolver.filterMovies(items = movies, query = query) { it.name }
            }
            .combine(
                favoritesDao.observeFavoriteKeysForType("MOVIE", providerId),
            ) { movies, favoriteMovieKeys ->
                movies.map { it.copy(isFavorite = it.id in favoriteMovieKeys) }
            }
            .combine(duplicateSettings) { movies, settings ->
                VodDuplicateGrouper.group(movies, settings)
            }
    }

    suspend fun resolveDetailVariants(movie: Movie, hint: MovieDetailPresentationHint?): Movie {
        // Settings are read once, so later changes do not affect a detail result that has already
        // been returned.
        val settings = duplicateSettings.first()
        if (settings.handlingMode == VodDuplicateHandlingMode.SHOW_ALL) return movie

        // A hint from the same provider that already lists this movie is used as is
        val matchingHint = hint?.takeIf { presentation ->
            presentation.providerId == movie.providerId &&
                presentation.variants.any { it.rawMovieId == movie.id }
        }
        // A hint is trusted only when it comes from the same provider and its variants include
        // this movie's id; with a null fallback, the label comes only from the matching variant.
        if (matchingHint != null) {
            return applyVariant(
                movie,
                matchingHint.logicalGroupId,
                matchingHint.variants,
                matchingHint.duplicateConfidence,
                null,
            )
        }

        // Without a usable hint, related rows are mapped to Movie and grouped with the same
        // settings used by search.
        val related = findRelatedEntities(movie).map { it.toMovie() }
        // The chosen group is the one whose id equals the movie id or whose variants contain it;
        // if none matches, the movie is returned unchanged.
        val group = VodDuplicateGrouper.group(related, settings).firstOrNull { candidate ->
            candidate.id == movie.id || candidate.variants.any { it.rawMovieId == movie.id }
        } ?: return movie
        // Here the group's own variantLabel serves as the label when no variant matches the movie
        // id.
        return applyVariant(
            movie,
            group.logicalGroupId,
            group.variants,
            group.duplicateConfidence,
            group.variantLabel,
        )
    }

    // ── Paging ─────────────────────────────────────────────────────────────

    private suspend fun loadBrowsePage(
        query: LibraryBrowseQuery,
        limit: Int,
        cursor: BrowseCursor?,
    ): List<MovieBrowseEntity> {
        // One of four DAO queries is chosen, depending on whether a category is set and whether a
        // cursor exists.
        val categoryId = query.categoryId
        if (categoryId == null) {
            if (cursor == null) {
                return movieDao.getBrowsePage(query.providerId, limit)
            }
            // Keyset paging continues after the last row's sort value, title and id, with the id
            // breaking ties between equal sort keys.
            return movieDao.getBrowsePageAfter(
                query.providerId,
                cursor.sortValue,
                cursor.sortTitle,
                cursor.lastId,
                limit,
            )
        }
        if (cursor == null) {
            return movieDao.getCategoryBrowsePage(query.providerId, categoryId, limit)
        }
        return movieDao.getCategoryBrowsePageAfter(
            query.providerId,
            categoryId,
            cursor.sortValue,
            cursor.sortTitle,
            cursor.lastId,
            limit,
        )
    }

    // Fetches batches of 40 rows until the requested offset + limit is covered
    private suspend fun fillBrowsePage(
        query: LibraryBrowseQuery,
        protectionLevel: Int,
        results: ArrayList<Movie>,
        favoriteKeys: Set<Long>,
        nextCursor: (MovieBrowseEntity) -> BrowseCursor?,
        fetchPage: suspend (Int, BrowseCursor?) -> List<MovieBrowseEntity>,
    ) {
        // For example, offset 40 and limit 20 give needed = 60; if 60 rows are already collected,
        // no query runs.
        val needed = query.offset + query.limit
        if (results.size >= needed) return
        // The first batch always starts with a null cursor, and every batch asks for 40 rows.
        var page = fetchPage(40, null)
        while (true) {
            if (page.isEmpty()) return
            // At protection level 3 or above, user-protected rows are dropped, but end-of-data
            // detection still uses the unfiltered page size.
            val visible = if (protectionLevel >= 3) page.filter { !it.isUserProtected } else page
            results.addAll(
                visible.map { entity ->
                    val movie = entity.toBrowseMovie()
                    if (movie.id in favoriteKeys) movie.copy(isFavorite = true) else movie
                },
            )
            // A batch shorter than 40 rows means there are no more rows.
            if (page.size < 40) return
            // The cursor comes from the last unfiltered row, so hidden rows are not fetched again.
            val cursor = nextCursor(page.last())
            // This check comes after adding, so results can pass the target; with needed 60 and no
            // hidden rows, two batches leave 80 rows.
            if (results.size >= needed) return
            page = fetchPage(40, cursor)
        }
    }

    // ── Hydration ──────────────────────────────────────────────────────────

    private suspend fun needsHydration(
        providerId: Long,
        hydration: MovieCategoryHydrationEntity?,
        adultFilterEnabled: Int,
    ): Boolean {
        val nowMs = System.currentTimeMillis()
        // Branches are tried in order and the first match wins, so a complete record returns false
        // even if its status is a failure.
        return when {
            adultFilterEnabled > 0 -> false
            hydration != null && hydration.isComplete -> false
            // When hydration is null, the safe call yields null, which is not in the list, so
            // evaluation falls through to the index plan.
            hydration?.lastStatus in listOf("FAILED_PERMANENT", "FAILED_BUDGET_EXHAUSTED") -> true
            // A record with no retry budget left whose retry time has passed is rehydrated.
            hydration != null &&
                hydration.retryBudgetRemaining == 0 && hydration.retryAfterMs <= nowMs -> true
            else -> {
                // Otherwise hydration is needed only when the provider has no MOVIE index plan
                // entry or that entry is FAILED_PERMANENT.
                val planned = syncDao.getIndexPlanEntry(providerId, "MOVIE")
                // No index job, or one that failed for good
                val state = planned?.state
                state == null || state == "FAILED_PERMANENT"
            }
        }
    }

    // ── Filtering + Sorting ────────────────────────────────────────────────

    private fun filterAndSort(
        rows: List<Movie>,
        query: LibraryBrowseQuery,
        favoriteKeys: Set<Long>,
        completedHistoryKeys: Set<Long>,
        watchCounts: LinkedHashMap<Long, Int>,
    ): List<Movie> {
        // Locale.ROOT keeps case folding the same on every device locale; search text is matched
        // as a substring of name, genre, category name or year.
        val searchText = query.searchQuery.trim().lowercase(Locale.ROOT)
        // Favorite flags are recomputed from favoriteKeys before filtering, so the FAVORITES
        // filter uses the current keys.
        val filtered = rows.map { it.copy(isFavorite = it.id in favoriteKeys) }
            .filter { movie ->
                when (query.filterBy.type) {
                    LibraryFilterType.ALL -> true
                    LibraryFilterType.FAVORITES -> movie.isFavorite
                    LibraryFilterType.UNWATCHED ->
                        movie.id !in completedHistoryKeys && movie.watchProgress <= 0L
                    LibraryFilterType.IN_PROGRESS -> when {
                        // Movies found in the completed history never count as in progress regardless
                        // of their stored progress.
                        movie.id in completedHistoryKeys -> false
                        movie.watchProgress <= 0L -> false
                        else -> {
                            // Non-positive durations become 0 ms, and isNearlyComplete then
                            // returns false, so a movie with 5000 ms of progress and no duration
                            // counts as in progress.
                            val durationMs = (movie.durationSeconds.takeIf { it > 0 }?.toLong()
                                ?: 0L) * 1000L
                            !isNearlyComplete(movie.watchProgress, durationMs)
                        }
                    }
                    // TOP_RATED only keeps rated movies and does not sort them; the order comes
                    // from sortBy.
                    LibraryFilterType.TOP_RATED -> movie.rating.toDouble() > 0.0
                    LibraryFilterType.RECENTLY_UPDATED -> additionDate(movie) > 0L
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
        // sortedWith is stable, so rows with equal keys keep their incoming order.
        val comparator = when (query.sortBy) {
            LibrarySortBy.TITLE -> compareBy<Movie> { it.name.lowercase(Locale.ROOT) }
            // Years compare as strings, and a null year becomes "", so it sorts last in descending
            // order.
            LibrarySortBy.RELEASE -> compareByDescending<Movie> { it.year ?: "" }
            LibrarySortBy.UPDATED -> compareByDescending<Movie> { additionDate(it) }
            LibrarySortBy.RATING -> compareByDescending<Movie> { it.rating }
            LibrarySortBy.WATCH_COUNT -> compareByDescending<Movie> { watchCounts[it.id] ?: 0 }
            // LIBRARY keeps the incoming row order.
            LibrarySortBy.LIBRARY -> null
        }
        val sorted = if (comparator != null) filtered.sortedWith(comparator) else filtered
        // Only the LIBRARY sort with search text also applies identity filtering, using the
        // untrimmed searchQuery.
        if (query.searchQuery.isNotBlank() && query.sortBy == LibrarySortBy.LIBRARY) {
            return ContentIdentityResolver.filterMovies(items = sorted, query = query.searchQuery) { it.name }
        }
        return sorted
    }

    /**
     * The threshold is 95% of duration; for example, a 7,200,000 ms film is nearly complete from
     * 6,840,000 ms of progress.
     */
    private fun isNearlyComplete(progress: Long, duration: Long): Boolean =
        progress > 0L && duration > 0L && progress >= (duration * 0.95f).toLong()

    /**
     * Non-positive addedAt values become 0, which the RECENTLY_UPDATED filter excludes and the
     * UPDATED sort places last.
     */
    private fun additionDate(movie: Movie): Long =
        movie.addedAt.takeIf { it > 0L } ?: 0L

    // Lower-cased words of at least three letters, split on ',', '/', '|' and spaces
    private fun keywordTokens(text: String?): Set<String> =
        (text ?: "").lowercase(Locale.ROOT)
            .split(',', '/', '|')
            .flatMap { it.split(' ') }
            .map { it.trim() }
            .filter { it.length >= 3 }
            .toSet()

    // ── Variant Application ────────────────────────────────────────────────

    private fun applyVariant(
        movie: Movie,
        logicalGroupId: String?,
        variants: List<VodMovieVariant>,
        confidence: VodDuplicateConfidence?,
        fallbackLabel: String?,
    ): Movie {
        // The label comes from the variant whose rawMovieId matches this movie, otherwise from
        // fallbackLabel.
        val variant = variants.firstOrNull { it.rawMovieId == movie.id }
        // selectedVariantId is always the movie's own id, even when the group's logical id
        // differs.
        return movie.copy(
            logicalGroupId = logicalGroupId,
            selectedVariantId = movie.id,
            variants = variants,
            duplicateConfidence = confidence,
            variantLabel = variant?.label ?: fallbackLabel,
        )
    }
}
