/*
 * Picks which channel query to observe from the incoming value and streams its results into the
 * given collector. With variant 0 the value carries a grouping mode and a flag; with any other
 * variant it is a single flag. Most branches build a Room flow from a ChannelQuery over the
 * "channels" table, which emits again whenever that table changes.
 */
package app.brarevel.sync

import app.brarevel.domain.model.LiveChannelGroupingMode
import androidx.room.coroutines.createFlow
import browse.ChannelDao2 as ChannelDaoImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ChannelGroupingLoader(
    private val variant: Int,
    private val repository: ChannelListRepository,
    private val providerId: Long,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        if (variant == 0) {
            // Variant 0 requires value to be a Pair of LiveChannelGroupingMode and Boolean; any
            // other shape throws ClassCastException.
            val pair = value as Pair<*, *>
            val mode = pair.first as LiveChannelGroupingMode
            val flag = pair.second as Boolean
            // The four branches cover GROUPED with flag, GROUPED alone, flag alone and neither,
            // and each passes a different selector to ChannelQuery.
            val flow = if (mode == LiveChannelGroupingMode.GROUPED && flag) {
                val dao = repository.channelDao as ChannelDaoImpl
                createFlow(dao.db, false, arrayOf("channels"), ChannelQuery(providerId, 17))
            } else if (mode == LiveChannelGroupingMode.GROUPED) {
                val dao = repository.channelDao as ChannelDaoImpl
                createFlow(dao.db, false, arrayOf("channels"), ChannelQuery(providerId, 15))
            } else if (flag) {
                val dao = repository.channelDao as ChannelDaoImpl
                createFlow(dao.db, false, arrayOf("channels"), ChannelQuery(providerId, 20))
            } else {
                val dao = repository.channelDao as ChannelDaoImpl
                createFlow(dao.db, false, arrayOf("channels"), ChannelQuery(providerId, 19))
            }
            // emitAll suspends until the flow completes, so the call keeps forwarding results for
            // as long as the query is observed.
            collector.emitAll(flow)
        } else {
            val flag = value as Boolean
            val flow = if (flag) {
                // A true flag uses the DAO's own observeChannels instead of a hand-built query.
                repository.channelDao.observeChannels(providerId)
            } else {
                val dao = repository.channelDao as ChannelDaoImpl
                createFlow(dao.db, false, arrayOf("channels"), ChannelQuery(providerId, 24))
            }
            collector.emitAll(flow)
        }
    }
}
