package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.CategoryImportStageEntity

/**
 * The categories staged by one import session (category_import_stage) before they replace the
 * provider's categories.
 */
@Dao
abstract class ChannelListDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertStagedCategories(rows: List<CategoryImportStageEntity>)

    @Query("SELECT * FROM category_import_stage WHERE provider_id = :providerId AND session_id = :sessionId AND type = :type")
    abstract suspend fun getStagedCategories(providerId: Long, sessionId: Long, type: String): List<CategoryImportStageEntity>
}
