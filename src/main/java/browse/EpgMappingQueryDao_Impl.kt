package browse

import adapter.EntityAdapter
import app.brarevel.data.local.entity.ChannelEpgMappingEntity

class EpgMappingQueryDao_Impl(
    val database: M3.C_2,
) : EpgMappingQueryDao() {
    val entityAdapter: EntityAdapter = EntityAdapter(8)

    /** All mappings of the given provider channels. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getMappingsForChannels(
        providerId: Long,
        channelIds: List<Long>,
    ): List<ChannelEpgMappingEntity> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n        SELECT * FROM channel_epg_mappings\n        WHERE provider_id = ?\n          AND provider_channel_id IN (")
        // Appends one placeholder per channel id. An empty list yields an empty IN list.
        R3.q_2.a(channelIds.size, _stringBuilder)
        val _sql: String = _stringBuilder.append(")").append("\n").append("    ").toString()
        // Kind 0 maps channel EPG mappings. The provider id binds to the first placeholder, then
        // the channel ids bind in list order.
        val _query = EntityListByIdsQuery(_sql, providerId, channelIds, 0)
        return R3.q_2.o(database, _query, true, false) as List<ChannelEpgMappingEntity>
    }
}
