/*
 * Fetches one page of movies or series for a provider by keyset pagination: the caller passes the
 * name and id of the last row already shown and receives up to limit rows that sort after it.
 * invoke handles movies itself and hands any non-zero kind to querySeries. Both run the same
 * filter and ordering on their own table, bind five parameters in the same order, map rows by
 * position and close the statement in finally. The result is List<Any>, so callers cast elements
 * by the kind they passed.
 */
package browse

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.SeriesBrowseEntity

// Keyset pagination by name ASC + id ASC: kind 0 pages movies, any other kind pages series
class MovieSeriesPageQuery(
    private val providerId: Long,
    private val afterName: String,
    private val afterId: Long,
    private val limit: Int,
    private val kind: Int,
) : (SQLiteConnection) -> List<Any> {
    override fun invoke(_connection: SQLiteConnection): List<Any> {
        // Series use their own method because they read a different column list into a different
        // entity. The List<SeriesBrowseEntity> it returns fits the List<Any> result type.
        if (kind != 0) {
            return querySeries(_connection)
        }
        // The inner query filters and orders. The outer SELECT names the columns, so their
        // positions match the getters below whatever the table's column order. The condition name
        // > ? OR (name = ? AND id > ?) resumes strictly after the last seen row: after (Alien,
        // 42), Alien with id 43 and Aliens are returned, but Alien with id 10 is not. The id
        // tie-break stops rows with equal names from being skipped or repeated across pages.
        val _sql: String = "SELECT `id`, `stream_id`, `name`, `poster_url`, `category_id`, `category_name`, `stream_url`, `container_extension`, `genre`, `release_date`, `duration_seconds`, `rating`, `year`, `provider_id`, `watch_progress`, `last_watched_at`, `is_adult`, `is_user_protected`, `added_at` FROM (\n        SELECT * FROM movies\n        WHERE provider_id = ?\n          AND (name > ? OR (name = ? AND id > ?))\n        ORDER BY name ASC, id ASC\n        LIMIT ?\n        )"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, providerId)
            _argIndex = 2
            // afterName fills both the greater-than and the equality placeholders, and afterId
            // fills only the tie-break, so the next page starts from the last row's exact pair.
            _stmt.bindText(_argIndex, afterName)
            _argIndex = 3
            _stmt.bindText(_argIndex, afterName)
            _argIndex = 4
            _stmt.bindLong(_argIndex, afterId)
            _argIndex = 5
            // limit caps the page, so a page shorter than limit means no rows remain after it.
            _stmt.bindLong(_argIndex, limit.toLong())
            val _result: MutableList<MovieBrowseEntity> = mutableListOf()
            while (_stmt.step()) {
                val _item: MovieBrowseEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(0)
                val _tmpStreamId: Long
                _tmpStreamId = _stmt.getLong(1)
                val _tmpName: String
                _tmpName = _stmt.getText(2)
                val _tmpPosterUrl: String?
                if (_stmt.isNull(3)) {
                    _tmpPosterUrl = null
                } else {
                    _tmpPosterUrl = _stmt.getText(3)
                }
                val _tmpCategoryId: Long?
                if (_stmt.isNull(4)) {
                    _tmpCategoryId = null
                } else {
                    _tmpCategoryId = _stmt.getLong(4)
                }
                val _tmpCategoryName: String?
                if (_stmt.isNull(5)) {
                    _tmpCategoryName = null
                } else {
                    _tmpCategoryName = _stmt.getText(5)
                }
                val _tmpStreamUrl: String
                _tmpStreamUrl = _stmt.getText(6)
                val _tmpContainerExtension: String?
                if (_stmt.isNull(7)) {
                    _tmpContainerExtension = null
                } else {
                    _tmpContainerExtension = _stmt.getText(7)
                }
                val _tmpGenre: String?
                if (_stmt.isNull(8)) {
                    _tmpGenre = null
                } else {
                    _tmpGenre = _stmt.getText(8)
                }
                val _tmpReleaseDate: String?
                if (_stmt.isNull(9)) {
                    _tmpReleaseDate = null
                } else {
                    _tmpReleaseDate = _stmt.getText(9)
                }
                val _tmpDurationSeconds: Int
                _tmpDurationSeconds = _stmt.getLong(10).toInt()
                val _tmpRating: Float
                _tmpRating = _stmt.getDouble(11).toFloat()
                val _tmpYear: String?
                if (_stmt.isNull(12)) {
                    _tmpYear = null
                } else {
                    _tmpYear = _stmt.getText(12)
                }
                val _tmpProviderId: Long
                _tmpProviderId = _stmt.getLong(13)
                val _tmpWatchProgress: Long
                _tmpWatchProgress = _stmt.getLong(14)
                val _tmpLastWatchedAt: Long
                _tmpLastWatchedAt = _stmt.getLong(15)
                // Flags are stored as integers, and any non-zero value maps to true.
                val _tmpIsAdult: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(16).toInt()
                _tmpIsAdult = _tmp != 0
                val _tmpIsUserProtected: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(17).toInt()
                _tmpIsUserProtected = _tmp_1 != 0
                val _tmpAddedAt: Long
                _tmpAddedAt = _stmt.getLong(18)
                // The arguments follow MovieBrowseEntity's parameter order by position. Adding a
                // column means changing the SQL list, the getter indexes and this call together.
                _item = MovieBrowseEntity(_tmpId,_tmpStreamId,_tmpName,_tmpPosterUrl,_tmpCategoryId,_tmpCategoryName,_tmpStreamUrl,_tmpContainerExtension,_tmpGenre,_tmpReleaseDate,_tmpDurationSeconds,_tmpRating,_tmpYear,_tmpProviderId,_tmpWatchProgress,_tmpLastWatchedAt,_tmpIsAdult,_tmpIsUserProtected,_tmpAddedAt)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing in finally releases the prepared statement even when a getter or the
            // constructor throws.
            _stmt.close()
        }
    }

    /**
     * Applies the same keyset rule as for movies to the series table, ordered by name and then id.
     * The caller passes the last series row's name and id to get the following page.
     */
    private fun querySeries(_connection: SQLiteConnection): List<SeriesBrowseEntity> {
        // Fifteen columns are listed explicitly, and positions 0 to 14 below depend on this order.
        val _sql: String = "SELECT `id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, `release_date`, `rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected` FROM (\n        SELECT * FROM series\n        WHERE provider_id = ?\n          AND (name > ? OR (name = ? AND id > ?))\n        ORDER BY name ASC, id ASC\n        LIMIT ?\n        )"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, providerId)
            _argIndex = 2
            _stmt.bindText(_argIndex, afterName)
            _argIndex = 3
            _stmt.bindText(_argIndex, afterName)
            _argIndex = 4
            _stmt.bindLong(_argIndex, afterId)
            _argIndex = 5
            _stmt.bindLong(_argIndex, limit.toLong())
            val _result: MutableList<SeriesBrowseEntity> = mutableListOf()
            while (_stmt.step()) {
                val _item: SeriesBrowseEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(0)
                val _tmpSeriesId: Long
                _tmpSeriesId = _stmt.getLong(1)
                // provider_series_id, poster, category, genre, release date and tmdb_id may be
                // NULL and become Kotlin null. series_id, name, rating and last_modified are read
                // without a null check.
                val _tmpProviderSeriesId: String?
                if (_stmt.isNull(2)) {
                    _tmpProviderSeriesId = null
                } else {
                    _tmpProviderSeriesId = _stmt.getText(2)
                }
                val _tmpName: String
                _tmpName = _stmt.getText(3)
                val _tmpPosterUrl: String?
                if (_stmt.isNull(4)) {
                    _tmpPosterUrl = null
                } else {
                    _tmpPosterUrl = _stmt.getText(4)
                }
                val _tmpCategoryId: Long?
                if (_stmt.isNull(5)) {
                    _tmpCategoryId = null
                } else {
                    _tmpCategoryId = _stmt.getLong(5)
                }
                val _tmpCategoryName: String?
                if (_stmt.isNull(6)) {
                    _tmpCategoryName = null
                } else {
                    _tmpCategoryName = _stmt.getText(6)
                }
                val _tmpGenre: String?
                if (_stmt.isNull(7)) {
                    _tmpGenre = null
                } else {
                    _tmpGenre = _stmt.getText(7)
                }
                val _tmpReleaseDate: String?
                if (_stmt.isNull(8)) {
                    _tmpReleaseDate = null
                } else {
                    _tmpReleaseDate = _stmt.getText(8)
                }
                val _tmpRating: Float
                _tmpRating = _stmt.getDouble(9).toFloat()
                val _tmpTmdbId: Long?
                if (_stmt.isNull(10)) {
                    _tmpTmdbId = null
                } else {
                    _tmpTmdbId = _stmt.getLong(10)
                }
                val _tmpLastModified: Long
                _tmpLastModified = _stmt.getLong(11)
                val _tmpProviderId: Long
                _tmpProviderId = _stmt.getLong(12)
                val _tmpIsAdult: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(13).toInt()
                _tmpIsAdult = _tmp != 0
                val _tmpIsUserProtected: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(14).toInt()
                _tmpIsUserProtected = _tmp_1 != 0
                _item = SeriesBrowseEntity(_tmpId,_tmpSeriesId,_tmpProviderSeriesId,_tmpName,_tmpPosterUrl,_tmpCategoryId,_tmpCategoryName,_tmpGenre,_tmpReleaseDate,_tmpRating,_tmpTmdbId,_tmpLastModified,_tmpProviderId,_tmpIsAdult,_tmpIsUserProtected)
                _result.add(_item)
            }
            // The list is empty when no series sorts after the given name and id.
            return _result
        } finally {
            _stmt.close()
        }
    }
}
