/*
 * States a download can be in, from pending to completed, failed or cancelled.
 */
package app.brarevel.domain.model

enum class DownloadStatus {
    PENDING,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    FAILED,
    CANCELLED,
}
