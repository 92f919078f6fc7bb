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
}
