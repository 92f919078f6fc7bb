/*
 * Runs one page query for the browse grid on an open SQLite connection and returns the rows as
 * lightweight entities. invoke picks the movie or series SQL by queryKind and binds the provider,
 * category, three cursor values and limit into numbered placeholders. It then steps the result,
 * reads each column by fixed position into MovieBrowseEntity or SeriesBrowseEntity, and closes the
 * statement in a finally block. An instance holds nothing beyond its constructor values, so each
 * page needs a new instance. To avoid repeating or skipping rows, the rating, name and id must
 * come from the last row already shown.
 */
package browse

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.SeriesBrowseEntity

/**
 * Reads one keyset page of movies (kind 0) or series (otherwise) in a category, ordered by
 * rating, name and id, continuing after the given rating, name and id.
 */
class BrowsePageQuery(
    val providerId: Long,
    val categoryId: Long,
    val rating: Float,
    val name: String,
    val id: Long,
    val limit: Int,
    val queryKind: Int,
) : Function1<SQLiteConnection, Any> {
    /**
     * invoke returns a MutableList typed as Any whose element type depends on queryKind. A caller
     * casts to List<MovieBrowseEntity> for kind 0 and List<SeriesBrowseEntity> for every other
     * kind. Because of type erasure, a wrong cast does not fail at the cast itself but later, when
     * an element is read.
     */
    @Suppress("LongMethod")
    override fun invoke(_connection: SQLiteConnection): Any {
        // Only 0 selects movies; 1, -1 or any other value falls through to the series branch, so
        // an unknown kind returns series rows without complaint.
        when (queryKind) {
            0 -> {
                // The keyset condition mirrors the ORDER BY: rating DESC pairs with rating < ?,
                // and name ASC then id ASC pair with name > ? and id > ?. Example with the cursor
                // rating 7.5, name Dune, id 40: a row rated 7.0 qualifies, a 7.5 row named Heat
                // qualifies, and a 7.5 row named Dune with id 41 qualifies. The row 7.5/Dune/40
                // itself is excluded. The movie query also drops rows rated 0 or below. Changing
                // the sort order means rewriting this predicate to match.
                val _sql: String = """SELECT `id`, `stream_id`, `name`, `poster_url`, `category_id`, `category_name`, `stream_url`, `container_extension`, `genre`, `release_date`, `duration_seconds`, `rating`, `year`, `provider_id`, `watch_progress`, `last_watched_at`, `is_adult`, `is_user_protected`, `added_at` FROM (
        SELECT * FROM movies
        WHERE provider_id = ?
          AND category_id = ?
          AND rating > 0
          AND (
              rating < ?
              OR (rating = ? AND (name > ? OR (name = ? AND id > ?)))
          )
        ORDER BY rating DESC, name ASC, id ASC
        LIMIT ?
        )"""
                // Prepared before the try, so if preparing fails there is no statement yet to
                // close.
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // Placeholders are numbered from 1 in the order they appear in the SQL:
                    // provider, category, rating, rating, name, name, id, limit. Rating and name
                    // each appear twice in the predicate, so each is bound twice.
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, providerId)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, categoryId)
                    _argIndex = 3
                    // The Float cursor is widened to Double for binding, and the same value feeds
                    // both the < and the = comparison.
                    _stmt.bindDouble(_argIndex, rating.toDouble())
                    _argIndex = 4
                    _stmt.bindDouble(_argIndex, rating.toDouble())
                    _argIndex = 5
                    _stmt.bindText(_argIndex, name)
                    _argIndex = 6
                    _stmt.bindText(_argIndex, name)
                    _argIndex = 7
                    _stmt.bindLong(_argIndex, id)
                    _argIndex = 8
                    // A limit of 0 yields an empty page. SQLite treats a negative LIMIT as no
                    // limit, so a negative value returns every remaining row.
                    _stmt.bindLong(_argIndex, limit.toLong())
                    // These indices are positions in the outer SELECT list above and are not
                    // looked up by name. Adding, removing or reordering a column there means
                    // renumbering these and the reads below.
                    val _columnIndexOfId: Int = 0
                    val _columnIndexOfStreamId: Int = 1
                    val _columnIndexOfName: Int = 2
                    val _columnIndexOfPosterUrl: Int = 3
                    val _columnIndexOfCategoryId: Int = 4
                    val _columnIndexOfCategoryName: Int = 5
                    val _columnIndexOfStreamUrl: Int = 6
                    val _columnIndexOfContainerExtension: Int = 7
                    val _columnIndexOfGenre: Int = 8
                    val _columnIndexOfReleaseDate: Int = 9
                    val _columnIndexOfDurationSeconds: Int = 10
                    val _columnIndexOfRating: Int = 11
                    val _columnIndexOfYear: Int = 12
                    val _columnIndexOfProviderId: Int = 13
                    val _columnIndexOfWatchProgress: Int = 14
                    val _columnIndexOfLastWatchedAt: Int = 15
                    val _columnIndexOfIsAdult: Int = 16
                    val _columnIndexOfIsUserProtected: Int = 17
                    val _columnIndexOfAddedAt: Int = 18
                    val _result: MutableList<MovieBrowseEntity> = mutableListOf()
                    // step advances one row per call and returns false after the last one, so a
                    // query that matches nothing returns an empty list rather than null.
                    while (_stmt.step()) {
                        val _item: MovieBrowseEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpStreamId: Long
                        _tmpStreamId = _stmt.getLong(_columnIndexOfStreamId)
                        val _tmpName: String
                        // name, and stream_url below, are read without a null check, matching
                        // their non-null entity fields.
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        // Nullable columns are tested with isNull first so SQL NULL becomes Kotlin
                        // null in the entity; the same pattern repeats for each optional column
                        // below.
                        val _tmpPosterUrl: String?
                        if (_stmt.isNull(_columnIndexOfPosterUrl)) {
                            _tmpPosterUrl = null
                        } else {
                            _tmpPosterUrl = _stmt.getText(_columnIndexOfPosterUrl)
                        }
                        val _tmpCategoryId: Long?
                        if (_stmt.isNull(_columnIndexOfCategoryId)) {
                            _tmpCategoryId = null
                        } else {
                            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
                        }
                        val _tmpCategoryName: String?
                        if (_stmt.isNull(_columnIndexOfCategoryName)) {
                            _tmpCategoryName = null
                        } else {
                            _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
                        }
                        val _tmpStreamUrl: String
                        _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
                        val _tmpContainerExtension: String?
                        if (_stmt.isNull(_columnIndexOfContainerExtension)) {
                            _tmpContainerExtension = null
                        } else {
                            _tmpContainerExtension = _stmt.getText(_columnIndexOfContainerExtension)
                        }
                        val _tmpGenre: String?
                        if (_stmt.isNull(_columnIndexOfGenre)) {
                            _tmpGenre = null
                        } else {
                            _tmpGenre = _stmt.getText(_columnIndexOfGenre)
                        }
                        val _tmpReleaseDate: String?
                        if (_stmt.isNull(_columnIndexOfReleaseDate)) {
                            _tmpReleaseDate = null
                        } else {
                            _tmpReleaseDate = _stmt.getText(_columnIndexOfReleaseDate)
                        }
                        val _tmpDurationSeconds: Int
                        // duration_seconds is read as Long and narrowed with toInt, which keeps
                        // only the low 32 bits of values outside the Int range.
                        _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
                        val _tmpRating: Float
                        // The stored rating is read as a Double and narrowed to Float, the same
                        // type the rating cursor field uses.
                        _tmpRating = _stmt.getDouble(_columnIndexOfRating).toFloat()
                        val _tmpYear: String?
                        if (_stmt.isNull(_columnIndexOfYear)) {
                            _tmpYear = null
                        } else {
                            _tmpYear = _stmt.getText(_columnIndexOfYear)
                        }
                        val _tmpProviderId: Long
                        _tmpProviderId = _stmt.getLong(_columnIndexOfProviderId)
                        val _tmpWatchProgress: Long
                        _tmpWatchProgress = _stmt.getLong(_columnIndexOfWatchProgress)
                        val _tmpLastWatchedAt: Long
                        _tmpLastWatchedAt = _stmt.getLong(_columnIndexOfLastWatchedAt)
                        val _tmpIsAdult: Boolean
                        val _tmp: Int
                        // Booleans are stored as integers: 0 maps to false and any other value,
                        // such as 1 or -1, maps to true.
                        _tmp = _stmt.getLong(_columnIndexOfIsAdult).toInt()
                        _tmpIsAdult = _tmp != 0
                        val _tmpIsUserProtected: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsUserProtected).toInt()
                        _tmpIsUserProtected = _tmp_1 != 0
                        val _tmpAddedAt: Long
                        _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
                        _item = MovieBrowseEntity(
                            id = _tmpId,
                            streamId = _tmpStreamId,
                            name = _tmpName,
                            posterUrl = _tmpPosterUrl,
                            categoryId = _tmpCategoryId,
                            categoryName = _tmpCategoryName,
                            streamUrl = _tmpStreamUrl,
                            containerExtension = _tmpContainerExtension,
                            genre = _tmpGenre,
                            releaseDate = _tmpReleaseDate,
                            durationSeconds = _tmpDurationSeconds,
                            rating = _tmpRating,
                            year = _tmpYear,
                            providerId = _tmpProviderId,
                            watchProgress = _tmpWatchProgress,
                            lastWatchedAt = _tmpLastWatchedAt,
                            isAdult = _tmpIsAdult,
                            isUserProtected = _tmpIsUserProtected,
                            addedAt = _tmpAddedAt
                        )
                        _result.add(_item)
                    }
                    // Returning from inside try still runs the finally block, so the statement is
                    // closed before the caller receives the list.
                    return _result
                } finally {
                    // Runs both on normal return and on any exception thrown while binding or
                    // reading rows.
                    _stmt.close()
                }
            }
            else -> {
                // Same keyset shape and sort as the movie query but without the rating > 0 filter.
                // Series rated 0 or below are therefore included and, under rating DESC, come
                // after all positively rated ones.
                val _sql: String = """SELECT `id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, `release_date`, `rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected` FROM (
        SELECT * FROM series
        WHERE provider_id = ?
          AND category_id = ?
          AND (
              rating < ?
              OR (rating = ? AND (name > ? OR (name = ? AND id > ?)))
          )
        ORDER BY rating DESC, name ASC, id ASC
        LIMIT ?
        )"""
                // Same eight placeholders in the same order as the movie branch.
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, providerId)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, categoryId)
                    _argIndex = 3
                    _stmt.bindDouble(_argIndex, rating.toDouble())
                    _argIndex = 4
                    _stmt.bindDouble(_argIndex, rating.toDouble())
                    _argIndex = 5
                    _stmt.bindText(_argIndex, name)
                    _argIndex = 6
                    _stmt.bindText(_argIndex, name)
                    _argIndex = 7
                    _stmt.bindLong(_argIndex, id)
                    _argIndex = 8
                    _stmt.bindLong(_argIndex, limit.toLong())
                    // Positions follow the series column list, which differs from the movie one;
                    // for example, name is at 3 here, not 2.
                    val _columnIndexOfId: Int = 0
                    val _columnIndexOfSeriesId: Int = 1
                    val _columnIndexOfProviderSeriesId: Int = 2
                    val _columnIndexOfName: Int = 3
                    val _columnIndexOfPosterUrl: Int = 4
                    val _columnIndexOfCategoryId: Int = 5
                    val _columnIndexOfCategoryName: Int = 6
                    val _columnIndexOfGenre: Int = 7
                    val _columnIndexOfReleaseDate: Int = 8
                    val _columnIndexOfRating: Int = 9
                    val _columnIndexOfTmdbId: Int = 10
                    val _columnIndexOfLastModified: Int = 11
                    val _columnIndexOfProviderId: Int = 12
                    val _columnIndexOfIsAdult: Int = 13
                    val _columnIndexOfIsUserProtected: Int = 14
                    // This branch returns SeriesBrowseEntity rows, so the caller's cast must name
                    // that type.
                    val _result: MutableList<SeriesBrowseEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: SeriesBrowseEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpSeriesId: Long
                        _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId)
                        // provider_series_id is optional text, unlike series_id, which is read as
                        // a non-null Long.
                        val _tmpProviderSeriesId: String?
                        if (_stmt.isNull(_columnIndexOfProviderSeriesId)) {
                            _tmpProviderSeriesId = null
                        } else {
                            _tmpProviderSeriesId = _stmt.getText(_columnIndexOfProviderSeriesId)
                        }
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpPosterUrl: String?
                        if (_stmt.isNull(_columnIndexOfPosterUrl)) {
                            _tmpPosterUrl = null
                        } else {
                            _tmpPosterUrl = _stmt.getText(_columnIndexOfPosterUrl)
                        }
                        val _tmpCategoryId: Long?
                        if (_stmt.isNull(_columnIndexOfCategoryId)) {
                            _tmpCategoryId = null
                        } else {
                            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
                        }
                        val _tmpCategoryName: String?
                        if (_stmt.isNull(_columnIndexOfCategoryName)) {
                            _tmpCategoryName = null
                        } else {
                            _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
                        }
                        val _tmpGenre: String?
                        if (_stmt.isNull(_columnIndexOfGenre)) {
                            _tmpGenre = null
                        } else {
                            _tmpGenre = _stmt.getText(_columnIndexOfGenre)
                        }
                        val _tmpReleaseDate: String?
                        if (_stmt.isNull(_columnIndexOfReleaseDate)) {
                            _tmpReleaseDate = null
                        } else {
                            _tmpReleaseDate = _stmt.getText(_columnIndexOfReleaseDate)
                        }
                        val _tmpRating: Float
                        _tmpRating = _stmt.getDouble(_columnIndexOfRating).toFloat()
                        // tmdb_id may be NULL and then stays null in the entity instead of
                        // becoming 0.
                        val _tmpTmdbId: Long?
                        if (_stmt.isNull(_columnIndexOfTmdbId)) {
                            _tmpTmdbId = null
                        } else {
                            _tmpTmdbId = _stmt.getLong(_columnIndexOfTmdbId)
                        }
                        val _tmpLastModified: Long
                        // last_modified is read as a plain Long with no null check.
                        _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
                        val _tmpProviderId: Long
                        _tmpProviderId = _stmt.getLong(_columnIndexOfProviderId)
                        val _tmpIsAdult: Boolean
                        val _tmp: Int
                        // Same integer-to-boolean rule as the movie branch: non-zero means true.
                        _tmp = _stmt.getLong(_columnIndexOfIsAdult).toInt()
                        _tmpIsAdult = _tmp != 0
                        val _tmpIsUserProtected: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsUserProtected).toInt()
                        _tmpIsUserProtected = _tmp_1 != 0
                        _item = SeriesBrowseEntity(
                            id = _tmpId,
                            seriesId = _tmpSeriesId,
                            providerSeriesId = _tmpProviderSeriesId,
                            name = _tmpName,
                            posterUrl = _tmpPosterUrl,
                            categoryId = _tmpCategoryId,
                            categoryName = _tmpCategoryName,
                            genre = _tmpGenre,
                            releaseDate = _tmpReleaseDate,
                            rating = _tmpRating,
                            tmdbId = _tmpTmdbId,
                            lastModified = _tmpLastModified,
                            providerId = _tmpProviderId,
                            isAdult = _tmpIsAdult,
                            isUserProtected = _tmpIsUserProtected
                        )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Closes the series statement on both return and failure.
                    _stmt.close()
                }
            }
        }
    }
}
