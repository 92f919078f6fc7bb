package lambdas

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.brarevel.data.local.entity.PlaybackCompatibilityRecordEntity

/**
 * The records of playback failures on this device for one stream kind, mime type and resolution
 * (PlaybackCompatibilityDao.getKnownBad, run on the database's connection by browse/TableStore):
 * case 9 of the R8-merged [DispatchingLambda], moved out unchanged.
 */
class KnownBadRecordsQuery(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?,
) : (Any?) -> Any? {
  override fun invoke(p0: Any?): Any? = run {
        val deviceFingerprint = captured1 as String
        val streamType = captured2 as String
        val videoMimeType = captured3 as String
        val resolutionBucket = captured4 as String
        val __connection = p0 as SQLiteConnection
        // Rows are ordered so that the most frequent failure comes first, with ties broken by the
        // most recent failure. An empty list means no record matches all four values.
        val _stmt: SQLiteStatement = __connection.prepare("\n        SELECT * FROM playback_compatibility_records\n        WHERE device_fingerprint = ?\n          AND stream_type = ?\n          AND video_mime_type = ?\n          AND resolution_bucket = ?\n        ORDER BY failure_count DESC, last_failed_at DESC\n        ")
        try {
          _stmt.bindText(1, deviceFingerprint)
          _stmt.bindText(2, streamType)
          _stmt.bindText(3, videoMimeType)
          _stmt.bindText(4, resolutionBucket)
          // Each column lookup throws if the column is missing from the result, before any row is
          // read.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _cursorIndexOfDeviceFingerprint: Int = getColumnIndexOrThrow(_stmt, "device_fingerprint")
          val _cursorIndexOfDeviceModel: Int = getColumnIndexOrThrow(_stmt, "device_model")
          val _cursorIndexOfAndroidSdk: Int = getColumnIndexOrThrow(_stmt, "android_sdk")
          val _cursorIndexOfStreamType: Int = getColumnIndexOrThrow(_stmt, "stream_type")
          val _cursorIndexOfVideoMimeType: Int = getColumnIndexOrThrow(_stmt, "video_mime_type")
          val _cursorIndexOfResolutionBucket: Int = getColumnIndexOrThrow(_stmt, "resolution_bucket")
          val _cursorIndexOfDecoderName: Int = getColumnIndexOrThrow(_stmt, "decoder_name")
          val _cursorIndexOfSurfaceType: Int = getColumnIndexOrThrow(_stmt, "surface_type")
          val _cursorIndexOfFailureType: Int = getColumnIndexOrThrow(_stmt, "failure_type")
          val _cursorIndexOfLastFailedAt: Int = getColumnIndexOrThrow(_stmt, "last_failed_at")
          val _cursorIndexOfLastSucceededAt: Int = getColumnIndexOrThrow(_stmt, "last_succeeded_at")
          val _cursorIndexOfFailureCount: Int = getColumnIndexOrThrow(_stmt, "failure_count")
          val _cursorIndexOfSuccessCount: Int = getColumnIndexOrThrow(_stmt, "success_count")
          val _result: MutableList<PlaybackCompatibilityRecordEntity> = ArrayList<PlaybackCompatibilityRecordEntity>()
          while (_stmt.step()) {
            // Integer columns are read as Long and narrowed with toInt, so values beyond the Int
            // range wrap.
            _result.add(PlaybackCompatibilityRecordEntity(_stmt.getLong(_cursorIndexOfId), _stmt.getText(_cursorIndexOfDeviceFingerprint), _stmt.getText(_cursorIndexOfDeviceModel), _stmt.getLong(_cursorIndexOfAndroidSdk).toInt(), _stmt.getText(_cursorIndexOfStreamType), _stmt.getText(_cursorIndexOfVideoMimeType), _stmt.getText(_cursorIndexOfResolutionBucket), _stmt.getText(_cursorIndexOfDecoderName), _stmt.getText(_cursorIndexOfSurfaceType), _stmt.getText(_cursorIndexOfFailureType), _stmt.getLong(_cursorIndexOfLastFailedAt), _stmt.getLong(_cursorIndexOfLastSucceededAt), _stmt.getLong(_cursorIndexOfFailureCount).toInt(), _stmt.getLong(_cursorIndexOfSuccessCount).toInt()))
          }
          _result
        } finally {
          // The statement is closed in finally, so it is released even when a row fails to map.
          _stmt.close()
        }
  }
}
