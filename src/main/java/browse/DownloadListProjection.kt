package browse

import androidx.room.ColumnInfo
import app.brarevel.domain.model.DownloadContentType
import app.brarevel.domain.model.DownloadStatus

/** The download columns a list of downloads shows. */
data class DownloadListProjection(
    val id: Long,
    val title: String,
    @ColumnInfo(name = "content_type") val contentType: DownloadContentType,
    val progress: Int,
    @ColumnInfo(name = "downloaded_bytes") val downloadedBytes: Long,
    @ColumnInfo(name = "total_bytes") val totalBytes: Long?,
    val status: DownloadStatus,
)
