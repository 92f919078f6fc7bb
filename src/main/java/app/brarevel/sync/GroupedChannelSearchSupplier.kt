/*
 * Builds a Room flow of channel search results for a provider and a group id, using a trimmed LIKE
 * pattern and a row limit.
 */
package app.brarevel.sync

import androidx.room.coroutines.createFlow
import app.brarevel.sync.ChannelListRepository as DashboardStats
import browse.ChannelDao2
import browse.ChannelSearchQuery

class GroupedChannelSearchSupplier(
    val repository: DashboardStats,
    val providerId: Long,
    val groupId: Long,
    val searchText: String,
    val limit: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val channelDao = this.repository.channelDao
        val pattern = DashboardStats.toLikePattern(searchText.trim())
        val dao = channelDao as ChannelDao2
        // These are the tables Room watches; a change to any of them re-runs the query and emits a
        // new result.
        val tables = arrayOf("channels", "providers", "channel_epg_mappings", "epg_channels")
        val query = ChannelSearchQuery(providerId, groupId, pattern, limit, dao, 0)
        // The false argument runs the query outside a transaction.
        return createFlow(dao.db, false, tables, query)
    }
}
