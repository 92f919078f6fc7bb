package browse

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.brarevel.data.local.entity.CategoryCount
import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.MovieEntity
import app.brarevel.domain.model.Movie
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import tokens.EntityMappers

/**
 * The movies of the providers (movies): read by id, listed by their remote ids, the counts of each
 * library filter, re-counted as the movies, favourites or history change, keyset and offset pages,
 * and the searches.
 */
@Dao
abstract class MovieIdAssigner {
    @Query("SELECT * FROM movies WHERE id = :id")
    abstract suspend fun getMovieById(id: Long): MovieEntity?


    @Query("SELECT id, stream_id AS remote_id FROM movies WHERE provider_id = :providerId")
    abstract suspend fun getRemoteIds(providerId: Long): List<RemoteIdMapping>

    @Query("SELECT category_id, COUNT(*) as item_count FROM movies WHERE provider_id = :providerId AND category_id IS NOT NULL GROUP BY category_id")
    abstract suspend fun getCategoryCounts(providerId: Long): List<CategoryCount>

    @Query("UPDATE movies SET watch_progress = 0, watch_count = 0, last_watched_at = 0")
    abstract suspend fun resetWatchState()

    @Query("DELETE FROM movies WHERE provider_id = :providerId")
    abstract suspend fun deleteByProvider(providerId: Long)

    /** [deleteByProvider], as RefreshCoroutine names it. */
    suspend fun clearProvider(providerId: Long) = deleteByProvider(providerId)

    @Query("SELECT COUNT(*) FROM movies WHERE provider_id = :providerId")
    abstract fun countMovies(providerId: Long): Flow<Int>

    @Query("SELECT COUNT(*) FROM movies WHERE provider_id = :providerId AND category_id = :categoryId")
    abstract fun countMoviesInCategory(providerId: Long, categoryId: Long): Flow<Int>

    /** Movies among the provider's ungrouped favourites. */
    @Query("SELECT COUNT(*) FROM movies WHERE provider_id = :providerId AND EXISTS (SELECT 1 FROM favorites WHERE favorites.content_type = 'MOVIE' AND favorites.provider_id = movies.provider_id AND favorites.group_id IS NULL AND favorites.content_id = movies.id)")
    abstract fun countFavoriteMovies(providerId: Long): Flow<Int>

    @Query("SELECT COUNT(*) FROM movies WHERE provider_id = :providerId AND category_id = :categoryId AND EXISTS (SELECT 1 FROM favorites WHERE favorites.content_type = 'MOVIE' AND favorites.provider_id = movies.provider_id AND favorites.group_id IS NULL AND favorites.content_id = movies.id)")
    abstract fun countFavoriteMoviesInCategory(providerId: Long, categoryId: Long): Flow<Int>

    /** Movies started and not yet at 95 % of their length (any start counts when the length is unknown). */
    @Query("SELECT COUNT(*) FROM movies WHERE provider_id = :providerId AND EXISTS (SELECT 1 FROM playback_history WHERE playback_history.provider_id = movies.provider_id AND playback_history.content_type = 'MOVIE' AND playback_history.content_id = movies.id AND playback_history.resume_position_ms > 0 AND (playback_history.total_duration_ms <= 0 OR playback_history.resume_position_ms < CAST(playback_history.total_duration_ms * 0.95 AS INTEGER)))")
    abstract fun countInProgressMovies(providerId: Long): Flow<Int>

    @Query("SELECT COUNT(*) FROM movies WHERE provider_id = :providerId AND category_id = :categoryId AND EXISTS (SELECT 1 FROM playback_history WHERE playback_history.provider_id = movies.provider_id AND playback_history.content_type = 'MOVIE' AND playback_history.content_id = movies.id AND playback_history.resume_position_ms > 0 AND (playback_history.total_duration_ms <= 0 OR playback_history.resume_position_ms < CAST(playback_history.total_duration_ms * 0.95 AS INTEGER)))")
    abstract fun countInProgressMoviesInCategory(providerId: Long, categoryId: Long): Flow<Int>

    /** Movies never watched to 95 % of their length. */
    @Query("SELECT COUNT(*) FROM movies WHERE provider_id = :providerId AND NOT EXISTS (SELECT 1 FROM playback_history WHERE playback_history.provider_id = movies.provider_id AND playback_history.content_type = 'MOVIE' AND playback_history.content_id = movies.id AND playback_history.total_duration_ms > 0 AND playback_history.resume_position_ms >= CAST(playback_history.total_duration_ms * 0.95 AS INTEGER))")
    abstract fun countUnwatchedMovies(providerId: Long): Flow<Int>

    @Query("SELECT COUNT(*) FROM movies WHERE provider_id = :providerId AND category_id = :categoryId AND NOT EXISTS (SELECT 1 FROM playback_history WHERE playback_history.provider_id = movies.provider_id AND playback_history.content_type = 'MOVIE' AND playback_history.content_id = movies.id AND playback_history.total_duration_ms > 0 AND playback_history.resume_position_ms >= CAST(playback_history.total_duration_ms * 0.95 AS INTEGER))")
    abstract fun countUnwatchedMoviesInCategory(providerId: Long, categoryId: Long): Flow<Int>

    @Query("SELECT COUNT(*) FROM movies WHERE provider_id = :providerId AND rating > 0")
    abstract fun countTopRatedMovies(providerId: Long): Flow<Int>

    @Query("SELECT COUNT(*) FROM movies WHERE provider_id = :providerId AND category_id = :categoryId AND rating > 0")
    abstract fun countTopRatedMoviesInCategory(providerId: Long, categoryId: Long): Flow<Int>

    /** Movies with a known time of addition. */
    @Query("SELECT COUNT(*) FROM movies WHERE provider_id = :providerId AND added_at > 0")
    abstract fun countRecentlyUpdatedMovies(providerId: Long): Flow<Int>

    @Query("SELECT COUNT(*) FROM movies WHERE provider_id = :providerId AND category_id = :categoryId AND added_at > 0")
    abstract fun countRecentlyUpdatedMoviesInCategory(providerId: Long, categoryId: Long): Flow<Int>

    @Query("SELECT * FROM movies WHERE provider_id = :providerId AND rating > 0 ORDER BY rating DESC, name ASC, id ASC LIMIT :limit")
    abstract suspend fun getBrowsePage(providerId: Long, limit: Int): List<MovieBrowseEntity>

    /** The page after the row with [rating], [name] and [afterId]. */
    @Query("SELECT * FROM movies WHERE provider_id = :providerId AND rating > 0 AND (rating < :rating OR (rating = :rating AND (name > :name OR (name = :name AND id > :afterId)))) ORDER BY rating DESC, name ASC, id ASC LIMIT :limit")
    abstract suspend fun getBrowsePageAfter(providerId: Long, rating: Float, name: String, afterId: Long, limit: Int): List<MovieBrowseEntity>

    @Query("SELECT * FROM movies WHERE provider_id = :providerId AND category_id = :categoryId AND rating > 0 ORDER BY rating DESC, name ASC, id ASC LIMIT :limit")
    abstract suspend fun getCategoryBrowsePage(providerId: Long, categoryId: Long, limit: Int): List<MovieBrowseEntity>

    @Query("SELECT * FROM movies WHERE provider_id = :providerId AND category_id = :categoryId AND rating > 0 AND (rating < :rating OR (rating = :rating AND (name > :name OR (name = :name AND id > :afterId)))) ORDER BY rating DESC, name ASC, id ASC LIMIT :limit")
    abstract suspend fun getCategoryBrowsePageAfter(providerId: Long, categoryId: Long, rating: Float, name: String, afterId: Long, limit: Int): List<MovieBrowseEntity>

    fun observeCategoryMovieCount(providerId: Long, categoryId: Long): Flow<Int> = countMoviesInCategory(providerId, categoryId)

    /** The database the movies are stored in. */
    abstract val database: androidx.room.RoomDatabase

    /** All the provider's movies by name, adult ones too. */
    fun observeByProvider(providerId: Long): Flow<List<MovieBrowseEntity>> = observeMoviesCache(1, providerId)

    /** The provider's movies by name; adult ones only when [showAdult] is not 0. */
    @Query("SELECT * FROM movies WHERE provider_id = :providerId AND (:showAdult != 0 OR is_adult = 0) ORDER BY name ASC")
    abstract fun observeMoviesCache(showAdult: Int, providerId: Long): Flow<List<MovieBrowseEntity>>

    /** Library order: as the provider listed them (by id). */
    @Query("SELECT * FROM movies WHERE provider_id = :providerId AND (:showAdult != 0 OR is_adult = 0) ORDER BY id ASC LIMIT :limit OFFSET :offset")
    abstract suspend fun getLibraryPage(providerId: Long, showAdult: Int, limit: Int, offset: Int): List<MovieBrowseEntity>

    @Query("SELECT * FROM movies WHERE provider_id = :providerId AND (:showAdult != 0 OR is_adult = 0) AND added_at > 0 ORDER BY added_at DESC, name ASC, id ASC LIMIT :limit OFFSET :offset")
    abstract suspend fun getRecentlyUpdatedPage(providerId: Long, showAdult: Int, limit: Int, offset: Int): List<MovieBrowseEntity>

    /**
     * Keyset pages of the movies of [providerId] (of [categoryId] in the InCategory forms): by name, or the rated
     * ones by rating, from the first row or after the row of the given rating, name and id.
     */
    abstract suspend fun pageByName(providerId: Long, limit: Int): List<MovieBrowseEntity>

    abstract suspend fun pageByNameAfter(providerId: Long, name: String, id: Long, limit: Int): List<MovieBrowseEntity>

    abstract suspend fun pageByNameInCategory(providerId: Long, categoryId: Long, limit: Int): List<MovieBrowseEntity>

    abstract suspend fun pageByNameInCategoryAfter(providerId: Long, categoryId: Long, name: String, id: Long, limit: Int): List<MovieBrowseEntity>

    abstract suspend fun pageByRating(providerId: Long, limit: Int): List<MovieBrowseEntity>

    abstract suspend fun pageByRatingAfter(providerId: Long, rating: Float, name: String, id: Long, limit: Int): List<MovieBrowseEntity>

    abstract suspend fun pageByRatingInCategory(providerId: Long, categoryId: Long, limit: Int): List<MovieBrowseEntity>

    abstract suspend fun pageByRatingInCategoryAfter(providerId: Long, categoryId: Long, rating: Float, name: String, id: Long, limit: Int): List<MovieBrowseEntity>

    /**
     * Full-text hits of [ftsQuery], an exact (case-insensitive) name first, then names matching the
     * [endsWith] LIKE pattern (escaped with backslash), then the rest, each by name.
     */
    @Query("SELECT m.* FROM movies m JOIN movies_fts ON m.id = movies_fts.rowid WHERE m.provider_id = :providerId AND movies_fts MATCH :ftsQuery AND (:showAdult != 0 OR m.is_adult = 0) ORDER BY CASE WHEN LOWER(m.name) = LOWER(:normalizedQuery) THEN 0 WHEN LOWER(m.name) LIKE LOWER(:endsWith) ESCAPE '\\' THEN 1 ELSE 2 END ASC, m.name ASC LIMIT :limit OFFSET :offset")
    abstract suspend fun searchMovies(providerId: Long, ftsQuery: String, showAdult: Int, normalizedQuery: String, endsWith: String, limit: Int, offset: Int): List<MovieBrowseEntity>

    @Query("SELECT m.* FROM movies m JOIN movies_fts ON m.id = movies_fts.rowid WHERE m.provider_id = :providerId AND m.category_id = :categoryId AND movies_fts MATCH :ftsQuery AND (:showAdult != 0 OR m.is_adult = 0) ORDER BY CASE WHEN LOWER(m.name) = LOWER(:normalizedQuery) THEN 0 WHEN LOWER(m.name) LIKE LOWER(:endsWith) ESCAPE '\\' THEN 1 ELSE 2 END ASC, m.name ASC LIMIT :limit OFFSET :offset")
    abstract suspend fun searchMoviesInCategory(providerId: Long, categoryId: Long, ftsQuery: String, showAdult: Int, normalizedQuery: String, endsWith: String, limit: Int, offset: Int): List<MovieBrowseEntity>

    /** Full-text hits of [ftsQuery] by name, again whenever the movies change. */
    @Query("SELECT m.* FROM movies m JOIN movies_fts ON m.id = movies_fts.rowid WHERE m.provider_id = :providerId AND movies_fts MATCH :ftsQuery ORDER BY m.name ASC")
    abstract fun searchMoviesFts(providerId: Long, ftsQuery: String): Flow<List<MovieBrowseEntity>>

    /** Movies whose name is LIKE [pattern] (escaped with backslash), by name, again whenever the movies change. */
    @Query("SELECT * FROM movies WHERE provider_id = :providerId AND name LIKE :pattern ESCAPE '\\' ORDER BY name ASC")
    abstract fun searchMovies(providerId: Long, pattern: String): Flow<List<MovieBrowseEntity>>

    @Query("SELECT * FROM movies WHERE id = :id")
    abstract suspend fun getById(id: Long): MovieEntity?

    /** The movies with these ids, by name, again whenever the movies change. */
    @Query("SELECT * FROM movies WHERE id IN (:ids) ORDER BY name ASC")
    abstract fun observeMoviesByIds(ids: List<Long>): Flow<List<MovieBrowseEntity>>

    /** The movies of [providerId] with this TMDB id. */
    @Query("SELECT * FROM movies WHERE provider_id = :providerId AND tmdb_id = :tmdbId")
    abstract suspend fun getMoviesByTmdbId(providerId: Long, tmdbId: Long): List<MovieEntity>

    /** The movies of [providerId] whose year is [year]. */
    @Query("SELECT * FROM movies WHERE provider_id = :providerId AND year = :year")
    abstract suspend fun getMoviesByYear(providerId: Long, year: String): List<MovieEntity>

    /** The movies of [providerId] whose release date matches the LIKE pattern [datePattern]. */
    @Query("SELECT * FROM movies WHERE provider_id = :providerId AND release_date LIKE :datePattern")
    abstract suspend fun getMoviesByReleaseDate(providerId: Long, datePattern: String): List<MovieEntity>

    /** Full-text hits of [ftsQuery] in one category by name, again whenever the movies change. */
    @Query("SELECT m.* FROM movies m JOIN movies_fts ON m.id = movies_fts.rowid WHERE m.provider_id = :providerId AND m.category_id = :categoryId AND movies_fts MATCH :ftsQuery ORDER BY m.name ASC")
    abstract fun searchMoviesFtsInCategory(providerId: Long, categoryId: Long, ftsQuery: String): Flow<List<MovieBrowseEntity>>

    /**
     * The first [limit] movies of one category in the order of [browseOrder] (UPDATED, FAVORITES,
     * IN_PROGRESS, UNWATCHED, WATCH_COUNT, any other: newest first), again whenever the movies,
     * favourites or history change; by rating and by release they are browse/MediaBrowseQuery's 10 and 4.
     */
    abstract fun observeCategoryMovies(providerId: Long, categoryId: Long, browseOrder: String, limit: Int): Flow<List<MovieBrowseEntity>>

    /** The started movies of a category, again whenever the movies or the history change (LibraryBrowseSyncJob). */
    fun observeWithPlayback(providerId: Long, categoryId: Long, limit: Int): Flow<List<MovieBrowseEntity>> =
        observeCategoryMovies(providerId, categoryId, "IN_PROGRESS", limit)

    /** The first [limit] movies of a category as it lists them, again whenever they change (MovieRangeQuery). */
    fun observeMovies(providerId: Long, categoryId: Long, limit: Int): Flow<List<Movie>> =
        observeCategoryMovies(providerId, categoryId, "DEFAULT", limit).map { rows -> rows.map(EntityMappers::toMovieFromBrowse) }

    /** All movies of a category as it lists them, again whenever they change (LoadCategoriesCoroutine). */
    fun moviesFlow(providerId: Long, categoryId: Long): Flow<List<MovieBrowseEntity>> =
        observeCategoryMovies(providerId, categoryId, "DEFAULT", -1)

    /** The first [limit] movies of a provider by name, again whenever they change (loadMoviesSuspend). */
    fun observeMovies(providerId: Long, limit: Int): Flow<List<Movie>> =
        observeMoviesCache(1, providerId).map { rows -> rows.take(limit).map(EntityMappers::toMovieFromBrowse) }

    /** [observeMovies] of a category, as loadMoviesSuspend names it. */
    fun observeMoviesInCategory(providerId: Long, categoryId: Long, limit: Int): Flow<List<Movie>> =
        observeMovies(providerId, categoryId, limit)

    /** The first [limit] movies of a category, the recently updated first, again whenever they change (LibraryMoviesRefresh). */
    fun observeMovieRefresh(providerId: Long, categoryId: Long, limit: Int): Flow<List<Movie>> =
        observeCategoryMovies(providerId, categoryId, "UPDATED", limit).map { rows -> rows.map(EntityMappers::toMovieFromBrowse) }

    /** The favourite movies of a category, again whenever the movies or the favourites change (LibraryBrowseSync). */
    fun observeBrowse(providerId: Long, categoryId: Long, limit: Int): Flow<List<MovieBrowseEntity>> =
        observeCategoryMovies(providerId, categoryId, "FAVORITES", limit)

    /** The [limit] movies of [providerId] watched last, most recent first. */
    @Query("SELECT * FROM movies WHERE provider_id = :providerId AND last_watched_at > 0 ORDER BY last_watched_at DESC LIMIT :limit")
    abstract fun observeRecentlyWatched(providerId: Long, limit: Int): Flow<List<MovieBrowseEntity>>

    @Update
    abstract suspend fun update(movie: MovieEntity)

    /**
     * Stores the movies of one fetched page of a category; a movie whose stream id the provider
     * already has is left as it is, so its id, watch state and details stay.
     */
    @Transaction
    abstract suspend fun mergeNewItems(providerId: Long, categoryId: Long, items: List<MovieEntity>)

    /** The stream id and local id of each stored movie of the category [categoryId] (the first commit's assignMovieIds). */
    abstract suspend fun getStreamIdsByCategory(categoryId: Long): List<MovieStreamId>

    /** Writes [movies]: a movie of id 0 as a new row, any other in place of the row of its id. */
    abstract suspend fun upsertAll(movies: List<MovieEntity>)

    /**
     * Marks that the category [categoryId] has its movies' ids assigned (the first commit's assignMovieIds);
     * no column of the schema records that mark, so nothing is written.
     */
    open suspend fun markCategoryAssigned(categoryId: Long) {}

    companion object {
        /** The category's ([categoryId]'s) [movies] stored with the ids already assigned (the first commit's assignMovieIds), as sync2.syncStep 4 calls it. */
        @Suppress("UNCHECKED_CAST")
        suspend fun assign(dao: MovieIdAssigner, categoryId: Long, movies: List<*>) = dao.assignMovieIds(categoryId, movies as List<MovieEntity>)
    }

    /** Stores the [movies] the library lacks (same provider and stream id), so each has a local id. */
    open suspend fun assignIds(movies: List<MovieEntity>) {
        movies.groupBy { it.providerId to (it.categoryId ?: 0L) }.forEach { (key, items) -> mergeNewItems(key.first, key.second, items) }
    }
}

/** The movie DAO under the name the first commit's `browse/MovieIdAssigner.kt` (assignMovieIds) gives it. */
typealias MovieDao = MovieIdAssigner

/** A stored movie's stream id and local id. */
data class MovieStreamId(val streamId: Long, val id: Long)
