package dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.brarevel.data.local.entity.PlaybackCompatibilityRecordEntity
import app.brarevel.domain.model.PlaybackCompatibilityKey

/**
 * Playback failures and successes per device, stream kind, decoder and surface
 * (playback_compatibility_records), kept to the most recent records.
 */
@Dao
abstract class PlaybackCompatibilityDao {
    @Query("SELECT * FROM playback_compatibility_records WHERE device_fingerprint = :deviceFingerprint AND stream_type = :streamType AND video_mime_type = :videoMimeType AND resolution_bucket = :resolutionBucket ORDER BY failure_count DESC, last_failed_at DESC")
    abstract suspend fun getKnownBad(deviceFingerprint: String, streamType: String, videoMimeType: String, resolutionBucket: String): List<PlaybackCompatibilityRecordEntity>

    /** Counts one more failure of the record with this key, or starts it with one failure. */
    @Transaction
    abstract suspend fun recordFailure(
        deviceFingerprint: String,
        deviceModel: String,
        androidSdk: Int,
        streamType: String,
        videoMimeType: String,
        resolutionBucket: String,
        decoderName: String,
        surfaceType: String,
        failureType: String,
        failedAt: Long,
    )

    /**
     * Counts one more success of the record with this key. Only a record that has failed exists, so
     * a combination that never failed leaves the table as it is.
     */
    @Transaction
    abstract suspend fun recordSuccess(key: PlaybackCompatibilityKey)

    @Query("DELETE FROM playback_compatibility_records WHERE MAX(last_failed_at, last_succeeded_at) < :oldestAllowed")
    abstract suspend fun deleteOlderThan(oldestAllowed: Long): Int

    @Query("DELETE FROM playback_compatibility_records WHERE id NOT IN (SELECT id FROM playback_compatibility_records ORDER BY MAX(last_failed_at, last_succeeded_at) DESC LIMIT :maxRecords)")
    abstract suspend fun pruneToAtMost(maxRecords: Int): Int
}
