package browse

import androidx.room.RoomDatabase
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.PlaybackCompatibilityRecordEntity
import app.brarevel.domain.model.PlaybackCompatibilityKey
import dao.PlaybackCompatibilityDao
import lambdas.KnownBadRecordsQuery

/** PlaybackCompatibilityDao on StreamVaultDatabase. */
class TableStore(
    val database: RoomDatabase,
) : PlaybackCompatibilityDao() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun getKnownBad(deviceFingerprint: String, streamType: String, videoMimeType: String, resolutionBucket: String): List<PlaybackCompatibilityRecordEntity> =
        performSuspending(database, true, false) { connection ->
            KnownBadRecordsQuery(deviceFingerprint, streamType, videoMimeType, resolutionBucket)(connection) as List<PlaybackCompatibilityRecordEntity>
        }

    override suspend fun recordFailure(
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
    ) {
        val key = listOf(deviceFingerprint, deviceModel, androidSdk, streamType, videoMimeType, resolutionBucket, decoderName, surfaceType)
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            val update = connection.prepare(
                "UPDATE playback_compatibility_records SET failure_count = failure_count + 1, last_failed_at = ?, failure_type = ? " +
                    "WHERE device_fingerprint = ? AND device_model = ? AND android_sdk = ? AND stream_type = ? AND video_mime_type = ? " +
                    "AND resolution_bucket = ? AND decoder_name = ? AND surface_type = ?",
            )
            try {
                bindArgs(update, listOf(failedAt, failureType) + key)
                update.step()
            } finally {
                update.close()
            }
            if (getTotalChangedRows(connection) == 0) {
                val insert = connection.prepare(
                    "INSERT INTO playback_compatibility_records (device_fingerprint, device_model, android_sdk, stream_type, " +
                        "video_mime_type, resolution_bucket, decoder_name, surface_type, failure_type, last_failed_at, " +
                        "last_succeeded_at, failure_count, success_count) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, 1, 0)",
                )
                try {
                    bindArgs(insert, key + listOf(failureType, failedAt))
                    insert.step()
                } finally {
                    insert.close()
                }
            }
        }
    }

    override suspend fun recordSuccess(key: PlaybackCompatibilityKey) {
        database.writeRows(
            "UPDATE playback_compatibility_records SET success_count = success_count + 1, last_succeeded_at = ? " +
                "WHERE device_fingerprint = ? AND device_model = ? AND android_sdk = ? AND stream_type = ? AND video_mime_type = ? " +
                "AND resolution_bucket = ? AND decoder_name = ? AND surface_type = ?",
            System.currentTimeMillis(), key.deviceFingerprint, key.deviceModel, key.androidSdk, key.streamType,
            key.videoMimeType, key.resolutionBucket, key.decoderName, key.surfaceType,
        )
    }

    override suspend fun deleteOlderThan(oldestAllowed: Long): Int =
        database.writeRows("DELETE FROM playback_compatibility_records WHERE MAX(last_failed_at, last_succeeded_at) < ?", oldestAllowed)

    override suspend fun pruneToAtMost(maxRecords: Int): Int =
        database.writeRows(
            "\n        DELETE FROM playback_compatibility_records\n        WHERE id NOT IN (\n            SELECT id FROM playback_compatibility_records\n            ORDER BY MAX(last_failed_at, last_succeeded_at) DESC\n            LIMIT ?\n        )\n        ",
            maxRecords,
        )
}
