package browse

import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.SeriesBrowseEntity
import W3.SQLiteConnection
import W3.SQLiteStatement
import R3.CursorUtil

/**
 * Full-text search over one provider's movies or series, paged with limit and offset. kind 0
 * searches movies, any other value searches series, and the result list must be cast by that kind.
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
     * The statement is closed in the finally block on every path, including a failed bind or read.
     */
    override fun invoke(_connection: SQLiteConnection): List<Any> {
        when (kind) {
            0 -> {
                // Rows come from the full-text index joined back on rowid. Protected rows are kept
                // only when includeProtected is non-zero. Ordering ranks an exact case-insensitive
                // name match first, then names matching namePattern, then the rest, each group by
                // name. namePattern is used with backslash as its escape character, so the caller
                // must escape literal percent and underscore signs with it.
                val _sql: String = "SELECT `id`, `stream_id`, `name`, `poster_url`, `category_id`, `category_name`, `stream_url`, `container_extension`, `genre`, `release_date`, `duration_seconds`, `rating`, `year`, `provider_id`, `watch_progress`, `last_watched_at`, `is_adult`, `is_user_protected`, `added_at` FROM (\n        SELECT m.* FROM movies m\n        JOIN movies_fts ON m.id = movies_fts.rowid\n        WHERE m.provider_id = ?\n          AND movies_fts MATCH ?\n          AND (? != 0 OR m.is_user_protected = 0)\n        ORDER BY\n          CASE\n            WHEN LOWER(m.name) = LOWER(?) THEN 0\n            WHEN LOWER(m.name) LIKE LOWER(?) ESCAPE '\\' THEN 1\n            ELSE 2\n          END ASC,\n          m.name ASC\n        LIMIT ? OFFSET ?\n        )"
                val _stmt: SQLiteStatement = _connection.r0(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.f(_argIndex, providerId)
                    _argIndex = 2
                    // query goes straight to MATCH and must follow full-text query syntax;
                    // malformed input makes the statement fail rather than return nothing.
                    _stmt.Q(_argIndex, query)
                    _argIndex = 3
                    // Any non-zero includeProtected also returns user-protected rows.
                    _stmt.f(_argIndex, includeProtected.toLong())
                    _argIndex = 4
                    _stmt.Q(_argIndex, exactName)
                    _argIndex = 5
                    _stmt.Q(_argIndex, namePattern)
                    _argIndex = 6
                    // Offset paging: rows added or removed between calls can shift results, so an
                    // item may repeat or be skipped across pages.
                    _stmt.f(_argIndex, limit.toLong())
                    _argIndex = 7
                    _stmt.f(_argIndex, offset.toLong())
                    // Column positions are looked up by name here, unlike the fixed positions used
                    // for browsing, so the lookup does not depend on the order of the select list.
                    val _columnIndexOfId: Int = CursorUtil.g(_stmt, "id")
                    val _columnIndexOfStreamId: Int = CursorUtil.g(_stmt, "stream_id")
                    val _columnIndexOfName: Int = CursorUtil.g(_stmt, "name")
                    val _columnIndexOfPosterUrl: Int = CursorUtil.g(_stmt, "poster_url")
                    val _columnIndexOfCategoryId: Int = CursorUtil.g(_stmt, "category_id")
                    val _columnIndexOfCategoryName: Int = CursorUtil.g(_stmt, "category_name")
                    val _columnIndexOfStreamUrl: Int = CursorUtil.g(_stmt, "stream_url")
                    val _columnIndexOfContainerExtension: Int = CursorUtil.g(_stmt, "container_extension")
                    val _columnIndexOfGenre: Int = CursorUtil.g(_stmt, "genre")
                    val _columnIndexOfReleaseDate: Int = CursorUtil.g(_stmt, "release_date")
                    val _columnIndexOfDurationSeconds: Int = CursorUtil.g(_stmt, "duration_seconds")
                    val _columnIndexOfRating: Int = CursorUtil.g(_stmt, "rating")
                    val _columnIndexOfYear: Int = CursorUtil.g(_stmt, "year")
                    val _columnIndexOfProviderId: Int = CursorUtil.g(_stmt, "provider_id")
                    val _columnIndexOfWatchProgress: Int = CursorUtil.g(_stmt, "watch_progress")
                    val _columnIndexOfLastWatchedAt: Int = CursorUtil.g(_stmt, "last_watched_at")
                    val _columnIndexOfIsAdult: Int = CursorUtil.g(_stmt, "is_adult")
                    val _columnIndexOfIsUserProtected: Int = CursorUtil.g(_stmt, "is_user_protected")
                    val _columnIndexOfAddedAt: Int = CursorUtil.g(_stmt, "added_at")
                    val _result: MutableList<MovieBrowseEntity> = mutableListOf<MovieBrowseEntity>()
                    while (_stmt.i0()) {
                        val _item: MovieBrowseEntity
                        val _tmpId: Long
                        _tmpId = _stmt.N(_columnIndexOfId)
                        val _tmpStreamId: Long
                        _tmpStreamId = _stmt.N(_columnIndexOfStreamId)
                        val _tmpName: String
                        _tmpName = _stmt.q(_columnIndexOfName)
                        // Nullable columns are tested for SQL NULL first; the others are read
                        // directly and must never hold NULL.
                        val _tmpPosterUrl: String?
                        if (_stmt.c0(_columnIndexOfPosterUrl)) {
                            _tmpPosterUrl = null
                        } else {
                            _tmpPosterUrl = _stmt.q(_columnIndexOfPosterUrl)
                        }
                        val _tmpCategoryId: Long?
                        if (_stmt.c0(_columnIndexOfCategoryId)) {
                            _tmpCategoryId = null
                        } else {
                            _tmpCategoryId = _stmt.N(_columnIndexOfCategoryId)
                        }
                        val _tmpCategoryName: String?
                        if (_stmt.c0(_columnIndexOfCategoryName)) {
                            _tmpCategoryName = null
                        } else {
                            _tmpCategoryName = _stmt.q(_columnIndexOfCategoryName)
                        }
                        val _tmpStreamUrl: String
                        _tmpStreamUrl = _stmt.q(_columnIndexOfStreamUrl)
                        val _tmpContainerExtension: String?
                        if (_stmt.c0(_columnIndexOfContainerExtension)) {
                            _tmpContainerExtension = null
                        } else {
                            _tmpContainerExtension = _stmt.q(_columnIndexOfContainerExtension)
                        }
                        val _tmpGenre: String?
                        if (_stmt.c0(_columnIndexOfGenre)) {
                            _tmpGenre = null
                        } else {
                            _tmpGenre = _stmt.q(_columnIndexOfGenre)
                        }
                        val _tmpReleaseDate: String?
                        if (_stmt.c0(_columnIndexOfReleaseDate)) {
                            _tmpReleaseDate = null
                        } else {
                            _tmpReleaseDate = _stmt.q(_columnIndexOfReleaseDate)
                        }
                        val _tmpDurationSeconds: Int
                        _tmpDurationSeconds = _stmt.N(_columnIndexOfDurationSeconds).toInt()
                        val _tmpRating: Float
                        _tmpRating = _stmt.E(_columnIndexOfRating).toFloat()
                        val _tmpYear: String?
                        if (_stmt.c0(_columnIndexOfYear)) {
                            _tmpYear = null
                        } else {
                            _tmpYear = _stmt.q(_columnIndexOfYear)
                        }
                        val _tmpProviderId: Long
                        _tmpProviderId = _stmt.N(_columnIndexOfProviderId)
                        val _tmpWatchProgress: Long
                        _tmpWatchProgress = _stmt.N(_columnIndexOfWatchProgress)
                        val _tmpLastWatchedAt: Long
                        _tmpLastWatchedAt = _stmt.N(_columnIndexOfLastWatchedAt)
                        val _tmpIsAdult: Boolean
                        // Integer flags: non-zero means true.
                        _tmpIsAdult = (_stmt.N(_columnIndexOfIsAdult).toInt()) != 0
                        val _tmpIsUserProtected: Boolean
                        _tmpIsUserProtected = (_stmt.N(_columnIndexOfIsUserProtected).toInt()) != 0
                        val _tmpAddedAt: Long
                        _tmpAddedAt = _stmt.N(_columnIndexOfAddedAt)
                        _item =
                            MovieBrowseEntity(_tmpId,_tmpStreamId,_tmpName,_tmpPosterUrl,_tmpCategoryId,_tmpCategoryName,_tmpStreamUrl,_tmpContainerExtension,_tmpGenre,_tmpReleaseDate,_tmpDurationSeconds,_tmpRating,_tmpYear,_tmpProviderId,_tmpWatchProgress,_tmpLastWatchedAt,_tmpIsAdult,_tmpIsUserProtected,_tmpAddedAt,
                            )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Same search and ranking for series, using the series full-text table joined on
                // rowid; binding order is identical to the movie branch.
                val _sql: String = "SELECT `id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, `release_date`, `rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected` FROM (\n        SELECT s.* FROM series s\n        JOIN series_fts ON s.id = series_fts.rowid\n        WHERE s.provider_id = ?\n          AND series_fts MATCH ?\n          AND (? != 0 OR s.is_user_protected = 0)\n        ORDER BY\n          CASE\n            WHEN LOWER(s.name) = LOWER(?) THEN 0\n            WHEN LOWER(s.name) LIKE LOWER(?) ESCAPE '\\' THEN 1\n            ELSE 2\n          END ASC,\n          s.name ASC\n        LIMIT ? OFFSET ?\n        )"
                val _stmt: SQLiteStatement = _connection.r0(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.f(_argIndex, providerId)
                    _argIndex = 2
                    _stmt.Q(_argIndex, query)
                    _argIndex = 3
                    _stmt.f(_argIndex, includeProtected.toLong())
                    _argIndex = 4
                    _stmt.Q(_argIndex, exactName)
                    _argIndex = 5
                    _stmt.Q(_argIndex, namePattern)
                    _argIndex = 6
                    _stmt.f(_argIndex, limit.toLong())
                    _argIndex = 7
                    _stmt.f(_argIndex, offset.toLong())
                    // Name-based column lookup, as in the movie branch.
                    val _columnIndexOfId: Int = CursorUtil.g(_stmt, "id")
                    val _columnIndexOfSeriesId: Int = CursorUtil.g(_stmt, "series_id")
                    val _columnIndexOfProviderSeriesId: Int = CursorUtil.g(_stmt, "provider_series_id")
                    val _columnIndexOfName: Int = CursorUtil.g(_stmt, "name")
                    val _columnIndexOfPosterUrl: Int = CursorUtil.g(_stmt, "poster_url")
                    val _columnIndexOfCategoryId: Int = CursorUtil.g(_stmt, "category_id")
                    val _columnIndexOfCategoryName: Int = CursorUtil.g(_stmt, "category_name")
                    val _columnIndexOfGenre: Int = CursorUtil.g(_stmt, "genre")
                    val _columnIndexOfReleaseDate: Int = CursorUtil.g(_stmt, "release_date")
                    val _columnIndexOfRating: Int = CursorUtil.g(_stmt, "rating")
                    val _columnIndexOfTmdbId: Int = CursorUtil.g(_stmt, "tmdb_id")
                    val _columnIndexOfLastModified: Int = CursorUtil.g(_stmt, "last_modified")
                    val _columnIndexOfProviderId: Int = CursorUtil.g(_stmt, "provider_id")
                    val _columnIndexOfIsAdult: Int = CursorUtil.g(_stmt, "is_adult")
                    val _columnIndexOfIsUserProtected: Int = CursorUtil.g(_stmt, "is_user_protected")
                    val _result: MutableList<SeriesBrowseEntity> = mutableListOf<SeriesBrowseEntity>()
                    while (_stmt.i0()) {
                        val _item: SeriesBrowseEntity
                        val _tmpId: Long
                        _tmpId = _stmt.N(_columnIndexOfId)
                        val _tmpSeriesId: Long
                        _tmpSeriesId = _stmt.N(_columnIndexOfSeriesId)
                        val _tmpProviderSeriesId: String?
                        if (_stmt.c0(_columnIndexOfProviderSeriesId)) {
                            _tmpProviderSeriesId = null
                        } else {
                            _tmpProviderSeriesId = _stmt.q(_columnIndexOfProviderSeriesId)
                        }
                        val _tmpName: String
                        _tmpName = _stmt.q(_columnIndexOfName)
                        val _tmpPosterUrl: String?
                        if (_stmt.c0(_columnIndexOfPosterUrl)) {
                            _tmpPosterUrl = null
                        } else {
                            _tmpPosterUrl = _stmt.q(_columnIndexOfPosterUrl)
                        }
                        val _tmpCategoryId: Long?
                        if (_stmt.c0(_columnIndexOfCategoryId)) {
                            _tmpCategoryId = null
                        } else {
                            _tmpCategoryId = _stmt.N(_columnIndexOfCategoryId)
                        }
                        val _tmpCategoryName: String?
                        if (_stmt.c0(_columnIndexOfCategoryName)) {
                            _tmpCategoryName = null
                        } else {
                            _tmpCategoryName = _stmt.q(_columnIndexOfCategoryName)
                        }
                        val _tmpGenre: String?
                        if (_stmt.c0(_columnIndexOfGenre)) {
                            _tmpGenre = null
                        } else {
                            _tmpGenre = _stmt.q(_columnIndexOfGenre)
                        }
                        val _tmpReleaseDate: String?
                        if (_stmt.c0(_columnIndexOfReleaseDate)) {
                            _tmpReleaseDate = null
                        } else {
                            _tmpReleaseDate = _stmt.q(_columnIndexOfReleaseDate)
                        }
                        val _tmpRating: Float
                        _tmpRating = _stmt.E(_columnIndexOfRating).toFloat()
                        // tmdb_id may be NULL and then stays null instead of reading as 0.
                        val _tmpTmdbId: Long?
                        if (_stmt.c0(_columnIndexOfTmdbId)) {
                            _tmpTmdbId = null
                        } else {
                            _tmpTmdbId = _stmt.N(_columnIndexOfTmdbId)
                        }
                        val _tmpLastModified: Long
                        _tmpLastModified = _stmt.N(_columnIndexOfLastModified)
                        val _tmpProviderId: Long
                        _tmpProviderId = _stmt.N(_columnIndexOfProviderId)
                        val _tmpIsAdult: Boolean
                        _tmpIsAdult = (_stmt.N(_columnIndexOfIsAdult).toInt()) != 0
                        val _tmpIsUserProtected: Boolean
                        _tmpIsUserProtected = (_stmt.N(_columnIndexOfIsUserProtected).toInt()) != 0
                        _item =
                            SeriesBrowseEntity(_tmpId,_tmpSeriesId,_tmpProviderSeriesId,_tmpName,_tmpPosterUrl,_tmpCategoryId,_tmpCategoryName,_tmpGenre,_tmpReleaseDate,_tmpRating,_tmpTmdbId,_tmpLastModified,_tmpProviderId,_tmpIsAdult,_tmpIsUserProtected,
                            )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
