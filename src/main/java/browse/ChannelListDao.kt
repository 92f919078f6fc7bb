package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.CategoryImportStageEntity
import app.brarevel.data.local.entity.ChannelImportStageEntity

/**
 * The import stage: the categories (category_import_stage) and live channels (channel_import_stage)
 * staged by one import session before they replace the provider's.
 */
@Dao
abstract class ChannelListDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertStagedCategories(rows: List<CategoryImportStageEntity>)

    @Query("SELECT * FROM category_import_stage WHERE provider_id = :providerId AND session_id = :sessionId AND type = :type")
    abstract suspend fun getStagedCategories(providerId: Long, sessionId: Long, type: String): List<CategoryImportStageEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertChannelStages(rows: List<ChannelImportStageEntity>)

    /** The channels staged by the session (in the order staged) written as the provider's, a stored channel of the same stream id keeping its id, lock and quality options. */
    @Query(COMMIT_CHANNEL_STAGES)
    abstract suspend fun commitChannelStages(providerId: Long, sessionId: Long)

    /** Removes the provider's channels that the session did not stage. */
    @Query("DELETE FROM channels WHERE provider_id = :providerId AND stream_id NOT IN " +
        "(SELECT stream_id FROM channel_import_stage WHERE provider_id = :providerId AND session_id = :sessionId)")
    abstract suspend fun deleteUnstagedChannels(providerId: Long, sessionId: Long)

    /** Empties the channel stage (one provider syncs at a time). */
    @Query("DELETE FROM channel_import_stage")
    abstract suspend fun clearChannels()

    companion object {
        const val COMMIT_CHANNEL_STAGES = "INSERT OR REPLACE INTO channels (id, stream_id, name, logo_url, group_title, " +
            "category_id, category_name, stream_url, epg_channel_id, number, catch_up_supported, catch_up_days, catchUpSource, " +
            "provider_id, is_adult, is_user_protected, logical_group_id, error_count, quality_options_json, sync_fingerprint) " +
            "SELECT c.id, s.stream_id, s.name, s.logo_url, s.group_title, s.category_id, s.category_name, s.stream_url, " +
            "s.epg_channel_id, s.number, s.catch_up_supported, s.catch_up_days, s.catch_up_source, s.provider_id, s.is_adult, " +
            "COALESCE(c.is_user_protected, 0), s.logical_group_id, s.error_count, c.quality_options_json, s.sync_fingerprint " +
            "FROM channel_import_stage s LEFT JOIN channels c ON c.provider_id = s.provider_id AND c.stream_id = s.stream_id " +
            "WHERE s.provider_id = :providerId AND s.session_id = :sessionId ORDER BY s.rowid"
    }
}
