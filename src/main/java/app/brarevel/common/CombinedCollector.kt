package app.brarevel.common

import app.brarevel.domain.model.VirtualGroup
import kotlinx.coroutines.flow.FlowCollector
import saved.FavoriteSectionUiModel

/**
 * Hands each value on to [downstream] with [second] and [third] ([mode] 3, the only one built: the favourite items
 * of the group [second] as its section of the saved screen).
 */
internal class CombinedCollector(
    private val downstream: FlowCollector<Any?>,
    private val second: Any?,
    private val third: Any?,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val group = second as VirtualGroup
        val items = value as List<*>
        downstream.emit(
            FavoriteSectionUiModel(
                group.id.toString(),
                group.name,
                items.size.toString(),
                items,
                true,
            ),
        )
    }
}
