/*
 * Reads and writes rows of the downloads table through a Room database. The constructor stores the
 * database and builds one insert adapter. insertDownload and findByStatus prepare their own
 * statements inside performSuspending. The remaining methods pass SQL text and arguments to
 * helpers on the database, and rows read back go through downloadRow. Enum-valued columns hold the
 * constant's name, written with .name and read back through the two companion converters, so
 * stored text and enum names must stay identical. updateProgress and finishDownload skip rows
 * already marked CANCELLED, so a cancelled download keeps that status.
 */
package browse

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.brarevel.data.local.entity.DownloadEntity
import app.brarevel.domain.model.DownloadContentType
import app.brarevel.domain.model.DownloadStatus
import kotlinx.coroutines.flow.Flow

/**
 * Implements DownloadDao on one RoomDatabase and holds no state besides the database reference and
 * the insert adapter, both set once in init.
 */
@Suppress("UNCHECKED_CAST", "REDUNDANT_PROJECTION")
class DownloadDaoImpl(
  __db: RoomDatabase,
) : DownloadDao {
  /**
   * Assigned once in init from the constructor parameter of the same name; every query in this
   * class runs against it.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertDownload call; its SQL text and its bind order
   * must be changed together.
   */
  private val __insertAdapterOfDownloadEntity: EntityInsertAdapter<DownloadEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfDownloadEntity = object : EntityInsertAdapter<DownloadEntity>() {
      // INSERT OR IGNORE makes SQLite skip a row that would break a uniqueness or other
      // constraint, instead of failing or replacing the stored row, and no error is raised.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `downloads` (`id`,`provider_id`,`source_id`,`content_type`,`series_id`,`season_number`,`episode_number`,`title`,`stream_url`,`file_path`,`mime_type`,`status`,`progress`,`downloaded_bytes`,`total_bytes`,`error_message`,`work_id`,`checksum`,`created_at`,`updated_at`,`content_id`,`content_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are numbered from 1 in the column order of createQuery, so id is 1,
      // content_type is 4 and content_name is 22. Each nullable property is tested first, so a
      // Kotlin null is written as SQL NULL and never reaches bindText or bindLong.
      protected override fun bind(statement: SQLiteStatement, entity: DownloadEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.providerId)
        statement.bindLong(3, entity.sourceId)
        val _tmp: String = entity.contentType.name
        statement.bindText(4, _tmp)
        val _tmpSeriesId: Long? = entity.seriesId
        if (_tmpSeriesId == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpSeriesId)
        }
        val _tmpSeasonNumber: Int? = entity.seasonNumber
        if (_tmpSeasonNumber == null) {
          statement.bindNull(6)
        } else {
          // SQLite integers bind as Long, so the Int season number is widened; episode_number and
          // progress below follow the same rule.
          statement.bindLong(6, _tmpSeasonNumber.toLong())
        }
        val _tmpEpisodeNumber: Int? = entity.episodeNumber
        if (_tmpEpisodeNumber == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpEpisodeNumber.toLong())
        }
        statement.bindText(8, entity.title)
        statement.bindText(9, entity.streamUrl)
        val _tmpFilePath: String? = entity.filePath
        if (_tmpFilePath == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpFilePath)
        }
        val _tmpMimeType: String? = entity.mimeType
        if (_tmpMimeType == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpMimeType)
        }
        // Stored by name as well; the string literals in cancelDownload, updateProgress and
        // finishDownload compare against this text.
        statement.bindText(12, entity.status.name)
        statement.bindLong(13, entity.progress.toLong())
        statement.bindLong(14, entity.downloadedBytes)
        val _tmpTotalBytes: Long? = entity.totalBytes
        if (_tmpTotalBytes == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpTotalBytes)
        }
        val _tmpErrorMessage: String? = entity.errorMessage
        if (_tmpErrorMessage == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpErrorMessage)
        }
        val _tmpWorkId: String? = entity.workId
        if (_tmpWorkId == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpWorkId)
        }
        val _tmpChecksum: String? = entity.checksum
        if (_tmpChecksum == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpChecksum)
        }
        statement.bindLong(19, entity.createdAt)
        statement.bindLong(20, entity.updatedAt)
        // content_id and content_name take the last two placeholders, 21 and 22, after updated_at,
        // because they follow the column list of createQuery.
        statement.bindLong(21, entity.contentId)
        statement.bindText(22, entity.contentName)
      }
    }
  }

  /**
   * Runs the adapter insert as a write (read-only false) inside a transaction (true), suspending
   * the caller. Because of OR IGNORE, a row that conflicts is dropped without any signal to the
   * caller.
   */
  public override suspend fun insertDownload(download: DownloadEntity) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfDownloadEntity.insert(_connection, download)
    }
  }

  /**
   * The argument is compared with the stored enum name, so callers pass a DownloadStatus name such
   * as "PAUSED". A value that matches no row yields an empty list.
   */
  public override suspend fun findByStatus(status: String): List<DownloadListProjection> {
    val _sql: String = "SELECT id, title, content_type, progress, downloaded_bytes, total_bytes, status FROM downloads WHERE status = ?"
    // Read-only and outside a transaction; the block's last expression, _result, becomes the
    // suspend result.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The only placeholder is bound at index 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, status)
        // Column positions are looked up by name once, before stepping, and reused for every row.
        // getColumnIndexOrThrow fails at once if the SELECT list loses one of these names.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfDownloadedBytes: Int = getColumnIndexOrThrow(_stmt, "downloaded_bytes")
        val _columnIndexOfTotalBytes: Int = getColumnIndexOrThrow(_stmt, "total_bytes")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _result: MutableList<DownloadListProjection> = mutableListOf()
        // step() advances one row per call and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: DownloadListProjection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpContentType: DownloadContentType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfContentType)
          // A stored content_type that is not a known name throws here and aborts the whole list;
          // the row is not skipped.
          _tmpContentType = DownloadDaoImpl.toDownloadContentType(_tmp)
          val _tmpProgress: Int
          // progress is read as a 64-bit integer and narrowed with toInt, which keeps the low 32
          // bits.
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          val _tmpDownloadedBytes: Long
          _tmpDownloadedBytes = _stmt.getLong(_columnIndexOfDownloadedBytes)
          // total_bytes is the only nullable column in this projection. isNull is checked first,
          // so NULL becomes Kotlin null instead of being read as a number.
          val _tmpTotalBytes: Long?
          if (_stmt.isNull(_columnIndexOfTotalBytes)) {
            _tmpTotalBytes = null
          } else {
            _tmpTotalBytes = _stmt.getLong(_columnIndexOfTotalBytes)
          }
          val _tmpStatus: DownloadStatus
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStatus)
          _tmpStatus = DownloadDaoImpl.toDownloadStatus(_tmp_1)
          _item = DownloadListProjection(_tmpId,_tmpTitle,_tmpContentType,_tmpProgress,_tmpDownloadedBytes,_tmpTotalBytes,_tmpStatus)
          _result.add(_item)
        }
        _result
      } finally {
        // Runs whether mapping succeeded or threw, so the prepared statement is released on every
        // path.
        _stmt.close()
      }
    }
  }

  /**
   * Every column of the row is read back into the entity; nullable columns come back as null.
   */
  public override fun observeDownloads(): Flow<List<DownloadEntity>> =
      __db.observeRows(arrayOf("downloads"), "SELECT * FROM downloads ORDER BY created_at DESC", emptyList(), ::downloadRow)

  /**
   * Reuses downloadRow for the mapping. firstOrNull gives null when no row has this id, and any
   * extra rows are ignored.
   */
  public override suspend fun getDownload(id: Long): DownloadEntity? =
      __db.readRows("SELECT * FROM downloads WHERE id = ?", listOf(id), ::downloadRow).firstOrNull()

  /**
   * Maps the current row of a SELECT * into a DownloadEntity by column name. The table's column
   * order does not matter, but every named column must exist.
   */
  private fun downloadRow(_stmt: SQLiteStatement): DownloadEntity {
        // Both helpers resolve the column index on each call and return null for SQL NULL.
        // Required fields add !!, which throws NullPointerException when such a column holds NULL.
        fun text(name: String): String? = getColumnIndexOrThrow(_stmt, name).let { if (_stmt.isNull(it)) null else _stmt.getText(it) }
        fun long(name: String): Long? = getColumnIndexOrThrow(_stmt, name).let { if (_stmt.isNull(it)) null else _stmt.getLong(it) }
        // supports_resume is stored as an integer: 0 gives false and any other value, e.g. 1,
        // gives true. retry_count and progress are narrowed to Int.
        return DownloadEntity(
            id = long("id")!!,
            providerId = long("provider_id")!!,
            contentType = toDownloadContentType(text("content_type")!!),
            contentId = long("content_id")!!,
            contentName = text("content_name")!!,
            streamUrl = text("stream_url")!!,
            sourceStreamUrl = text("source_stream_url"),
            sourceStreamId = long("source_stream_id"),
            containerExtension = text("container_extension"),
            posterUrl = text("poster_url"),
            outputUri = text("output_uri"),
            outputDisplayPath = text("output_display_path"),
            status = toDownloadStatus(text("status")!!),
            bytesWritten = long("bytes_written")!!,
            totalBytes = long("total_bytes"),
            supportsResume = long("supports_resume")!! != 0L,
            retryCount = long("retry_count")!!.toInt(),
            createdAt = long("created_at")!!,
            completedAt = long("completed_at"),
            failureReason = text("failure_reason"),
            seriesId = long("series_id"),
            seasonNumber = long("season_number")?.toInt(),
            episodeNumber = long("episode_number")?.toInt(),
            sourceId = long("source_id")!!,
            title = text("title")!!,
            filePath = text("file_path"),
            mimeType = text("mime_type"),
            progress = long("progress")!!.toInt(),
            downloadedBytes = long("downloaded_bytes")!!,
            errorMessage = text("error_message"),
            workId = text("work_id"),
            checksum = text("checksum"),
            updatedAt = long("updated_at")!!,
        )
  }

  /**
   * Moves a row to CANCELLED only while it is PENDING, DOWNLOADING or PAUSED. A COMPLETED, FAILED
   * or already CANCELLED row, or an unknown id, matches nothing and stays as it is.
   */
  public override suspend fun cancelDownload(id: Long, updatedAt: Long): Int =
      __db.writeRows("UPDATE downloads SET status = 'CANCELLED', updated_at = ? WHERE id = ? AND status IN ('PENDING', 'DOWNLOADING', 'PAUSED')", updatedAt, id)

  /**
   * Deletes by id with no status check, so the row of an active download is removed just like the
   * row of a finished one.
   */
  public override suspend fun removeDownload(id: Long): Int =
      __db.writeRows("DELETE FROM downloads WHERE id = ?", id)

  /**
   * The id column is left out of the column list, so download.id is not written. The 32 arguments
   * must follow the 32 column names in order, one per placeholder.
   */
  public override suspend fun addDownload(download: DownloadEntity): Long =
      __db.insertRow(
          "INSERT INTO downloads (provider_id, content_type, content_id, content_name, stream_url, source_stream_url, source_stream_id, container_extension, poster_url, output_uri, output_display_path, status, bytes_written, total_bytes, supports_resume, retry_count, created_at, completed_at, failure_reason, series_id, season_number, episode_number, source_id, title, file_path, mime_type, progress, downloaded_bytes, error_message, work_id, checksum, updated_at) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
          download.providerId, download.contentType.name, download.contentId, download.contentName, download.streamUrl,
          download.sourceStreamUrl, download.sourceStreamId, download.containerExtension, download.posterUrl, download.outputUri,
          download.outputDisplayPath, download.status.name, download.bytesWritten, download.totalBytes, download.supportsResume,
          download.retryCount, download.createdAt, download.completedAt, download.failureReason, download.seriesId,
          download.seasonNumber, download.episodeNumber, download.sourceId, download.title, download.filePath, download.mimeType,
          download.progress, download.downloadedBytes, download.errorMessage, download.workId, download.checksum, download.updatedAt,
      )

  /**
   * bytesWritten is bound twice, into bytes_written and downloaded_bytes, so both columns hold the
   * same count after this call. The status != 'CANCELLED' guard means a progress report that
   * arrives after a cancel changes nothing.
   */
  public override suspend fun updateProgress(id: Long, status: DownloadStatus, bytesWritten: Long, totalBytes: Long?, progress: Int, supportsResume: Boolean, outputUri: String?, outputDisplayPath: String?, updatedAt: Long): Int =
      __db.writeRows(
          "UPDATE downloads SET status = ?, bytes_written = ?, downloaded_bytes = ?, total_bytes = ?, progress = ?, supports_resume = ?, output_uri = ?, output_display_path = ?, updated_at = ? WHERE id = ? AND status != 'CANCELLED'",
          status.name, bytesWritten, bytesWritten, totalBytes, progress, supportsResume, outputUri, outputDisplayPath, updatedAt, id,
      )

  /**
   * failureReason fills both failure_reason and error_message. retry_count is increased in SQL
   * rather than overwritten: a stored 2 with retryIncrement 1 becomes 3, and retryIncrement 0
   * leaves it unchanged. A CANCELLED row is not touched.
   */
  public override suspend fun finishDownload(id: Long, status: DownloadStatus, completedAt: Long?, failureReason: String?, retryIncrement: Int, updatedAt: Long): Int =
      __db.writeRows(
          "UPDATE downloads SET status = ?, completed_at = ?, failure_reason = ?, error_message = ?, retry_count = retry_count + ?, updated_at = ? WHERE id = ? AND status != 'CANCELLED'",
          status.name, completedAt, failureReason, failureReason, retryIncrement, updatedAt, id,
      )

  /**
   * Converters used by the row readers. Each matches the exact constant name written by .name and
   * throws IllegalArgumentException for any other text, such as lowercase "movie".
   */
  public companion object {
    private fun toDownloadContentType(value: String): DownloadContentType {
      return when (value) {
        "MOVIE" -> DownloadContentType.MOVIE
        "SERIES_EPISODE" -> DownloadContentType.SERIES_EPISODE
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
      }
    }

    // Covers six status names; the status literals written in the update SQL above must be among
    // them.
    private fun toDownloadStatus(value: String): DownloadStatus {
      return when (value) {
        "PENDING" -> DownloadStatus.PENDING
        "DOWNLOADING" -> DownloadStatus.DOWNLOADING
        "PAUSED" -> DownloadStatus.PAUSED
        "COMPLETED" -> DownloadStatus.COMPLETED
        "FAILED" -> DownloadStatus.FAILED
        "CANCELLED" -> DownloadStatus.CANCELLED
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
      }
    }
  }
}
