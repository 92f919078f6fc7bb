package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.DownloadEntity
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
}
