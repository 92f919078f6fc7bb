package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.DownloadEntity
import app.brarevel.domain.model.DownloadStatus
import kotlinx.coroutines.flow.Flow

/** Movie and episode downloads (downloads). */
@Dao
interface DownloadDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDownload(download: DownloadEntity)

    @Query("SELECT id, title, content_type, progress, downloaded_bytes, total_bytes, status FROM downloads WHERE status = :status")
    suspend fun findByStatus(status: String): List<DownloadListProjection>

    /** Every download, newest first, again whenever the table changes. */
    @Query("SELECT * FROM downloads ORDER BY created_at DESC")
    fun observeDownloads(): Flow<List<DownloadEntity>>

    /** Marks a download that has not ended as cancelled; one that completed, failed or was cancelled stays as it is. */
    @Query("UPDATE downloads SET status = 'CANCELLED', updated_at = :updatedAt WHERE id = :id AND status IN ('PENDING', 'DOWNLOADING', 'PAUSED')")
    suspend fun cancelDownload(id: Long, updatedAt: Long): Int

    @Query("DELETE FROM downloads WHERE id = :id")
    suspend fun removeDownload(id: Long): Int

    /** Adds a queued download with every column the downloads screen reads; returns its id. */
    @Insert
    suspend fun addDownload(download: DownloadEntity): Long

    @Query("SELECT * FROM downloads WHERE id = :id")
    suspend fun getDownload(id: Long): DownloadEntity?

    /** Progress of a running download; a cancelled row stays cancelled. */
    @Query("UPDATE downloads SET status = :status, bytes_written = :bytesWritten, downloaded_bytes = :bytesWritten, total_bytes = :totalBytes, progress = :progress, supports_resume = :supportsResume, output_uri = :outputUri, output_display_path = :outputDisplayPath, updated_at = :updatedAt WHERE id = :id AND status != 'CANCELLED'")
    suspend fun updateProgress(id: Long, status: DownloadStatus, bytesWritten: Long, totalBytes: Long?, progress: Int, supportsResume: Boolean, outputUri: String?, outputDisplayPath: String?, updatedAt: Long): Int

    /** How a download ended (completed or failed); a cancelled row stays cancelled. */
    @Query("UPDATE downloads SET status = :status, completed_at = :completedAt, failure_reason = :failureReason, error_message = :failureReason, retry_count = retry_count + :retryIncrement, updated_at = :updatedAt WHERE id = :id AND status != 'CANCELLED'")
    suspend fun finishDownload(id: Long, status: DownloadStatus, completedAt: Long?, failureReason: String?, retryIncrement: Int, updatedAt: Long): Int
}
