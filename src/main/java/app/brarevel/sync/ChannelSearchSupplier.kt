/*
 * Builds a Room flow of channels for one provider whose text matches a search, capped at a row
 * limit.
 */
package app.brarevel.sync

import androidx.room.coroutines.createFlow
import app.brarevel.sync.ChannelListRepository as DashboardStats
import browse.ChannelBrowseQuery3
import browse.ChannelDao2

class ChannelSearchSupplier(
    val repository: DashboardStats,
    val providerId: Long,
    val searchText: String,
    val limit: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val channelDao = this.repository.channelDao
        // Surrounding whitespace is dropped before the text becomes a LIKE pattern.
        val pattern = DashboardStats.toLikePattern(searchText.trim())
        val dao = channelDao as ChannelDao2
        // Room re-runs the query whenever any listed table changes, so every table the query reads
        // belongs here.
        val tables = arrayOf("channels", "providers", "channel_epg_mappings", "epg_channels")
        val query = ChannelBrowseQuery3(providerId, pattern, limit, dao, 0)
        return createFlow(dao.db, false, tables, query)
    }
}
