package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Playback failures and successes of one device, stream kind, decoder and surface, to steer away from known-bad setups.
 */
@Entity(tableName = "playback_compatibility_records")
data class PlaybackCompatibilityRecordEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "device_fingerprint") val deviceFingerprint: String,
    @ColumnInfo(name = "device_model") val deviceModel: String,
    @ColumnInfo(name = "android_sdk") val androidSdk: Int = 0,
    @ColumnInfo(name = "stream_type") val streamType: String,
    @ColumnInfo(name = "video_mime_type") val videoMimeType: String,
    @ColumnInfo(name = "resolution_bucket") val resolutionBucket: String,
    @ColumnInfo(name = "decoder_name") val decoderName: String,
    @ColumnInfo(name = "surface_type") val surfaceType: String,
    @ColumnInfo(name = "failure_type") val failureType: String = "",
    @ColumnInfo(name = "last_failed_at") val lastFailedAt: Long = 0L,
    @ColumnInfo(name = "last_succeeded_at") val lastSucceededAt: Long = 0L,
    @ColumnInfo(name = "failure_count") val failureCount: Int = 0,
    @ColumnInfo(name = "success_count") val successCount: Int = 0,
)
