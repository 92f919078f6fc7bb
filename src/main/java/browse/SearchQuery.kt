/*
 * Runs a full-text search over a provider's movies or series and returns one offset-based page
 * ranked by how closely each title matches the name typed. invoke picks the content table and its
 * FTS table by kind, joins them on rowid and binds seven parameters in placeholder order. It then
 * maps each row into a MovieBrowseEntity or SeriesBrowseEntity. Column positions are resolved by
 * name from the prepared statement before any row is read, and the statement is closed in finally
 * on every path. The result is a List<Any> whose element type the caller must infer from kind.
 */
package browse

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.SeriesBrowseEntity

/**
 * Keeps three separate search inputs so each can be formatted for its own syntax: query feeds the
 * FTS MATCH, exactName the equality rank, and namePattern the LIKE rank.
 */
class SearchQuery(
    val providerId: Long,
    val query: String,
    val includeProtected: Int,
    val exactName: String,
    val namePattern: String,
    val limit: Int,
    val offset: Int,
    // 0 searches movies, any other value searches series
    val kind: Int,
) : Function1<SQLiteConnection, List<Any>> {
    /**
     * Prepares, binds, reads and closes the statement within this one call, so the connection
     * holds nothing afterwards.
     */
    override fun invoke(_connection: SQLiteConnection): List<Any> {
        when (kind) {
            0 -> {
                // A row qualifies only if it belongs to providerId and its FTS entry matches
                // query; the rowid join requires each movie's id to equal its movies_fts rowid.
                // The CASE gives 0 to a case-insensitive exact name match, 1 to a LIKE match and 2
                // to the rest, and ties are then ordered by name. With exactName "up" and
                // namePattern "up%", "Up" ranks 0, "Upgrade" ranks 1, and "Going Up", if the FTS
                // match let it in, ranks 2. SQLite's built-in LOWER folds only ASCII letters, so
                // accented names compare case-sensitively.
                val _sql: String = "SELECT `id`, `stream_id`, `name`, `poster_url`, `category_id`, `category_name`, `stream_url`, `container_extension`, `genre`, `release_date`, `duration_seconds`, `rating`, `year`, `provider_id`, `watch_progress`, `last_watched_at`, `is_adult`, `is_user_protected`, `added_at` FROM (\n        SELECT m.* FROM movies m\n        JOIN movies_fts ON m.id = movies_fts.rowid\n        WHERE m.provider_id = ?\n          AND movies_fts MATCH ?\n          AND (? != 0 OR m.is_user_protected = 0)\n        ORDER BY\n          CASE\n            WHEN LOWER(m.name) = LOWER(?) THEN 0\n            WHEN LOWER(m.name) LIKE LOWER(?) ESCAPE '\\' THEN 1\n            ELSE 2\n          END ASC,\n          m.name ASC\n        LIMIT ? OFFSET ?\n        )"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // Placeholders are filled from 1 in the order they appear in the SQL, and this
                    // order must match the text.
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, providerId)
                    _argIndex = 2
                    // query reaches FTS MATCH unchanged, so any FTS operators in it take effect,
                    // and malformed MATCH syntax makes the statement fail when it runs.
                    _stmt.bindText(_argIndex, query)
                    _argIndex = 3
                    // Any nonzero includeProtected makes `? != 0` true and lets user-protected
                    // rows through; 0 keeps only rows with is_user_protected = 0.
                    _stmt.bindLong(_argIndex, includeProtected.toLong())
                    _argIndex = 4
                    // Compared through LOWER on both sides, so "UP" and "up" both earn rank 0
                    // against a title "Up".
                    _stmt.bindText(_argIndex, exactName)
                    _argIndex = 5
                    // The SQL declares backslash as the LIKE escape, so a literal % or _ in
                    // namePattern must be written as \% or \_ to avoid acting as a wildcard.
                    _stmt.bindText(_argIndex, namePattern)
                    _argIndex = 6
                    _stmt.bindLong(_argIndex, limit.toLong())
                    _argIndex = 7
                    // offset counts rows to skip, so the third page of 20 starts at offset 40.
                    // Rows that change between requests can shift across page boundaries.
                    _stmt.bindLong(_argIndex, offset.toLong())
                    // Indices are looked up by name and throw if a column is missing, so a change
                    // to the SELECT list fails here instead of reading the wrong column.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfStreamId: Int = getColumnIndexOrThrow(_stmt, "stream_id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfPosterUrl: Int = getColumnIndexOrThrow(_stmt, "poster_url")
                    val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
                    val _columnIndexOfCategoryName: Int = getColumnIndexOrThrow(_stmt, "category_name")
                    val _columnIndexOfStreamUrl: Int = getColumnIndexOrThrow(_stmt, "stream_url")
                    val _columnIndexOfContainerExtension: Int = getColumnIndexOrThrow(_stmt, "container_extension")
                    val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
                    val _columnIndexOfReleaseDate: Int = getColumnIndexOrThrow(_stmt, "release_date")
                    val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "duration_seconds")
                    val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
                    val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
                    val _columnIndexOfProviderId: Int = getColumnIndexOrThrow(_stmt, "provider_id")
                    val _columnIndexOfWatchProgress: Int = getColumnIndexOrThrow(_stmt, "watch_progress")
                    val _columnIndexOfLastWatchedAt: Int = getColumnIndexOrThrow(_stmt, "last_watched_at")
                    val _columnIndexOfIsAdult: Int = getColumnIndexOrThrow(_stmt, "is_adult")
                    val _columnIndexOfIsUserProtected: Int = getColumnIndexOrThrow(_stmt, "is_user_protected")
                    val _columnIndexOfAddedAt: Int = getColumnIndexOrThrow(_stmt, "added_at")
                    // A search with no hits returns an empty list; there is no separate not-found
                    // signal.
                    val _result: MutableList<MovieBrowseEntity> = mutableListOf<MovieBrowseEntity>()
                    // Each step() moves to the next ranked row and returns false after the last
                    // one.
                    while (_stmt.step()) {
                        val _item: MovieBrowseEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpStreamId: Long
                        _tmpStreamId = _stmt.getLong(_columnIndexOfStreamId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        // Nullable columns are checked with isNull before reading so SQL NULL maps
                        // to Kotlin null; the other columns are read as non-null values.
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
                        // Narrowed from a 64-bit read with toInt(), so a value outside Int range
                        // wraps.
                        _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
                        val _tmpRating: Float
                        // The REAL rating is read as a double and narrowed to Float.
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
                        // Arguments are positional and must follow the MovieBrowseEntity
                        // constructor order exactly.
                        _item =
                            MovieBrowseEntity(_tmpId,_tmpStreamId,_tmpName,_tmpPosterUrl,_tmpCategoryId,_tmpCategoryName,_tmpStreamUrl,_tmpContainerExtension,_tmpGenre,_tmpReleaseDate,_tmpDurationSeconds,_tmpRating,_tmpYear,_tmpProviderId,_tmpWatchProgress,_tmpLastWatchedAt,_tmpIsAdult,_tmpIsUserProtected,_tmpAddedAt,
                            )
                        _result.add(_item)
                    }
                    // The list keeps the SQL ranking order, so callers can show it as returned.
                    return _result
                } finally {
                    // Closing in finally releases the statement even when binding, a MATCH error
                    // or mapping throws.
                    _stmt.close()
                }
            }
            else -> {
                // Applies the same provider filter, protection rule, FTS match and ranking as the
                // movie branch, here on series joined with series_fts by rowid.
                val _sql: String = "SELECT `id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, `release_date`, `rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected` FROM (\n        SELECT s.* FROM series s\n        JOIN series_fts ON s.id = series_fts.rowid\n        WHERE s.provider_id = ?\n          AND series_fts MATCH ?\n          AND (? != 0 OR s.is_user_protected = 0)\n        ORDER BY\n          CASE\n            WHEN LOWER(s.name) = LOWER(?) THEN 0\n            WHEN LOWER(s.name) LIKE LOWER(?) ESCAPE '\\' THEN 1\n            ELSE 2\n          END ASC,\n          s.name ASC\n        LIMIT ? OFFSET ?\n        )"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, providerId)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, query)
                    _argIndex = 3
                    // Has the same meaning as in the movie branch: nonzero admits user-protected
                    // series.
                    _stmt.bindLong(_argIndex, includeProtected.toLong())
                    _argIndex = 4
                    _stmt.bindText(_argIndex, exactName)
                    _argIndex = 5
                    _stmt.bindText(_argIndex, namePattern)
                    _argIndex = 6
                    _stmt.bindLong(_argIndex, limit.toLong())
                    _argIndex = 7
                    _stmt.bindLong(_argIndex, offset.toLong())
                    // Series have series_id and provider_series_id and no stream, duration, year,
                    // progress or added-at columns. Their lookups therefore differ from the movie
                    // branch, but the name-based lookup guards against mismatches in the same way.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "series_id")
                    val _columnIndexOfProviderSeriesId: Int = getColumnIndexOrThrow(_stmt, "provider_series_id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfPosterUrl: Int = getColumnIndexOrThrow(_stmt, "poster_url")
                    val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
                    val _columnIndexOfCategoryName: Int = getColumnIndexOrThrow(_stmt, "category_name")
                    val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
                    val _columnIndexOfReleaseDate: Int = getColumnIndexOrThrow(_stmt, "release_date")
                    val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
                    val _columnIndexOfTmdbId: Int = getColumnIndexOrThrow(_stmt, "tmdb_id")
                    val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "last_modified")
                    val _columnIndexOfProviderId: Int = getColumnIndexOrThrow(_stmt, "provider_id")
                    val _columnIndexOfIsAdult: Int = getColumnIndexOrThrow(_stmt, "is_adult")
                    val _columnIndexOfIsUserProtected: Int = getColumnIndexOrThrow(_stmt, "is_user_protected")
                    // Collects series rows in ranked order; an empty match yields an empty list.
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
                        // tmdb_id may be NULL and is then mapped to null.
                        val _tmpTmdbId: Long?
                        if (_stmt.isNull(_columnIndexOfTmdbId)) {
                            _tmpTmdbId = null
                        } else {
                            _tmpTmdbId = _stmt.getLong(_columnIndexOfTmdbId)
                        }
                        val _tmpLastModified: Long
                        // last_modified is read as a non-null Long.
                        _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
                        val _tmpProviderId: Long
                        _tmpProviderId = _stmt.getLong(_columnIndexOfProviderId)
                        val _tmpIsAdult: Boolean
                        _tmpIsAdult = (_stmt.getLong(_columnIndexOfIsAdult).toInt()) != 0
                        val _tmpIsUserProtected: Boolean
                        _tmpIsUserProtected = (_stmt.getLong(_columnIndexOfIsUserProtected).toInt()) != 0
                        // Arguments follow the SeriesBrowseEntity constructor order, which must
                        // match exactly.
                        _item =
                            SeriesBrowseEntity(_tmpId,_tmpSeriesId,_tmpProviderSeriesId,_tmpName,_tmpPosterUrl,_tmpCategoryId,_tmpCategoryName,_tmpGenre,_tmpReleaseDate,_tmpRating,_tmpTmdbId,_tmpLastModified,_tmpProviderId,_tmpIsAdult,_tmpIsUserProtected,
                            )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Releases the series statement on every path out of this branch.
                    _stmt.close()
                }
            }
        }
    }
}
