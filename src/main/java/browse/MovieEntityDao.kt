/*
 * Implements MovieIdAssigner's movie-table operations on RoomDatabase db. One-shot reads run
 * read-only through performSuspending, either with query objects (DatabaseQueryAction,
 * BrowseQueries, BrowseQuery, BrowsePageQuery, SearchQuery, MovieSeriesPageQuery) or with inline
 * SQL through readRows. Counts and lists the UI observes are Flows from createFlow or observeRows,
 * tied to the tables each query reads so they re-run when those tables change. Full rows decode
 * through readMovieEntity and browse rows through readMovieBrowse, both by column name. Batch
 * writes reuse one prepared statement inside a single transaction, and replaceCategory groups
 * films by category before merging them.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.brarevel.data.local.entity.CategoryCount
import app.brarevel.data.local.entity.MovieEntity
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.brarevel.data.local.entity.MovieBrowseEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** MovieIdAssigner on StreamVaultDatabase. */
@Suppress("UNCHECKED_CAST")
class MovieEntityDao(
    val db: RoomDatabase,
) : MovieIdAssigner() {
    /**
     * The base class reads its database through this property, which returns the constructor's db.
     */
    override val database: RoomDatabase get() = db

    /**
     * Read-only, no transaction; selector 21, the same one getById uses, cast to a nullable
     * MovieEntity.
     */
    override suspend fun getMovieById(id: Long): MovieEntity? =
        performSuspending(db, true, false, DatabaseQueryAction(id, 21)) as MovieEntity?


    override suspend fun getRemoteIds(providerId: Long): List<RemoteIdMapping> =
        performSuspending(db, true, false, DatabaseQueryAction(providerId, 22)) as List<RemoteIdMapping>

    /**
     * Selector 23 with the provider id; the untyped result is cast to a list of CategoryCount.
     */
    override suspend fun getCategoryCounts(providerId: Long): List<CategoryCount> =
        performSuspending(db, true, false, DatabaseQueryAction(providerId, 23)) as List<CategoryCount>

    /**
     * DaoStatementCases(3) takes no provider or movie argument and runs inside a write
     * transaction.
     */
    override suspend fun resetWatchState() {
        performSuspending(db, false, true, DaoStatementCases(3))
    }

    /**
     * Selector 20 with the provider id, inside a write transaction.
     */
    override suspend fun deleteByProvider(providerId: Long) {
        performSuspending(db, false, true, DatabaseQueryAction(providerId, 20))
    }

    /**
     * Wraps a DatabaseQueryAction selector in a Room Flow that re-runs it whenever any of tables
     * changes, and casts each result to Int.
     */
    private fun count(tables: Array<String>, providerId: Long, queryIndex: Int): Flow<Int> =
        createFlow(db, false, tables) { connection: SQLiteConnection -> DatabaseQueryAction(providerId, queryIndex).invoke(connection) as Int }

    /**
     * Runs an inline COUNT(*) with provider and category as its two parameters. The single row is
     * mapped to Int, and firstOrNull ?: 0 emits 0 if no row comes back.
     */
    private fun count(tables: Array<String>, sql: String, providerId: Long, categoryId: Long): Flow<Int> =
        db.observeRows(tables, sql, listOf(providerId, categoryId)) { statement -> statement.getLong(0).toInt() }
            .map { rows -> rows.firstOrNull() ?: 0 }

    /**
     * Selector 19, re-run on changes to movies only.
     */
    override fun countMovies(providerId: Long): Flow<Int> = count(arrayOf("movies"), providerId, 19)

    /**
     * Counts all movies of the category, with no further filter.
     */
    override fun countMoviesInCategory(providerId: Long, categoryId: Long): Flow<Int> =
        count(arrayOf("movies"), "SELECT COUNT(*) FROM movies WHERE provider_id = ? AND category_id = ?", providerId, categoryId)

    /**
     * Selector 18, re-run when movies or favorites change.
     */
    override fun countFavoriteMovies(providerId: Long): Flow<Int> = count(arrayOf("movies", "favorites"), providerId, 18)

    /**
     * Counts only MOVIE favorites outside any group (group_id IS NULL), so a favorite kept in a
     * group does not count here.
     */
    override fun countFavoriteMoviesInCategory(providerId: Long, categoryId: Long): Flow<Int> =
        count(
            arrayOf("movies", "favorites"),
            "SELECT COUNT(*) FROM movies WHERE provider_id = ? AND category_id = ? AND EXISTS (SELECT 1 FROM favorites WHERE favorites.content_type = 'MOVIE' " +
                "AND favorites.provider_id = movies.provider_id AND favorites.group_id IS NULL AND favorites.content_id = movies.id)",
            providerId, categoryId,
        )

    /**
     * Selector 27, re-run when movies or playback_history change.
     */
    override fun countInProgressMovies(providerId: Long): Flow<Int> = count(arrayOf("movies", "playback_history"), providerId, 27)

    /**
     * A movie is in progress when its history entry has a resume position above 0 and either no
     * known duration (0 or less) or a resume below 95% of the duration. With 7,200,000 ms the
     * cut-off is 6,840,000, so 6,900,000 is no longer counted.
     */
    override fun countInProgressMoviesInCategory(providerId: Long, categoryId: Long): Flow<Int> =
        count(
            arrayOf("movies", "playback_history"),
            "SELECT COUNT(*) FROM movies WHERE provider_id = ? AND category_id = ? AND EXISTS (SELECT 1 FROM playback_history " +
                "WHERE playback_history.provider_id = movies.provider_id AND playback_history.content_type = 'MOVIE' AND playback_history.content_id = movies.id " +
                "AND playback_history.resume_position_ms > 0 AND (playback_history.total_duration_ms <= 0 " +
                "OR playback_history.resume_position_ms < CAST(playback_history.total_duration_ms * 0.95 AS INTEGER)))",
            providerId, categoryId,
        )

    /**
     * Uses observeRows directly because UNWATCHED_COUNT takes only the provider id; a missing row
     * gives 0.
     */
    override fun countUnwatchedMovies(providerId: Long): Flow<Int> =
        db.observeRows(arrayOf("movies", "playback_history"), UNWATCHED_COUNT, listOf(providerId)) { statement -> statement.getLong(0).toInt() }
            .map { rows -> rows.firstOrNull() ?: 0 }

    /**
     * The category condition is appended after UNWATCHED_COUNT's closing parenthesis, so it
     * filters the outer movies rows, not the subquery. Arguments are provider then category.
     */
    override fun countUnwatchedMoviesInCategory(providerId: Long, categoryId: Long): Flow<Int> =
        count(arrayOf("movies", "playback_history"), UNWATCHED_COUNT + " AND category_id = ?", providerId, categoryId)

    /**
     * Selector 29 on the movies table.
     */
    override fun countTopRatedMovies(providerId: Long): Flow<Int> = count(arrayOf("movies"), providerId, 29)

    /**
     * Top rated here means any rating above 0; an unrated movie stored with rating 0 is excluded.
     */
    override fun countTopRatedMoviesInCategory(providerId: Long, categoryId: Long): Flow<Int> =
        count(arrayOf("movies"), "SELECT COUNT(*) FROM movies WHERE provider_id = ? AND category_id = ? AND rating > 0", providerId, categoryId)

    /**
     * Selector 28 on the movies table.
     */
    override fun countRecentlyUpdatedMovies(providerId: Long): Flow<Int> = count(arrayOf("movies"), providerId, 28)

    /**
     * Only movies with added_at above 0 count as updated, matching getRecentlyUpdatedPage's
     * condition.
     */
    override fun countRecentlyUpdatedMoviesInCategory(providerId: Long, categoryId: Long): Flow<Int> =
        count(arrayOf("movies"), "SELECT COUNT(*) FROM movies WHERE provider_id = ? AND category_id = ? AND added_at > 0", providerId, categoryId)

    /**
     * BrowseQueries variant 2, the same first page pageByRating returns.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getBrowsePage(providerId: Long, limit: Int): List<MovieBrowseEntity> =
        performSuspending(db, true, false, BrowseQueries(limit, 2, providerId)) as List<MovieBrowseEntity>

    /**
     * BrowseQuery with variant 0 continues after the row (rating, name, afterId).
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getBrowsePageAfter(providerId: Long, rating: Float, name: String, afterId: Long, limit: Int): List<MovieBrowseEntity> =
        performSuspending(db, true, false, BrowseQuery(providerId, rating, name, afterId, limit, 0)) as List<MovieBrowseEntity>

    /**
     * Delegates to pageByRatingInCategory, which starts from Float.MAX_VALUE, an empty name and id
     * 0.
     */
    override suspend fun getCategoryBrowsePage(providerId: Long, categoryId: Long, limit: Int): List<MovieBrowseEntity> =
        pageByRatingInCategory(providerId, categoryId, limit)

    /**
     * BrowsePageQuery with variant 0; ItemStore passes 1 for series.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getCategoryBrowsePageAfter(providerId: Long, categoryId: Long, rating: Float, name: String, afterId: Long, limit: Int): List<MovieBrowseEntity> =
        performSuspending(db, true, false, BrowsePageQuery(providerId, categoryId, rating, name, afterId, limit, 0)) as List<MovieBrowseEntity>

    /**
     * showAdult is bound as an Int: any nonzero value lets every row through, and 0 keeps only
     * rows with is_adult = 0. The arguments follow the placeholders: provider first, then
     * showAdult.
     */
    override fun observeMoviesCache(showAdult: Int, providerId: Long): Flow<List<MovieBrowseEntity>> =
        db.observeRows(arrayOf("movies"), "SELECT * FROM movies WHERE provider_id = ? AND (? != 0 OR is_adult = 0) ORDER BY name ASC", listOf(providerId, showAdult), ::readMovieBrowse)

    /**
     * Offset paging in id order, so rows inserted with higher ids land on later pages.
     */
    override suspend fun getLibraryPage(providerId: Long, showAdult: Int, limit: Int, offset: Int): List<MovieBrowseEntity> =
        libraryPage("ORDER BY id ASC", providerId, showAdult, limit, offset)

    /**
     * Keeps only rows with added_at above 0, newest first; name and id break ties so the order is
     * the same on every offset.
     */
    override suspend fun getRecentlyUpdatedPage(providerId: Long, showAdult: Int, limit: Int, offset: Int): List<MovieBrowseEntity> =
        libraryPage("AND added_at > 0 ORDER BY added_at DESC, name ASC, id ASC", providerId, showAdult, limit, offset)

    // The keyset pages are the first commit's: BrowseQueries 7 and 2 the first pages of a provider, MovieSeriesPageQuery,
    // BrowseQuery and BrowsePageQuery the pages after a row (movies by rating: the rated ones only).
    @Suppress("UNCHECKED_CAST")
    override suspend fun pageByName(providerId: Long, limit: Int): List<MovieBrowseEntity> =
        performSuspending(db, true, false, BrowseQueries(limit, 7, providerId)) as List<MovieBrowseEntity>

    /**
     * MovieSeriesPageQuery with variant 0 continues the name order after (name, id).
     */
    override suspend fun pageByNameAfter(providerId: Long, name: String, id: Long, limit: Int): List<MovieBrowseEntity> =
        performSuspending(db, true, false, MovieSeriesPageQuery(providerId, name, id, limit, 0)) as List<MovieBrowseEntity>

    /**
     * Expands to "SELECT * FROM movies WHERE provider_id = ? AND category_id = ? ORDER BY name
     * ASC, id ASC LIMIT ?".
     */
    override suspend fun pageByNameInCategory(providerId: Long, categoryId: Long, limit: Int): List<MovieBrowseEntity> =
        keysetPage("$IN_CATEGORY $BY_NAME", listOf(providerId, categoryId, limit))

    /**
     * NAME_AFTER needs the name twice and the id once, so the arguments are provider, category,
     * name, name, id, limit.
     */
    override suspend fun pageByNameInCategoryAfter(providerId: Long, categoryId: Long, name: String, id: Long, limit: Int): List<MovieBrowseEntity> =
        keysetPage("$IN_CATEGORY $NAME_AFTER $BY_NAME", listOf(providerId, categoryId, name, name, id, limit))

    /**
     * Same BrowseQueries variant as getBrowsePage; the name order uses variant 7.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun pageByRating(providerId: Long, limit: Int): List<MovieBrowseEntity> =
        performSuspending(db, true, false, BrowseQueries(limit, 2, providerId)) as List<MovieBrowseEntity>

    /**
     * Delegates to getBrowsePageAfter, so both entry points share BrowseQuery variant 0.
     */
    override suspend fun pageByRatingAfter(providerId: Long, rating: Float, name: String, id: Long, limit: Int): List<MovieBrowseEntity> =
        getBrowsePageAfter(providerId, rating, name, id, limit)

    // A category's first page is its page after a row above every rating.
    override suspend fun pageByRatingInCategory(providerId: Long, categoryId: Long, limit: Int): List<MovieBrowseEntity> =
        getCategoryBrowsePageAfter(providerId, categoryId, Float.MAX_VALUE, "", 0L, limit)

    /**
     * Delegates to getCategoryBrowsePageAfter without changing any argument.
     */
    override suspend fun pageByRatingInCategoryAfter(providerId: Long, categoryId: Long, rating: Float, name: String, id: Long, limit: Int): List<MovieBrowseEntity> =
        getCategoryBrowsePageAfter(providerId, categoryId, rating, name, id, limit)

    // [clauses] follow the provider's condition: a category, the row after which the page starts, and the order.
    private suspend fun keysetPage(clauses: String, args: List<Any?>): List<MovieBrowseEntity> =
        db.readRows("SELECT * FROM movies WHERE provider_id = ? $clauses LIMIT ?", args, ::readMovieBrowse)

    /**
     * orderClause is placed after the adult filter, so it may begin with further AND conditions,
     * as getRecentlyUpdatedPage does. The arguments are provider, showAdult, limit, offset.
     */
    private suspend fun libraryPage(orderClause: String, providerId: Long, showAdult: Int, limit: Int, offset: Int): List<MovieBrowseEntity> =
        db.readRows(
            "SELECT * FROM movies WHERE provider_id = ? AND (? != 0 OR is_adult = 0) $orderClause LIMIT ? OFFSET ?",
            listOf(providerId, showAdult, limit, offset),
            ::readMovieBrowse,
        )

    // The first commit's full-text page (SearchQuery 0: the user-protected films only when [showAdult] lets them in); the
    // adult ones are left out by the caller after its probe row (LibraryBrowseRepository.browseLibrary).
    @Suppress("UNCHECKED_CAST")
    override suspend fun searchMovies(providerId: Long, ftsQuery: String, showAdult: Int, normalizedQuery: String, endsWith: String, limit: Int, offset: Int): List<MovieBrowseEntity> =
        performSuspending(db, true, false, SearchQuery(providerId, ftsQuery, showAdult, normalizedQuery, endsWith, limit, offset, 0)) as List<MovieBrowseEntity>

    /**
     * The category clause ends with a space because searchSql joins it directly before "AND
     * movies_fts". The arguments follow the placeholders: provider, category, match, showAdult,
     * exact name, LIKE pattern, limit, offset.
     */
    override suspend fun searchMoviesInCategory(providerId: Long, categoryId: Long, ftsQuery: String, showAdult: Int, normalizedQuery: String, endsWith: String, limit: Int, offset: Int): List<MovieBrowseEntity> =
        db.readRows(searchSql("AND m.category_id = ? "), listOf(providerId, categoryId, ftsQuery, showAdult, normalizedQuery, endsWith, limit, offset), ::readMovieBrowse)

    /**
     * Ranks hits 0 for an exact case-insensitive name match, 1 for a LIKE match, 2 otherwise, then
     * by name. Query "dune" with pattern "dune%" puts "Dune" at 0, "Dune: Part Two" at 1 and "The
     * Dune" at 2. An empty categoryClause leaves valid SQL.
     */
    private fun searchSql(categoryClause: String): String =
        "SELECT m.* FROM movies m JOIN movies_fts ON m.id = movies_fts.rowid WHERE m.provider_id = ? $categoryClause" +
            "AND movies_fts MATCH ? AND (? != 0 OR m.is_adult = 0) " +
            "ORDER BY CASE WHEN LOWER(m.name) = LOWER(?) THEN 0 WHEN LOWER(m.name) LIKE LOWER(?) ESCAPE '\\' THEN 1 ELSE 2 END ASC, m.name ASC LIMIT ? OFFSET ?"

    /**
     * Full-text match with no ranking, limit or adult filter; the flow re-runs on changes to
     * movies or movies_fts.
     */
    override fun searchMoviesFts(providerId: Long, ftsQuery: String): Flow<List<MovieBrowseEntity>> =
        db.observeRows(
            arrayOf("movies", "movies_fts"),
            "SELECT m.* FROM movies m JOIN movies_fts ON m.id = movies_fts.rowid WHERE m.provider_id = ? AND movies_fts MATCH ? ORDER BY m.name ASC",
            listOf(providerId, ftsQuery),
            ::readMovieBrowse,
        )

    /**
     * pattern is a LIKE pattern with backslash as the escape character; the caller supplies the
     * wildcards.
     */
    override fun searchMovies(providerId: Long, pattern: String): Flow<List<MovieBrowseEntity>> =
        db.observeRows(arrayOf("movies"), "SELECT * FROM movies WHERE provider_id = ? AND name LIKE ? ESCAPE '\\' ORDER BY name ASC", listOf(providerId, pattern), ::readMovieBrowse)

    /**
     * Uses the same selector, 21, as getMovieById.
     */
    override suspend fun getById(id: Long): MovieEntity? =
        performSuspending(db, true, false, DatabaseQueryAction(id, 21)) as MovieEntity?

    override fun observeMoviesByIds(ids: List<Long>): Flow<List<MovieBrowseEntity>> =
        db.observeRows(
            arrayOf("movies"),
            "SELECT * FROM movies WHERE id IN (${ids.joinToString(",") { "?" }}) ORDER BY name ASC",
            ids,
            ::readMovieBrowse,
        )

    /**
     * Returns every full movie row of the provider with this TMDB id, decoded by readMovieEntity.
     */
    override suspend fun getMoviesByTmdbId(providerId: Long, tmdbId: Long): List<MovieEntity> =
        db.readRows("SELECT * FROM movies WHERE provider_id = ? AND tmdb_id = ?", listOf(providerId, tmdbId), ::readMovieEntity)

    /**
     * year is compared as exact text.
     */
    override suspend fun getMoviesByYear(providerId: Long, year: String): List<MovieEntity> =
        db.readRows("SELECT * FROM movies WHERE provider_id = ? AND year = ?", listOf(providerId, year), ::readMovieEntity)

    /**
     * No ESCAPE clause is given, so % and _ in datePattern act as wildcards; "2021%" matches any
     * release date starting with 2021.
     */
    override suspend fun getMoviesByReleaseDate(providerId: Long, datePattern: String): List<MovieEntity> =
        db.readRows("SELECT * FROM movies WHERE provider_id = ? AND release_date LIKE ?", listOf(providerId, datePattern), ::readMovieEntity)

    /**
     * Like searchMoviesFts with an extra category condition bound between provider and match.
     */
    override fun searchMoviesFtsInCategory(providerId: Long, categoryId: Long, ftsQuery: String): Flow<List<MovieBrowseEntity>> =
        db.observeRows(
            arrayOf("movies", "movies_fts"),
            "SELECT m.* FROM movies m JOIN movies_fts ON m.id = movies_fts.rowid WHERE m.provider_id = ? AND m.category_id = ? AND movies_fts MATCH ? ORDER BY m.name ASC",
            listOf(providerId, categoryId, ftsQuery),
            ::readMovieBrowse,
        )

    /**
     * browseOrder picks both the filter and order and the tables the flow watches. Any value not
     * listed falls back to newest added_at first.
     */
    override fun observeCategoryMovies(providerId: Long, categoryId: Long, browseOrder: String, limit: Int): Flow<List<MovieBrowseEntity>> {
        // A correlated EXISTS body left open so each case can append its own playback conditions
        // before closing the parenthesis.
        val history = "SELECT 1 FROM playback_history WHERE playback_history.provider_id = movies.provider_id " +
            "AND playback_history.content_type = 'MOVIE' AND playback_history.content_id = movies.id"
        // Each branch yields a Pair of table names and SQL clause, destructured here. UNWATCHED
        // treats a history entry with resume 0 as unwatched. WATCH_COUNT counts a null watch_count
        // as 0 and has no id tie-break.
        val (tables, clause) = when (browseOrder) {
            "UPDATED" -> arrayOf("movies") to "AND added_at > 0 ORDER BY added_at DESC, name ASC, id ASC"
            "FAVORITES" -> arrayOf("movies", "favorites") to "AND EXISTS (SELECT 1 FROM favorites WHERE favorites.content_type = 'MOVIE' " +
                "AND favorites.provider_id = movies.provider_id AND favorites.group_id IS NULL AND favorites.content_id = movies.id) ORDER BY name ASC, id ASC"
            "IN_PROGRESS" -> arrayOf("movies", "playback_history") to "AND EXISTS ($history AND playback_history.resume_position_ms > 0 " +
                "AND (playback_history.total_duration_ms <= 0 OR playback_history.resume_position_ms < CAST(playback_history.total_duration_ms * 0.95 AS INTEGER))) ORDER BY name ASC, id ASC"
            "UNWATCHED" -> arrayOf("movies", "playback_history") to "AND NOT EXISTS ($history AND playback_history.resume_position_ms > 0) ORDER BY name ASC, id ASC"
            "WATCH_COUNT" -> arrayOf("movies") to "ORDER BY COALESCE(watch_count, 0) DESC, name ASC"
            else -> arrayOf("movies") to "ORDER BY added_at DESC, name ASC, id ASC"
        }
        // The chosen clause follows the category condition and precedes LIMIT, so the arguments
        // stay provider, category, limit in every case.
        return db.observeRows(
            tables,
            "SELECT * FROM movies WHERE provider_id = ? AND category_id = ? $clause LIMIT ?",
            listOf(providerId, categoryId, limit),
            ::readMovieBrowse,
        )
    }

    /**
     * Reads the movie row's own last_watched_at, so only changes to the movies table re-run this
     * flow.
     */
    override fun observeRecentlyWatched(providerId: Long, limit: Int): Flow<List<MovieBrowseEntity>> =
        db.observeRows(
            arrayOf("movies"),
            "SELECT * FROM movies WHERE provider_id = ? AND last_watched_at > 0 ORDER BY last_watched_at DESC LIMIT ?",
            listOf(providerId, limit),
            ::readMovieBrowse,
        )

    /**
     * Decodes a full movies row by column name, so SELECT * works in any column order; a missing
     * column makes getColumnIndexOrThrow throw.
     */
    private fun readMovieEntity(s: SQLiteStatement): MovieEntity {
        // Resolves a column name to its index in the current statement.
        fun column(name: String) = getColumnIndexOrThrow(s, name)
        // Returns null for an SQL NULL and the text otherwise.
        fun text(name: String) = column(name).let { if (s.isNull(it)) null else s.getText(it) }
        // Integer flags become true for any nonzero value, counts are narrowed with toInt(), and
        // rating is read as a double and narrowed to Float.
        return MovieEntity(
            id = s.getLong(column("id")),
            streamId = s.getLong(column("stream_id")),
            name = s.getText(column("name")),
            posterUrl = text("poster_url"),
            backdropUrl = text("backdrop_url"),
            categoryId = column("category_id").let { if (s.isNull(it)) null else s.getLong(it) },
            categoryName = text("category_name"),
            streamUrl = s.getText(column("stream_url")),
            containerExtension = text("container_extension"),
            plot = text("plot"),
            cast = text("cast"),
            director = text("director"),
            genre = text("genre"),
            releaseDate = text("release_date"),
            duration = text("duration"),
            durationSeconds = s.getLong(column("duration_seconds")).toInt(),
            rating = s.getDouble(column("rating")).toFloat(),
            year = text("year"),
            tmdbId = column("tmdb_id").let { if (s.isNull(it)) null else s.getLong(it) },
            youtubeTrailer = text("youtube_trailer"),
            providerId = s.getLong(column("provider_id")),
            watchProgress = s.getLong(column("watch_progress")),
            watchCount = s.getLong(column("watch_count")).toInt(),
            lastWatchedAt = s.getLong(column("last_watched_at")),
            isAdult = s.getLong(column("is_adult")) != 0L,
            isUserProtected = s.getLong(column("is_user_protected")) != 0L,
            syncFingerprint = s.getText(column("sync_fingerprint")),
            addedAt = s.getLong(column("added_at")),
            cacheState = s.getText(column("cache_state")),
            detailHydratedAt = s.getLong(column("detail_hydrated_at")),
            remoteStaleAt = s.getLong(column("remote_stale_at")),
        )
    }

    /**
     * Shared decoder and SQL fragments; MediaBrowseQuery and ItemStore use them as well as this
     * class.
     */
    companion object {
        /** A movies row as the browse lists read it (also MediaBrowseQuery's category pages). */
        fun readMovieBrowse(s: SQLiteStatement): MovieBrowseEntity {
            // Same by-name lookup as in readMovieEntity, so SELECT * rows and narrower selects
            // both decode as long as these columns are present.
            fun column(name: String) = getColumnIndexOrThrow(s, name)
            // Null-safe text read for the optional string columns.
            fun text(name: String) = column(name).let { if (s.isNull(it)) null else s.getText(it) }
            // Fills the browse entity from a subset of the columns readMovieEntity reads; plot,
            // cast and similar detail columns are skipped.
            return MovieBrowseEntity(
                id = s.getLong(column("id")),
                streamId = s.getLong(column("stream_id")),
                name = s.getText(column("name")),
                posterUrl = text("poster_url"),
                categoryId = column("category_id").let { if (s.isNull(it)) null else s.getLong(it) },
                categoryName = text("category_name"),
                streamUrl = s.getText(column("stream_url")),
                containerExtension = text("container_extension"),
                genre = text("genre"),
                releaseDate = text("release_date"),
                durationSeconds = s.getLong(column("duration_seconds")).toInt(),
                rating = s.getDouble(column("rating")).toFloat(),
                year = text("year"),
                providerId = s.getLong(column("provider_id")),
                watchProgress = s.getLong(column("watch_progress")),
                lastWatchedAt = s.getLong(column("last_watched_at")),
                isAdult = s.getLong(column("is_adult")) != 0L,
                isUserProtected = s.getLong(column("is_user_protected")) != 0L,
                addedAt = s.getLong(column("added_at")),
            )
        }

        /** The keyset pages' conditions and order by name (then id) in a category. */
        const val IN_CATEGORY = "AND category_id = ?"
        /**
         * Takes three parameters, name, name and id, and starts the page strictly after that
         * (name, id) pair.
         */
        const val NAME_AFTER = "AND (name > ? OR (name = ? AND id > ?))"
        /**
         * Sorts on the same (name, id) key NAME_AFTER compares, so the last row of one page
         * supplies the start of the next.
         */
        const val BY_NAME = "ORDER BY name ASC, id ASC"
        /**
         * Ends at the NOT EXISTS's closing parenthesis so callers can append outer conditions such
         * as a category.
         */
        private const val UNWATCHED_COUNT =
            "SELECT COUNT(*) FROM movies WHERE provider_id = ? AND NOT EXISTS (SELECT 1 FROM playback_history " +
                "WHERE playback_history.provider_id = movies.provider_id AND playback_history.content_type = 'MOVIE' AND playback_history.content_id = movies.id " +
                "AND playback_history.resume_position_ms > 0)"
    }

    override suspend fun update(movie: MovieEntity) {
        // Rewrites every column of the row matched by id from movie, including watch state; id is
        // the last bound argument, for the WHERE clause.
        db.writeRows(
            "UPDATE movies SET `stream_id` = ?, `name` = ?, `poster_url` = ?, `backdrop_url` = ?, `category_id` = ?, `category_name` = ?, `stream_url` = ?, `container_extension` = ?, `plot` = ?, `cast` = ?, `director` = ?, `genre` = ?, `release_date` = ?, `duration` = ?, `duration_seconds` = ?, `rating` = ?, `year` = ?, `tmdb_id` = ?, `youtube_trailer` = ?, `provider_id` = ?, `watch_progress` = ?, `watch_count` = ?, `last_watched_at` = ?, `is_adult` = ?, `is_user_protected` = ?, `sync_fingerprint` = ?, `added_at` = ?, `cache_state` = ?, `detail_hydrated_at` = ?, `remote_stale_at` = ? WHERE id = ?",
            movie.streamId, movie.name, movie.posterUrl, movie.backdropUrl, movie.categoryId, movie.categoryName, movie.streamUrl, movie.containerExtension, movie.plot, movie.cast, movie.director, movie.genre, movie.releaseDate, movie.duration, movie.durationSeconds, movie.rating, movie.year, movie.tmdbId, movie.youtubeTrailer, movie.providerId, movie.watchProgress, movie.watchCount, movie.lastWatchedAt, movie.isAdult, movie.isUserProtected, movie.syncFingerprint, movie.addedAt, movie.cacheState, movie.detailHydratedAt, movie.remoteStaleAt, movie.id,
        )
    }

    /**
     * Has no provider condition, so it returns (stream_id, id) pairs for this category id under
     * any provider.
     */
    override suspend fun getStreamIdsByCategory(categoryId: Long): List<MovieStreamId> =
        db.readRows("SELECT stream_id, id FROM movies WHERE category_id = ?", listOf(categoryId)) { row -> MovieStreamId(row.getLong(0), row.getLong(1)) }

    override suspend fun upsertAll(movies: List<MovieEntity>) {
        // The whole batch runs in one write transaction on one prepared statement.
        performSuspending(db, false, true) { connection: SQLiteConnection ->
            val statement = connection.prepare(
                "INSERT INTO movies (`id`, `stream_id`, `name`, `poster_url`, `backdrop_url`, `category_id`, `category_name`, `stream_url`, `container_extension`, `plot`, `cast`, `director`, `genre`, `release_date`, `duration`, `duration_seconds`, `rating`, `year`, `tmdb_id`, `youtube_trailer`, `provider_id`, `watch_progress`, `watch_count`, `last_watched_at`, `is_adult`, `is_user_protected`, `sync_fingerprint`, `added_at`, `cache_state`, `detail_hydrated_at`, `remote_stale_at`) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ON CONFLICT(`id`) DO UPDATE SET " +
                    "`stream_id` = excluded.`stream_id`, `name` = excluded.`name`, `poster_url` = excluded.`poster_url`, `backdrop_url` = excluded.`backdrop_url`, `category_id` = excluded.`category_id`, `category_name` = excluded.`category_name`, `stream_url` = excluded.`stream_url`, `container_extension` = excluded.`container_extension`, `plot` = excluded.`plot`, `cast` = excluded.`cast`, `director` = excluded.`director`, `genre` = excluded.`genre`, `release_date` = excluded.`release_date`, `duration` = excluded.`duration`, `duration_seconds` = excluded.`duration_seconds`, `rating` = excluded.`rating`, `year` = excluded.`year`, `tmdb_id` = excluded.`tmdb_id`, `youtube_trailer` = excluded.`youtube_trailer`, `provider_id` = excluded.`provider_id`, `watch_progress` = excluded.`watch_progress`, `watch_count` = excluded.`watch_count`, `last_watched_at` = excluded.`last_watched_at`, `is_adult` = excluded.`is_adult`, `is_user_protected` = excluded.`is_user_protected`, `sync_fingerprint` = excluded.`sync_fingerprint`, `added_at` = excluded.`added_at`, `cache_state` = excluded.`cache_state`, `detail_hydrated_at` = excluded.`detail_hydrated_at`, `remote_stale_at` = excluded.`remote_stale_at`",
            )
            // try/finally closes the statement even if a row fails partway through.
            try {
                // An empty list prepares and closes the statement without writing anything.
                for (movie in movies) {
                    // An id of 0 is bound as NULL so the row gets a new id. An existing id hits ON
                    // CONFLICT(id) and every column is overwritten with the new values, so movie 5
                    // passed with a new name replaces row 5's name and all its other fields.
                    bindArgs(
                        statement,
                        listOf(movie.id.takeIf { it != 0L }, movie.streamId, movie.name, movie.posterUrl, movie.backdropUrl, movie.categoryId, movie.categoryName, movie.streamUrl, movie.containerExtension, movie.plot, movie.cast, movie.director, movie.genre, movie.releaseDate, movie.duration, movie.durationSeconds, movie.rating, movie.year, movie.tmdbId, movie.youtubeTrailer, movie.providerId, movie.watchProgress, movie.watchCount, movie.lastWatchedAt, movie.isAdult, movie.isUserProtected, movie.syncFingerprint, movie.addedAt, movie.cacheState, movie.detailHydratedAt, movie.remoteStaleAt),
                    )
                    // Executes the upsert for the bound movie.
                    statement.step()
                    // Rewinds the statement so the next movie can be bound to it.
                    statement.reset()
                }
            } finally {
                // Releases the prepared statement on every path.
                statement.close()
            }
        }
    }

    override suspend fun mergeNewItems(providerId: Long, categoryId: Long, items: List<MovieEntity>) {
        // Inserts only movies whose (provider_id, stream_id) is not already stored; existing rows
        // are left untouched.
        performSuspending(db, false, true) { connection: SQLiteConnection ->
            val statement = connection.prepare(
                "INSERT INTO movies (`stream_id`, `name`, `poster_url`, `backdrop_url`, `category_id`, `category_name`, `stream_url`, `container_extension`, `plot`, `cast`, `director`, `genre`, `release_date`, `duration`, `duration_seconds`, `rating`, `year`, `tmdb_id`, `youtube_trailer`, `provider_id`, `watch_progress`, `watch_count`, `last_watched_at`, `is_adult`, `is_user_protected`, `sync_fingerprint`, `added_at`, `cache_state`, `detail_hydrated_at`, `remote_stale_at`) SELECT ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? " +
                    "WHERE NOT EXISTS (SELECT 1 FROM movies WHERE provider_id = ? AND stream_id = ?)",
            )
            // try/finally closes the statement even when an insert throws.
            try {
                // Rows run one after another in the same transaction, so a second item with the
                // same stream id finds the first one already inserted and is skipped.
                for (movie in items) {
                    // Binds 32 values: the 30 column values, with categoryId and providerId from
                    // the arguments instead of each movie's own, then providerId and streamId
                    // again for the NOT EXISTS check.
                    bindArgs(
                        statement,
                        listOf(movie.streamId, movie.name, movie.posterUrl, movie.backdropUrl, categoryId, movie.categoryName, movie.streamUrl, movie.containerExtension, movie.plot, movie.cast, movie.director, movie.genre, movie.releaseDate, movie.duration, movie.durationSeconds, movie.rating, movie.year, movie.tmdbId, movie.youtubeTrailer, providerId, movie.watchProgress, movie.watchCount, movie.lastWatchedAt, movie.isAdult, movie.isUserProtected, movie.syncFingerprint, movie.addedAt, movie.cacheState, movie.detailHydratedAt, movie.remoteStaleAt) + listOf(providerId, movie.streamId),
                    )
                    // When a matching row exists, the SELECT yields no row and nothing is
                    // inserted.
                    statement.step()
                    // Clears the step state so the next item can be bound.
                    statement.reset()
                }
            } finally {
                // Closes the statement after the last item or on failure.
                statement.close()
            }
        }
    }

    /**
     * A hydrated page's films ([items]) stored for [providerId], each under the category it names, the ones not yet
     * stored added ([mergeNewItems]), as the first commit's sync/MovieCategoryHydrator writes a page.
     */
    suspend fun replaceCategory(providerId: Long, items: List<MovieEntity>) =
        items.groupBy { it.categoryId ?: 0L }.forEach { (categoryId, rows) -> mergeNewItems(providerId, categoryId, rows) }

    /** The stored films of [categoryId] of [providerId] counted ([observeCategoryMovieCount]), as the same hydrator reads them. */
    fun countFlow(providerId: Long, categoryId: Long): Flow<Int> = observeCategoryMovieCount(providerId, categoryId)
}
