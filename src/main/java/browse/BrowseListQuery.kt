/*
 * Turns a caller-supplied SELECT and a list of ids into a list of entities, reading each result
 * row by fixed column position. invoke prepares the statement on the given connection and binds
 * every id in turn. It then steps through the rows, building one entity per row, and closes the
 * statement in a finally block whether mapping finishes or throws. The caller's SQL must return
 * columns in exactly the order the chosen branch reads them, because nothing here checks column
 * names. Nothing is kept between calls apart from the constructor values.
 */
package browse

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.brarevel.data.local.entity.ChannelGuideLookupEntity
import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.SeriesBrowseEntity

// Runs the given SQL with the ids bound in order; kind picks channel lookups (0), movies (1) or series
class BrowseListQuery(
    val sql: String,
    val ids: List<Long>,
    val kind: Int,
) : Function1<SQLiteConnection, Any?> {
  /**
   * The result is declared as Any, so callers must cast it to the list type of the branch they
   * asked for. Any kind other than 0 or 1, for example 2 or -1, falls into the series branch.
   */
  public override operator fun invoke(connection: SQLiteConnection): Any {
    when (kind) {
      0 -> {
        val _sql: String = sql
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
          // SQLite parameters are numbered from 1. With ids = [7, 9], the loop binds 7 at index 1
          // and 9 at index 2, so ids must be listed in the order of the placeholders in sql.
          var _argIndex: Int = 1
          for (_item: Long in ids) {
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
          }
          val _result: MutableList<ChannelGuideLookupEntity> = mutableListOf()
          // step returns false once the rows run out, so a query matching nothing yields an empty
          // list rather than null.
          while (_stmt.step()) {
            val _item_1: ChannelGuideLookupEntity
            val _tmpId: Long
            _tmpId = _stmt.getLong(0)
            val _tmpStreamId: Long
            _tmpStreamId = _stmt.getLong(1)
            // Only this column gets an isNull check. The id columns are read directly and passed
            // as non-null Long values.
            val _tmpEpgChannelId: String?
            if (_stmt.isNull(2)) {
              _tmpEpgChannelId = null
            } else {
              _tmpEpgChannelId = _stmt.getText(2)
            }
            _item_1 = ChannelGuideLookupEntity(_tmpId,_tmpStreamId,_tmpEpgChannelId)
            _result.add(_item_1)
          }
          return _result
        } finally {
          // Closing in finally releases the prepared statement even when a bind or column read
          // throws partway through.
          _stmt.close()
        }
      }
      1 -> {
        val _sql: String = sql
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          for (_item: Long in ids) {
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
          }
          // This branch reads 19 columns, indexes 0 through 18, so the movie SELECT must list them
          // in exactly this order.
          val _result: MutableList<MovieBrowseEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item_1: MovieBrowseEntity
            val _tmpId: Long
            _tmpId = _stmt.getLong(0)
            val _tmpStreamId: Long
            _tmpStreamId = _stmt.getLong(1)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(2)
            val _tmpCoverUrl: String?
            if (_stmt.isNull(3)) {
              _tmpCoverUrl = null
            } else {
              _tmpCoverUrl = _stmt.getText(3)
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
            val _tmpPlot: String?
            if (_stmt.isNull(8)) {
              _tmpPlot = null
            } else {
              _tmpPlot = _stmt.getText(8)
            }
            val _tmpGenre: String?
            if (_stmt.isNull(9)) {
              _tmpGenre = null
            } else {
              _tmpGenre = _stmt.getText(9)
            }
            val _tmpDurationSecs: Int
            // The duration is stored as an integer column and narrowed with toInt, which keeps
            // only the low 32 bits of the Long.
            _tmpDurationSecs = _stmt.getLong(10).toInt()
            val _tmpRating: Float
            // The rating is read as a double and narrowed to Float. A value such as 7.25 survives
            // exactly, but digits beyond Float precision are dropped.
            _tmpRating = _stmt.getDouble(11).toFloat()
            val _tmpBackdropUrl: String?
            if (_stmt.isNull(12)) {
              _tmpBackdropUrl = null
            } else {
              _tmpBackdropUrl = _stmt.getText(12)
            }
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(13)
            val _tmpUpdatedAt: Long
            _tmpUpdatedAt = _stmt.getLong(14)
            val _tmpLastWatchedAt: Long
            _tmpLastWatchedAt = _stmt.getLong(15)
            val _tmpIsAdult: Boolean
            // SQLite stores these flags as integers. 0 maps to false, and any other value, such as
            // 1 or 2, maps to true.
            val _tmp: Int
            _tmp = _stmt.getLong(16).toInt()
            _tmpIsAdult = _tmp != 0
            val _tmpIsUserProtected: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(17).toInt()
            _tmpIsUserProtected = _tmp_1 != 0
            val _tmpPosition: Long
            _tmpPosition = _stmt.getLong(18)
            // The constructor arguments are positional, so their order here must match the
            // entity's parameter list, not the column order.
            _item_1 = MovieBrowseEntity(_tmpId,_tmpStreamId,_tmpTitle,_tmpCoverUrl,_tmpCategoryId,_tmpCategoryName,_tmpStreamUrl,_tmpContainerExtension,_tmpPlot,_tmpGenre,_tmpDurationSecs,_tmpRating,_tmpBackdropUrl,_tmpCreatedAt,_tmpUpdatedAt,_tmpLastWatchedAt,_tmpIsAdult,_tmpIsUserProtected,_tmpPosition)
            _result.add(_item_1)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      else -> {
        val _sql: String = sql
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          for (_item: Long in ids) {
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
          }
          // The series branch reads 15 columns, indexes 0 through 14. The title at index 2 may be
          // null, while the series name at index 3 is read as non-null text.
          val _result: MutableList<SeriesBrowseEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item_1: SeriesBrowseEntity
            val _tmpId: Long
            _tmpId = _stmt.getLong(0)
            val _tmpSeriesId: Long
            _tmpSeriesId = _stmt.getLong(1)
            val _tmpTitle: String?
            if (_stmt.isNull(2)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(2)
            }
            val _tmpSeriesName: String
            _tmpSeriesName = _stmt.getText(3)
            val _tmpCoverUrl: String?
            if (_stmt.isNull(4)) {
              _tmpCoverUrl = null
            } else {
              _tmpCoverUrl = _stmt.getText(4)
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
            val _tmpPlot: String?
            if (_stmt.isNull(8)) {
              _tmpPlot = null
            } else {
              _tmpPlot = _stmt.getText(8)
            }
            val _tmpRating: Float
            _tmpRating = _stmt.getDouble(9).toFloat()
            // Unlike the created and updated times read next, the last-modified time is allowed to
            // be NULL and becomes a null Long.
            val _tmpLastModified: Long?
            if (_stmt.isNull(10)) {
              _tmpLastModified = null
            } else {
              _tmpLastModified = _stmt.getLong(10)
            }
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(11)
            val _tmpUpdatedAt: Long
            _tmpUpdatedAt = _stmt.getLong(12)
            val _tmpIsFavorite: Boolean
            val _tmp: Int
            // These are the same integer-to-boolean mapping as the movie flags: 0 gives false and
            // anything else gives true.
            _tmp = _stmt.getLong(13).toInt()
            _tmpIsFavorite = _tmp != 0
            val _tmpIsHidden: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(14).toInt()
            _tmpIsHidden = _tmp_1 != 0
            _item_1 = SeriesBrowseEntity(_tmpId,_tmpSeriesId,_tmpTitle,_tmpSeriesName,_tmpCoverUrl,_tmpCategoryId,_tmpCategoryName,_tmpGenre,_tmpPlot,_tmpRating,_tmpLastModified,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsFavorite,_tmpIsHidden)
            _result.add(_item_1)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
    }
  }
}
