package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.XtreamContentIndexEntity

/** The lightweight index of a provider's Xtream catalogue (xtream_content_index). */
@Dao
abstract class CatalogStore {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(rows: List<XtreamContentIndexEntity>)

    @Query("DELETE FROM xtream_content_index WHERE provider_id = :providerId AND content_type = :contentType")
    abstract suspend fun clearByType(providerId: Long, contentType: String)

    /** Marks the provider's movie and series rows stale for a rebuild; answers how many. */
    @Query("UPDATE xtream_content_index SET stale_state = 'STALE_REMOTE' WHERE provider_id = :providerId AND content_type IN ('MOVIE', 'SERIES')")
    abstract suspend fun markStale(providerId: Long): Int

    /** Records that the detail fetch of one indexed item failed with [errorState]. */
    @Query("UPDATE xtream_content_index SET error_state = :errorState WHERE provider_id = :providerId AND content_type = :contentType AND remote_id = :remoteId")
    abstract suspend fun markDetailFailed(providerId: Long, contentType: String, remoteId: String, errorState: String)

    /** The provider's ([providerId]'s) index rows [rows] written, as sync2.syncStep's case 1 calls it. */
    @Suppress("UNCHECKED_CAST")
    open suspend fun insertRecording(providerId: Long, rows: ArrayList<*>) = insertAll(rows as List<XtreamContentIndexEntity>)

    /** The provider's index rows of [contentType] cleared, as sync2.syncStep's last case calls it. */
    open suspend fun replaceRecordings(providerId: Long, contentType: String) = clearByType(providerId, contentType)

    /** Links one indexed item to its local row, with the image and time of its detail fetch. */
    @Query("UPDATE xtream_content_index SET local_content_id = :localContentId, image_url = COALESCE(:imageUrl, image_url), detail_hydrated_at = :hydratedAt, error_state = NULL WHERE provider_id = :providerId AND content_type = :contentType AND remote_id = :remoteId")
    abstract suspend fun markHydrated(providerId: Long, contentType: String, remoteId: String, localContentId: Long, imageUrl: String?, hydratedAt: Long)
}
