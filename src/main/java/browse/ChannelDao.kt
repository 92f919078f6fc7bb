package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.ChannelBrowseEntity
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.ChannelGuideLookupEntity
import kotlinx.coroutines.flow.Flow

/**
 * Live channels of the providers. The browse reads join each channel with its provider's guide
 * and logo policies and with the icon of the guide channel it is mapped to; their SQL is in the
 * query classes ChannelDao2 runs (ChannelBrowseQuery, ChannelBrowseByCategoryQuery ...).
 */
@Dao
abstract class ChannelDao {
    @Query("SELECT * FROM channels WHERE id = :id")
    abstract suspend fun findById(id: Long): ChannelEntity?

    @Query("SELECT * FROM channels WHERE provider_id = :providerId")
    abstract fun observeChannels(providerId: Long): Flow<List<ChannelEntity>>

    /** The guide keys (stream id, guide channel id) of the given channels, in no set order. */
    @Query("SELECT id, stream_id, epg_channel_id FROM channels WHERE id IN (:ids)")
    abstract suspend fun upsertChannels(ids: List<Long>): List<ChannelGuideLookupEntity>

    /** kind 0: every channel of the category; any other kind: at most 60 channels without errors. */
    abstract suspend fun getChannelBrowseByCategory(providerId: Long, categoryId: Long, kind: Int): List<ChannelBrowseEntity>

    /** kind 0: at most 60 channels without errors; any other kind: every channel of the provider. */
    abstract suspend fun getChannelBrowseByProvider(providerId: Long, kind: Int): List<ChannelBrowseEntity>

    /**
     * [getChannelBrowseByCategory] with the provider's other variants of its channels (rows of the
     * same logical group in other categories), in number order.
     */
    open suspend fun getChannelBrowseByCategoryGrouped(providerId: Long, categoryId: Long, kind: Int): List<ChannelBrowseEntity> {
        val rows = getChannelBrowseByCategory(providerId, categoryId, kind)
        val groups = rows.map { it.logicalGroupId }.filter { it.isNotBlank() }.toSet()
        if (groups.isEmpty()) return rows
        val ids = rows.map { it.id }.toSet()
        val variants = getChannelBrowseByProvider(providerId, 1).filter { it.id !in ids && it.logicalGroupId in groups }
        return (rows + variants).sortedBy { it.number }
    }

    /** [getChannelBrowseByProvider]: a provider's rows already hold every variant. */
    open suspend fun getChannelBrowseByProviderGrouped(providerId: Long, kind: Int): List<ChannelBrowseEntity> =
        getChannelBrowseByProvider(providerId, kind)

    /** One page of a category; [variant] as in ChannelBrowseByCategoryQuery. */
    abstract suspend fun getChannelBrowsePageByCategory(providerId: Long, categoryId: Long, offset: Int, variant: Int): List<ChannelBrowseEntity>

    /** One page of a provider; [variant] as in ChannelBrowseByProviderQuery. */
    abstract suspend fun getChannelBrowsePageByProvider(providerId: Long, offset: Int, variant: Int): List<ChannelBrowseEntity>

    abstract suspend fun getChannelBrowseById(channelId: Long): ChannelBrowseEntity?

    /** [pattern] is a LIKE pattern for kind 0 and a full-text query for any other kind. */
    abstract suspend fun searchChannels(providerId: Long, pattern: String, limit: Int, kind: Int): List<ChannelBrowseEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(channels: List<ChannelEntity>)

    @Query("DELETE FROM channels WHERE provider_id = :providerId")
    abstract suspend fun deleteByProvider(providerId: Long)

    /** [deleteByProvider], as RefreshCoroutine names it. */
    suspend fun clearProvider(providerId: Long) = deleteByProvider(providerId)

    /** How many days of past programmes to keep: the longest catch-up window of any channel. */
    @Query("SELECT COALESCE(MAX(catch_up_days), 0) FROM channels WHERE catch_up_supported = 1")
    abstract suspend fun getRetentionDays(): Int
}
