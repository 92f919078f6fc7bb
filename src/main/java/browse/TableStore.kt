/*
 * Keeps playback compatibility records. Known-bad records are read through KnownBadRecordsQuery on
 * a read-only connection. recordFailure and recordSuccess each run inside a Room transaction and
 * call the private writer object, whose two updates match a record by the eight KEY columns and
 * whose insert skips a conflicting row. Old records are pruned either by age, with a direct
 * delete, or down to a maximum count, through PlaybackRecordsPruneAction in a write transaction.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.room.util.performSuspending
import app.brarevel.data.local.entity.PlaybackCompatibilityRecordEntity
import app.brarevel.domain.model.PlaybackCompatibilityKey
import dao.PlaybackCompatibilityDao
import lambdas.KnownBadRecordsQuery

/** PlaybackCompatibilityDao on StreamVaultDatabase. */
class TableStore(
    val database: RoomDatabase,
) : PlaybackCompatibilityDao() {
    /**
     * Runs outside a transaction with the read-only flag set; the unchecked cast only holds while
     * the query returns a list of these entities.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getKnownBad(deviceFingerprint: String, streamType: String, videoMimeType: String, resolutionBucket: String): List<PlaybackCompatibilityRecordEntity> =
        performSuspending(database, true, false) { connection ->
            KnownBadRecordsQuery(deviceFingerprint, streamType, videoMimeType, resolutionBucket)(connection) as List<PlaybackCompatibilityRecordEntity>
        }

    // A failure and a success are counted through the first commit's PlaybackCompatibilityWriter, in one transaction:
    // the key's record updated, else started with that one failure or success (updated after all when another write
    // started it in between).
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
        // withTransaction rolls back when its block throws, so the writer's update and insert land
        // together or not at all.
        database.withTransaction {
            writer.insertPlaybackCompatibilityRecordWithLength(deviceFingerprint, deviceModel, androidSdk, streamType, videoMimeType,
                resolutionBucket, decoderName, surfaceType, failureType, failedAt)
        }
    }

    /**
     * Unlike recordFailure, which takes failedAt from its caller, a success is stamped with the
     * current wall-clock time.
     */
    override suspend fun recordSuccess(key: PlaybackCompatibilityKey) {
        database.withTransaction {
            writer.insertPlaybackCompatibilityRecord(key.deviceFingerprint, key.deviceModel, key.androidSdk, key.streamType,
                key.videoMimeType, key.resolutionBucket, key.decoderName, key.surfaceType, System.currentTimeMillis())
        }
    }

    /** The writer's updates and insert over this table ([PlaybackPreferenceAccess]). */
    private val writer = object : PlaybackCompatibilityWriter {
        // Binds updatedAt to last_succeeded_at, then the other eight arguments in order to the KEY
        // columns; it returns the number of rows changed, which is 0 when no record has that key.
        override suspend fun updateByContentKey(
            contentKey: String, title: String, type: Int, updatedAt: Long, category: String, source: String, channel: String,
            image: String, link: String,
        ): Int = database.writeRows(
            "UPDATE playback_compatibility_records SET success_count = success_count + 1, last_succeeded_at = ? WHERE $KEY",
            updatedAt, contentKey, title, type, category, source, channel, image, link,
        )

        // Binds updatedAt to last_failed_at and videoUrl to failure_type, then the remaining eight
        // arguments in order to the KEY columns; it returns the count of changed rows.
        override suspend fun updateByContentKeyWithLength(
            contentKey: String, title: String, type: Int, videoUrl: String, updatedAt: Long, category: String, source: String,
            channel: String, image: String, link: String,
        ): Int = database.writeRows(
            "UPDATE playback_compatibility_records SET failure_count = failure_count + 1, last_failed_at = ?, failure_type = ? WHERE $KEY",
            updatedAt, videoUrl, contentKey, title, type, category, source, channel, image, link,
        )

        // The thirteen values are bound in the column order of the statement; OR IGNORE skips a
        // row that violates a constraint instead of failing.
        override suspend fun insert(record: PlaybackCompatibilityRecordEntity): Long = with(record) {
            database.insertRow(
                "INSERT OR IGNORE INTO playback_compatibility_records (device_fingerprint, device_model, android_sdk, stream_type, " +
                    "video_mime_type, resolution_bucket, decoder_name, surface_type, failure_type, last_failed_at, " +
                    "last_succeeded_at, failure_count, success_count) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                deviceFingerprint, deviceModel, androidSdk, streamType, videoMimeType, resolutionBucket, decoderName,
                surfaceType, failureType, lastFailedAt, lastSucceededAt, failureCount, successCount,
            )
        }
    }

    /**
     * In each update the SET placeholders come first and the eight key values follow them, in this
     * order.
     */
    private companion object {
        /** A record's key columns, in the writer's order. */
        const val KEY = "device_fingerprint = ? AND device_model = ? AND android_sdk = ? AND stream_type = ? AND video_mime_type = ? " +
            "AND resolution_bucket = ? AND decoder_name = ? AND surface_type = ?"
    }

    /**
     * The scalar MAX keeps a record while either timestamp is recent. For example, with failed at
     * 100, succeeded at 500 and a cutoff of 300, MAX gives 500, so the record stays.
     */
    override suspend fun deleteOlderThan(oldestAllowed: Long): Int =
        database.writeRows("DELETE FROM playback_compatibility_records WHERE MAX(last_failed_at, last_succeeded_at) < ?", oldestAllowed)

    // The first commit's PlaybackRecordsPruneAction (a case of the sync2/DatabaseActionFunction bundle) runs the delete.
    override suspend fun pruneToAtMost(maxRecords: Int): Int =
        performSuspending(database, false, true, app.brarevel.sync2.PlaybackRecordsPruneAction(maxRecords)) as Int
}
