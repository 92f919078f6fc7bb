/*
 * Sorts each emitted list with the comparator held by stats before passing it downstream, giving
 * the same order whatever the variant.
 */
package app.brarevel.sync

import kotlinx.coroutines.flow.FlowCollector

internal class SortedListCollector(
    private val downstream: FlowCollector<List<Any>>,
    private val stats: ChannelListRepository,
    private val variant: Int,
) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) {
        when (variant) {
            0 -> downstream.emit(value.sortedWith(stats.comparator))
            else -> downstream.emit(value.sortedWith(stats.comparator))
        }
    }
}
