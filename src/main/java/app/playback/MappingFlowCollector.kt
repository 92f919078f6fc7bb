/*
 * Turns each emitted list into a list of ids and forwards it downstream, with the constructor id
 * choosing the conversion. Mode 0 maps enabled profile members to provider ids. Mode 1 sorts
 * favorites, keeps only those of the selected provider when one is set, and maps them to content
 * ids. Any other id hands the list to the view model for resolving.
 */
package app.playback

import app.brarevel.domain.model.CombinedM3uProfileMember
import app.brarevel.domain.model.Favorite
import kotlinx.coroutines.flow.FlowCollector

internal class MappingFlowCollector(
    private val downstream: FlowCollector<Any>,
    private val viewModel: PlayerViewModel,
    private val id: Int
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A value that is not a list throws ClassCastException here; the element casts below are
        // unchecked.
        val members = value as List<*>
        when (id) {
            0 -> {
                val selectableMembers = (members as List<CombinedM3uProfileMember>).filter { it.enabled }
                val ids = selectableMembers.map { it.providerId }
                downstream.emit(ids)
            }
            1 -> {
                val favorites = members as List<Favorite>
                val sorted = favorites.sortedWith(EntryComparator(10))
                val providerId = viewModel.selectedProviderId
                val filtered = if (providerId != null) {
                    // The selected provider id is widened to Long to match the favorite's
                    // providerId.
                    sorted.filter { it.providerId == providerId.toLong() }
                } else {
                    sorted
                }
                val ids = filtered.map { it.contentId }
                downstream.emit(ids)
            }
            else -> {
                val mapped = viewModel.resolveContentIds(members)
                downstream.emit(mapped)
            }
        }
    }
}
