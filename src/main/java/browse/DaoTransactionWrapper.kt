/*
 * Packs four unrelated bodies behind one Function1 and chooses between them with a selector read
 * in invoke. Selectors 0 to 2 run a prepared SQL statement on a SQLiteConnection: reading staged
 * category-import rows, deleting a favourite, and looking up one playback-history row. Any other
 * selector draws the node's content and then a filled or stroked rectangle on a ContentDrawScope.
 * The two Long and two object fields carry each body's arguments, and what they mean depends on
 * the selector. Each SQL body binds its arguments by position, maps columns by name, and closes
 * the statement in a finally block.
 */
package browse

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.CategoryImportStageEntity
import app.brarevel.data.local.entity.PlaybackHistoryEntity
import app.brarevel.domain.model.ContentType
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

/**
 * The argument given to invoke must match the selector: a SQLiteConnection for 0 to 2 and a
 * ContentDrawScope otherwise. A mismatch fails at the first cast.
 */
class DaoTransactionWrapper : Function1<Any?, Any?> {
  /**
   * 0 reads staged categories, 1 deletes a favourite, 2 reads a history row, and any other value,
   * including the 3 set by the drawing constructor, draws.
   */
  val selector: Int
  /**
   * Holds the provider id for selectors 0 and 1, the content id for 2, and the packed top-left
   * offset for drawing.
   */
  val longArg1: Long
  /**
   * Holds the session id for 0, the content id for 1, the provider id for 2, and the packed size
   * for drawing.
   */
  val longArg2: Long
  /**
   * objArg1 holds the type string for 0 to 2 or a SolidColor for drawing. objArg2 holds a
   * ChannelListStore for 0, a nullable Long group id for 1, a PlaybackHistoryStore for 2, or a
   * DrawStyle.
   */
  val objArg1: Any?
  val objArg2: Any?

  constructor(selector: Int, longArg1: Long, longArg2: Long, objArg2: Any?, objArg1: String) {
    // The selector is taken as given. Because objArg1 is typed String here, this constructor fits
    // selectors 0 and 1. Note that objArg2 comes before objArg1 in the parameter list.
    this.selector = selector
    this.longArg1 = longArg1
    this.longArg2 = longArg2
    this.objArg1 = objArg1
    this.objArg2 = objArg2
  }

  constructor(longArg1: Long, objArg1: String, longArg2: Long, objArg2: PlaybackHistoryStore) {
    // Arguments are stored in the order the history query binds them: content id first, then the
    // type string, then the provider id.
    this.selector = 2
    this.longArg1 = longArg1
    this.objArg1 = objArg1
    this.longArg2 = longArg2
    this.objArg2 = objArg2
  }

  constructor(objArg1: SolidColor, longArg1: Long, longArg2: Long, objArg2: DrawStyle) {
    // The SolidColor and DrawStyle go into the object fields, and the packed offset and size go
    // into the Long fields.
    this.selector = 3
    this.objArg1 = objArg1
    this.longArg1 = longArg1
    this.longArg2 = longArg2
    this.objArg2 = objArg2
  }

  override operator fun invoke(c: Any?): Any? {
    return when (selector) {
      0 -> {
        // Placeholders are bound as provider_id from longArg1, session_id from longArg2 and type
        // from objArg1, in that order.
        val _stmt = (c as SQLiteConnection).prepare("SELECT * FROM category_import_stage WHERE provider_id = ? AND session_id = ? AND type = ?")
        try {
          var _argIndex = 1
          _stmt.bindLong(_argIndex, longArg1)
          _argIndex = 2
          _stmt.bindLong(_argIndex, longArg2)
          _argIndex = 3
          _stmt.bindText(_argIndex, objArg1 as String)
          // Column positions are resolved once by name before the loop, so the table's column
          // order does not matter; a missing column throws.
          val _cursorIndexOfSessionId = getColumnIndexOrThrow(_stmt, "session_id")
          val _cursorIndexOfProviderId = getColumnIndexOrThrow(_stmt, "provider_id")
          val _cursorIndexOfCategoryId = getColumnIndexOrThrow(_stmt, "category_id")
          val _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
          val _cursorIndexOfParentId = getColumnIndexOrThrow(_stmt, "parent_id")
          val _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type")
          val _cursorIndexOfIsAdult = getColumnIndexOrThrow(_stmt, "is_adult")
          val _cursorIndexOfSyncFingerprint = getColumnIndexOrThrow(_stmt, "sync_fingerprint")
          val _result = mutableListOf<CategoryImportStageEntity>()
          // Each step advances one row. A query with no matches leaves the list empty, so callers
          // get an empty list rather than null.
          while (_stmt.step()) {
            val _item: CategoryImportStageEntity
            val _tmpSessionId: Long
            _tmpSessionId = _stmt.getLong(_cursorIndexOfSessionId)
            val _tmpProviderId: Long
            _tmpProviderId = _stmt.getLong(_cursorIndexOfProviderId)
            val _tmpCategoryId: Long
            _tmpCategoryId = _stmt.getLong(_cursorIndexOfCategoryId)
            val _tmpName: String
            _tmpName = _stmt.getText(_cursorIndexOfName)
            val _tmpParentId: Long?
            if (_stmt.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null
            } else {
              _tmpParentId = _stmt.getLong(_cursorIndexOfParentId)
            }
            val _tmpType: ContentType
            val _tmp: String?
            if (_stmt.isNull(_cursorIndexOfType)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_cursorIndexOfType)
            }
            // The stored type text becomes a ContentType through the store's converters. A null
            // column or a failed conversion throws IllegalStateException through error.
            _tmpType = (objArg2 as ChannelListStore).converters.toContentType(_tmp) ?: error("Expected NON-NULL 'app.brarevel.domain.model.ContentType', but it was NULL.")
            val _tmpIsAdult: Boolean
            val _tmp_1: Int
            // The flag is stored as an integer, so any non-zero value reads as true: 1 gives true,
            // 0 gives false.
            _tmp_1 = _stmt.getLong(_cursorIndexOfIsAdult).toInt()
            _tmpIsAdult = _tmp_1 != 0
            val _tmpSyncFingerprint: String
            _tmpSyncFingerprint = _stmt.getText(_cursorIndexOfSyncFingerprint)
            _item = CategoryImportStageEntity(_tmpSessionId,_tmpProviderId,_tmpCategoryId,_tmpName,_tmpParentId,_tmpType,_tmpIsAdult,_tmpSyncFingerprint)
            _result.add(_item)
          }
          _result
        } finally {
          // Runs on both normal return and exceptions, so the statement is released even when a
          // column lookup or conversion throws.
          _stmt.close()
        }
      }
      1 -> {
        // In SQL, group_id = NULL never matches, so the IS NULL branch is needed. A null group
        // deletes only ungrouped rows, while group 7 makes the first branch false and deletes only
        // rows in group 7.
        val _stmt = (c as SQLiteConnection).prepare("DELETE FROM favorites WHERE provider_id = ? AND content_id = ? AND content_type = ? AND (? IS NULL AND group_id IS NULL OR group_id = ?)")
        try {
          var _argIndex = 1
          _stmt.bindLong(_argIndex, longArg1)
          _argIndex = 2
          _stmt.bindLong(_argIndex, longArg2)
          _argIndex = 3
          _stmt.bindText(_argIndex, objArg1 as String)
          _argIndex = 4
          // The same nullable group id feeds placeholders 4 and 5, because the clause reads it
          // twice.
          if (objArg2 == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindLong(_argIndex, (objArg2 as kotlin.Long))
          }
          _argIndex = 5
          if (objArg2 == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindLong(_argIndex, (objArg2 as kotlin.Long))
          }
          // A single step executes the delete; the result is ignored and the branch yields Unit.
          _stmt.step()
        } finally {
          _stmt.close()
        }
        Unit
      }
      2 -> {
        // Bound as content_id from longArg1, content_type from objArg1 and provider_id from
        // longArg2, which is the order of the dedicated constructor.
        val _stmt = (c as SQLiteConnection).prepare("SELECT * FROM playback_history WHERE content_id = ? AND content_type = ? AND provider_id = ?")
        try {
          var _argIndex = 1
          _stmt.bindLong(_argIndex, longArg1)
          _argIndex = 2
          _stmt.bindText(_argIndex, objArg1 as String)
          _argIndex = 3
          _stmt.bindLong(_argIndex, longArg2)
          val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
          val _cursorIndexOfContentId = getColumnIndexOrThrow(_stmt, "content_id")
          val _cursorIndexOfContentType = getColumnIndexOrThrow(_stmt, "content_type")
          val _cursorIndexOfProviderId = getColumnIndexOrThrow(_stmt, "provider_id")
          val _cursorIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
          val _cursorIndexOfPosterUrl = getColumnIndexOrThrow(_stmt, "poster_url")
          val _cursorIndexOfStreamUrl = getColumnIndexOrThrow(_stmt, "stream_url")
          val _cursorIndexOfResumePositionMs = getColumnIndexOrThrow(_stmt, "resume_position_ms")
          val _cursorIndexOfTotalDurationMs = getColumnIndexOrThrow(_stmt, "total_duration_ms")
          val _cursorIndexOfLastWatchedAt = getColumnIndexOrThrow(_stmt, "last_watched_at")
          val _cursorIndexOfWatchCount = getColumnIndexOrThrow(_stmt, "watch_count")
          val _cursorIndexOfWatchedStatus = getColumnIndexOrThrow(_stmt, "watched_status")
          val _cursorIndexOfSeriesId = getColumnIndexOrThrow(_stmt, "series_id")
          val _cursorIndexOfSeasonNumber = getColumnIndexOrThrow(_stmt, "season_number")
          val _cursorIndexOfEpisodeNumber = getColumnIndexOrThrow(_stmt, "episode_number")
          val _result: PlaybackHistoryEntity?
          if (_stmt.step()) {
            val _tmpId: Long
            _tmpId = _stmt.getLong(_cursorIndexOfId)
            val _tmpContentId: Long
            _tmpContentId = _stmt.getLong(_cursorIndexOfContentId)
            val _tmpContentType: ContentType
            val _tmp: String?
            if (_stmt.isNull(_cursorIndexOfContentType)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_cursorIndexOfContentType)
            }
            // Same conversion as the staging query, using the PlaybackHistoryStore's converters
            // this time; a null result throws.
            _tmpContentType = (objArg2 as PlaybackHistoryStore).converters.toContentType(_tmp) ?: error("Expected NON-NULL 'app.brarevel.domain.model.ContentType', but it was NULL.")
            val _tmpProviderId: Long
            _tmpProviderId = _stmt.getLong(_cursorIndexOfProviderId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
            val _tmpPosterUrl: String?
            if (_stmt.isNull(_cursorIndexOfPosterUrl)) {
              _tmpPosterUrl = null
            } else {
              _tmpPosterUrl = _stmt.getText(_cursorIndexOfPosterUrl)
            }
            val _tmpStreamUrl: String
            _tmpStreamUrl = _stmt.getText(_cursorIndexOfStreamUrl)
            val _tmpResumePositionMs: Long
            _tmpResumePositionMs = _stmt.getLong(_cursorIndexOfResumePositionMs)
            val _tmpTotalDurationMs: Long
            _tmpTotalDurationMs = _stmt.getLong(_cursorIndexOfTotalDurationMs)
            val _tmpLastWatchedAt: Long
            _tmpLastWatchedAt = _stmt.getLong(_cursorIndexOfLastWatchedAt)
            val _tmpWatchCount: Int
            // The column is read as a Long and truncated to Int. Season and episode numbers below
            // follow the same path and keep null for NULL columns.
            _tmpWatchCount = _stmt.getLong(_cursorIndexOfWatchCount).toInt()
            val _tmpWatchedStatus: String
            _tmpWatchedStatus = _stmt.getText(_cursorIndexOfWatchedStatus)
            val _tmpSeriesId: Long?
            if (_stmt.isNull(_cursorIndexOfSeriesId)) {
              _tmpSeriesId = null
            } else {
              _tmpSeriesId = _stmt.getLong(_cursorIndexOfSeriesId)
            }
            val _tmpSeasonNumber: Int?
            if (_stmt.isNull(_cursorIndexOfSeasonNumber)) {
              _tmpSeasonNumber = null
            } else {
              val _tmp_1: Int
              _tmp_1 = _stmt.getLong(_cursorIndexOfSeasonNumber).toInt()
              _tmpSeasonNumber = _tmp_1
            }
            val _tmpEpisodeNumber: Int?
            if (_stmt.isNull(_cursorIndexOfEpisodeNumber)) {
              _tmpEpisodeNumber = null
            } else {
              val _tmp_2: Int
              _tmp_2 = _stmt.getLong(_cursorIndexOfEpisodeNumber).toInt()
              _tmpEpisodeNumber = _tmp_2
            }
            _result = PlaybackHistoryEntity(_tmpId,_tmpContentId,_tmpContentType,_tmpProviderId,_tmpTitle,_tmpPosterUrl,_tmpStreamUrl,_tmpResumePositionMs,_tmpTotalDurationMs,_tmpLastWatchedAt,_tmpWatchCount,_tmpWatchedStatus,_tmpSeriesId,_tmpSeasonNumber,_tmpEpisodeNumber)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      else -> {
        val drawScope = c as ContentDrawScope
        // The node's own content is drawn first, so the rectangle is painted on top of it.
        drawScope.drawContent()
        val `value`: SolidColor = objArg1 as SolidColor
        val `layer`: DrawStyle = objArg2 as DrawStyle
        // longArg1 and longArg2 carry the packed top-left offset and size: the high 32 bits hold
        // the first float, the low 32 bits the second; alpha and the rest keep their defaults.
        val topLeft = Offset(Float.fromBits((longArg1 ushr 32).toInt()), Float.fromBits(longArg1.toInt()))
        // Decoded like the offset. For example, a packed value of 0x3F800000_40000000 yields a
        // width of 1f and a height of 2f.
        val size = Size(Float.fromBits((longArg2 ushr 32).toInt()), Float.fromBits(longArg2.toInt()))
        // The SolidColor acts as the brush, and the DrawStyle decides between filling the
        // rectangle and stroking its outline.
        drawScope.drawRect(brush = `value`, topLeft = topLeft, size = size, style = `layer`)
        Unit
      }
    }
  }
}
