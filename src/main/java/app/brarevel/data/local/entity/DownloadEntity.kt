package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.brarevel.domain.model.DownloadContentType
import app.brarevel.domain.model.DownloadStatus

/**
 * A movie or episode download: its source, where it is written, how far it got and how it ended.
 */
@Entity(tableName = "downloads")
data class DownloadEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    @ColumnInfo(name = "content_type") val contentType: DownloadContentType,
    @ColumnInfo(name = "content_id") val contentId: Long = 0L,
    @ColumnInfo(name = "content_name") val contentName: String = "",
    @ColumnInfo(name = "stream_url") val streamUrl: String,
    @ColumnInfo(name = "source_stream_url") val sourceStreamUrl: String? = null,
    @ColumnInfo(name = "source_stream_id") val sourceStreamId: Long? = null,
    @ColumnInfo(name = "container_extension") val containerExtension: String? = null,
    @ColumnInfo(name = "poster_url") val posterUrl: String? = null,
    @ColumnInfo(name = "output_uri") val outputUri: String? = null,
    @ColumnInfo(name = "output_display_path") val outputDisplayPath: String? = null,
    val status: DownloadStatus,
    @ColumnInfo(name = "bytes_written") val bytesWritten: Long = 0L,
    @ColumnInfo(name = "total_bytes") val totalBytes: Long? = null,
    @ColumnInfo(name = "supports_resume") val supportsResume: Boolean = false,
    @ColumnInfo(name = "retry_count") val retryCount: Int = 0,
    @ColumnInfo(name = "created_at") val createdAt: Long = 0L,
    @ColumnInfo(name = "completed_at") val completedAt: Long? = null,
    @ColumnInfo(name = "failure_reason") val failureReason: String? = null,
    @ColumnInfo(name = "series_id") val seriesId: Long? = null,
    @ColumnInfo(name = "season_number") val seasonNumber: Int? = null,
    @ColumnInfo(name = "episode_number") val episodeNumber: Int? = null,
    @ColumnInfo(name = "source_id") val sourceId: Long = 0L,
    val title: String = "",
    @ColumnInfo(name = "file_path") val filePath: String? = null,
    @ColumnInfo(name = "mime_type") val mimeType: String? = null,
    val progress: Int = 0,
    @ColumnInfo(name = "downloaded_bytes") val downloadedBytes: Long = 0L,
    @ColumnInfo(name = "error_message") val errorMessage: String? = null,
    @ColumnInfo(name = "work_id") val workId: String? = null,
    val checksum: String? = null,
    @ColumnInfo(name = "updated_at") val updatedAt: Long = 0L,
) {
    /** The download as the screens show it (ProfileFlowMapper 21, 22). */
    fun toDomain(): app.brarevel.domain.model.DownloadItem = manager.DownloadManager.toItem(this)
}
