/*
 * Turns each upstream list of ids into a flow of loaded content and re-emits every value of that
 * flow to the collector, acting as a suspend transform step. The constructor's variant picks the
 * loading path: channel lookups ordered by id, resolved-id window queries, live content fetches,
 * or channel queries. Most paths call repositories and providers held by the PlayerViewModel.
 */
package app.playback

import kotlinx.coroutines.flow.flowOf
import app.brarevel.data.IdOrderedFlow
import app.brarevel.domain.model.ContentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Each variant maps the upstream value to a flow whose values are re-emitted to the collector.
class ContentLoader(
    private val variant: Int,
    private val container: PlayerViewModel
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /**
     * Every branch casts p1 to a List, so a non-list upstream value throws ClassCastException
     * here.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, p1: Any?) {
        val flow: Flow<Any?> = when (variant) {
            0 -> {
                val ids = p1 as List<*>
                // An empty id list emits a single empty list and never reaches the repository.
                // Variants 0, 1 and 2 differ only in the third IdOrderedFlow argument (3, 4 and
                // 2).
                if (ids.isEmpty()) flowOf(emptyList<Any>())
                else IdOrderedFlow(container.channelListRepository.loadChannels(ids), ids, 3)
            }
            1 -> {
                val ids = p1 as List<*>
                if (ids.isEmpty()) flowOf(emptyList<Any>())
                else IdOrderedFlow(container.channelListRepository.loadChannels(ids), ids, 4)
            }
            2 -> {
                val ids = p1 as List<*>
                if (ids.isEmpty()) flowOf(emptyList<Any>())
                else IdOrderedFlow(container.channelListRepository.loadChannels(ids), ids, 2)
            }
            3 -> {
                // Variants 3 and 9 both resolve the ids first and then query a window, differing
                // only in the size passed (24 here, 12 in variant 9).
                val resolved = resolveIds(container, p1 as List<*>)
                queryWindow(container, resolved, 24)
            }
            4 -> queryChannels(container, p1 as List<*>, container.selectedId)
            5 -> {
                val ids = resolveIds(container, p1 as List<*>)
                val size = ids.size
                // Zero resolved ids emit an empty list, exactly one id goes to fetchOne with that
                // id, and two or more go to fetchMany. Every case here uses ContentType.LIVE.
                if (size != 0) {
                    if (size != 1) {
                        container.contentDataSourceProvider.fetchMany(ids, ContentType.LIVE)
                    } else {
                        val longValue = ids.first()
                        container.contentDataSourceProvider.fetchOne(longValue, ContentType.LIVE)
                    }
                } else {
                    flowOf(emptyList<Any>())
                }
            }
            6 -> queryChannels(container, p1 as List<*>, container.selectedId)
            7 -> queryChannels(container, p1 as List<*>, container.selectedId)
            // Only variant 8 passes null here; variants 4, 6 and 7 and any unlisted variant pass
            // container.selectedId.
            8 -> queryChannels(container, p1 as List<*>, null)
            9 -> {
                val d = resolveIds(container, p1 as List<*>)
                queryWindow(container, d, 12)
            }
            else -> queryChannels(container, p1 as List<*>, container.selectedId)
            // Variant 11, a channel's own A/V offset, moved to ContentLoaderCases.
        }
        // emitAll collects the chosen flow to completion, so invoke stays suspended until that
        // flow ends or is cancelled.
        collector.emitAll(flow)
    }
}
