package app.brarevel.domain.model

/** A movie or episode download and its progress. */
data class DownloadItem(
    val id: Long,
    val contentType: DownloadContentType,
    val contentId: Long,
    val providerId: Long,
    val contentName: String,
    val posterUrl: String? = null,
    val streamUrl: String = "",
    val status: DownloadStatus = DownloadStatus.PENDING,
    val downloadedBytes: Long = 0L,
    val totalBytes: Long? = null,
    val outputUri: String? = null,
    val outputDisplayPath: String? = null,
    val errorMessage: String? = null,
    val createdAt: Long = 0L,
)
