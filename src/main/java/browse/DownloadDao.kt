package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.DownloadEntity

/** Movie and episode downloads (downloads). */
@Dao
interface DownloadDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDownload(download: DownloadEntity)

    @Query("SELECT id, title, content_type, progress, downloaded_bytes, total_bytes, status FROM downloads WHERE status = :status")
    suspend fun findByStatus(status: String): List<DownloadListProjection>
}
