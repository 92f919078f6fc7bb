/*
 * Fetches one page of a provider's movies or series in rating order, using keyset pagination: the
 * caller passes the rating, name and id of the last row it already holds, and the query returns up
 * to limit rows that sort strictly after it. invoke picks the table by kind and binds seven
 * parameters in the order the SQL placeholders appear. It then steps through the result and maps
 * every row into a MovieBrowseEntity or SeriesBrowseEntity. The prepared statement lives for one
 * call only and is closed in finally, whether mapping succeeds or throws. The result is typed
 * List<Any>, so the caller must know from kind which entity type it holds.
 */
package browse

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.SeriesBrowseEntity

/**
 * Holds one page request in read-only properties; invoke keeps no state between calls, so the same
 * instance can run again on another connection and give the same page for the same data.
 */
class BrowseQuery(
    val providerId: Long,
    val rating: Float,
    val name: String,
    val afterId: Long,
    val limit: Int,
    // 0 pages through movies, any other value through series
    val kind: Int,
) : Function1<SQLiteConnection, List<Any>> {
    /**
     * Runs on a connection the caller supplies. The SQL is prepared, bound, read and closed within
     * this call, so no statement outlives it.
     */
    override fun invoke(_connection: SQLiteConnection): List<Any> {
        when (kind) {
            0 -> {
                // The inner query keeps only rows that sort after the cursor in the order rating
                // DESC, name ASC, id ASC, so the cursor must be the last row of the previous page.
                // With cursor (7.5, "B", 40), these rows qualify: one rated 7.0, a 7.5 named "C",
                // and a 7.5 "B" with id 41. A 7.5 "B" with id 40 does not, and neither does
                // anything rated above 7.5. The id tiebreak stops titles that share a rating and
                // name from being skipped or repeated across pages, and rating > 0 leaves unrated
                // movies out of this listing.
                val _sql: String = "SELECT `id`, `stream_id`, `name`, `poster_url`, `category_id`, `category_name`, `stream_url`, `container_extension`, `genre`, `release_date`, `duration_seconds`, `rating`, `year`, `provider_id`, `watch_progress`, `last_watched_at`, `is_adult`, `is_user_protected`, `added_at` FROM (\n        SELECT * FROM movies\n        WHERE provider_id = ?\n          AND rating > 0\n          AND (\n              rating < ?\n              OR (rating = ? AND (name > ? OR (name = ? AND id > ?)))\n          )\n        ORDER BY rating DESC, name ASC, id ASC\n        LIMIT ?\n        )"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // Placeholders are numbered from 1 in the order they appear in the SQL. rating
                    // and name each fill two slots because the cursor comparison uses each of them
                    // twice.
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, providerId)
                    _argIndex = 2
                    // A cursor rating above every stored rating makes `rating < ?` true for all
                    // rows, so the page starts from the highest-rated movie.
                    _stmt.bindDouble(_argIndex, rating.toDouble())
                    _argIndex = 3
                    _stmt.bindDouble(_argIndex, rating.toDouble())
                    _argIndex = 4
                    _stmt.bindText(_argIndex, name)
                    _argIndex = 5
                    _stmt.bindText(_argIndex, name)
                    _argIndex = 6
                    _stmt.bindLong(_argIndex, afterId)
                    _argIndex = 7
                    // SQLite treats a negative LIMIT as no limit, and a limit of 0 returns an
                    // empty page.
                    _stmt.bindLong(_argIndex, limit.toLong())
                    // Fixed positions work because the outer SELECT names its columns in exactly
                    // this order; reordering that list means renumbering these indices.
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
                    val _result: MutableList<MovieBrowseEntity> = mutableListOf<MovieBrowseEntity>()
                    // step() returns false once rows run out, so a cursor past the last row gives
                    // an empty list, never null.
                    while (_stmt.step()) {
                        val _item: MovieBrowseEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpStreamId: Long
                        _tmpStreamId = _stmt.getLong(_columnIndexOfStreamId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        // Nullable columns are checked with isNull first so that SQL NULL becomes
                        // Kotlin null. Columns read without the check feed non-null entity
                        // properties.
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
                        // The column is read as a 64-bit integer and narrowed with toInt(); a
                        // value outside Int range wraps instead of failing.
                        _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
                        val _tmpRating: Float
                        // The REAL value is read as a double and narrowed to Float for the entity.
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
                        // Flags are stored as integers, and any value that stays nonzero after
                        // toInt() reads as true.
                        _tmpIsAdult = (_stmt.getLong(_columnIndexOfIsAdult).toInt()) != 0
                        val _tmpIsUserProtected: Boolean
                        _tmpIsUserProtected = (_stmt.getLong(_columnIndexOfIsUserProtected).toInt()) != 0
                        val _tmpAddedAt: Long
                        _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
                        // Constructor arguments are positional, so their order must match the
                        // MovieBrowseEntity parameter order exactly.
                        _item = MovieBrowseEntity(_tmpId,_tmpStreamId,_tmpName,_tmpPosterUrl,_tmpCategoryId,_tmpCategoryName,_tmpStreamUrl,_tmpContainerExtension,_tmpGenre,_tmpReleaseDate,_tmpDurationSeconds,_tmpRating,_tmpYear,_tmpProviderId,_tmpWatchProgress,_tmpLastWatchedAt,_tmpIsAdult,_tmpIsUserProtected,_tmpAddedAt)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Closing in finally releases the statement even when binding, stepping or
                    // mapping throws.
                    _stmt.close()
                }
            }
            else -> {
                // Uses the same cursor rule as the movie branch but without the rating > 0 filter.
                // Series rated 0 are therefore included and come after every positively rated
                // series.
                val _sql: String = "SELECT `id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, `release_date`, `rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected` FROM (\n        SELECT * FROM series\n        WHERE provider_id = ?\n          AND (\n              rating < ?\n              OR (rating = ? AND (name > ? OR (name = ? AND id > ?)))\n          )\n        ORDER BY rating DESC, name ASC, id ASC\n        LIMIT ?\n        )"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, providerId)
                    _argIndex = 2
                    _stmt.bindDouble(_argIndex, rating.toDouble())
                    _argIndex = 3
                    _stmt.bindDouble(_argIndex, rating.toDouble())
                    _argIndex = 4
                    _stmt.bindText(_argIndex, name)
                    _argIndex = 5
                    _stmt.bindText(_argIndex, name)
                    _argIndex = 6
                    _stmt.bindLong(_argIndex, afterId)
                    _argIndex = 7
                    _stmt.bindLong(_argIndex, limit.toLong())
                    // Series rows have 15 columns in their own order, so these indices differ from
                    // the movie branch; for example, name sits at 3, not 2.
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
                    val _result: MutableList<SeriesBrowseEntity> = mutableListOf<SeriesBrowseEntity>()
                    while (_stmt.step()) {
                        val _item: SeriesBrowseEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpSeriesId: Long
                        _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId)
                        // provider_series_id may be NULL and is then mapped to null.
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
                        // tmdb_id may be NULL; last_modified, read just below, is taken as a
                        // non-null Long.
                        val _tmpTmdbId: Long?
                        if (_stmt.isNull(_columnIndexOfTmdbId)) {
                            _tmpTmdbId = null
                        } else {
                            _tmpTmdbId = _stmt.getLong(_columnIndexOfTmdbId)
                        }
                        val _tmpLastModified: Long
                        _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
                        val _tmpProviderId: Long
                        _tmpProviderId = _stmt.getLong(_columnIndexOfProviderId)
                        val _tmpIsAdult: Boolean
                        _tmpIsAdult = (_stmt.getLong(_columnIndexOfIsAdult).toInt()) != 0
                        val _tmpIsUserProtected: Boolean
                        _tmpIsUserProtected = (_stmt.getLong(_columnIndexOfIsUserProtected).toInt()) != 0
                        // Arguments follow the SeriesBrowseEntity constructor order, which must
                        // match exactly.
                        _item = SeriesBrowseEntity(_tmpId,_tmpSeriesId,_tmpProviderSeriesId,_tmpName,_tmpPosterUrl,_tmpCategoryId,_tmpCategoryName,_tmpGenre,_tmpReleaseDate,_tmpRating,_tmpTmdbId,_tmpLastModified,_tmpProviderId,_tmpIsAdult,_tmpIsUserProtected)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The statement is released here on every path out of the series branch.
                    _stmt.close()
                }
            }
        }
    }
}
