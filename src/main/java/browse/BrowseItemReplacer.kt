package browse

import androidx.room.Dao
import app.brarevel.data.local.entity.ChannelEpgMappingEntity

/**
 * The guide mappings of provider channels (channel_epg_mappings), looked up for a list of
 * channels; replaceItems is the lookup under the name the guide loader calls.
 */
@Dao
abstract class BrowseItemReplacer {
    abstract suspend fun getMappingsForChannels(providerId: Long, channelIds: List<Long>): List<ChannelEpgMappingEntity>

    suspend fun replaceItems(providerId: Long, channelIds: List<Long>): List<ChannelEpgMappingEntity> =
        getMappingsForChannels(providerId, channelIds)

    companion object {
        /** The mappings of any number of channels, looked up 500 channels at a time. */
        @JvmStatic
        suspend fun replaceItemsInTransaction(replacer: BrowseItemReplacer, providerId: Long, channelIds: List<Long>?): List<ChannelEpgMappingEntity> =
            channelIds.orEmpty().chunked(500).flatMap { chunk -> replacer.getMappingsForChannels(providerId, chunk) }
    }
}
