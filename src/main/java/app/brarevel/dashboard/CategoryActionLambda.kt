/*
 * Maps an upstream value to a downstream flow chosen by a fixed case index, then forwards
 * everything that flow emits to the given collector. Case 0 unpacks a source/provider pair and
 * hands it to the view model. Case 1 turns a selection into state. Cases 3 and 4 observe ids in
 * the category or library repository and keep only the matching items. Case 2 and any other index
 * go to itemsFlow. Each branch casts without checking, so the caller must pass a value whose
 * runtime type matches the index.
 */
package app.brarevel.dashboard

import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.Provider
import app.brarevel.selection.SelectionResult
import app.brarevel.util.ArrayListBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class CategoryActionLambda(
    private val caseIndex: Int,
    private val owner: HomeViewModel,
) {
    // Picks the flow for the upstream value and re-emits everything it produces.
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?,
    ) {
        val selected: Flow<Any?> = when (caseIndex) {
            0 -> {
                val (source, provider) = value as Pair<ActiveLiveSource?, Provider?>
                flow<Any?> { owner.collectInto(this, source, provider) }
            }
            1 -> when (val selection = value as SelectionResult) {
                is SelectionResult.Items -> {
                    // Only included items give ids, and duplicates are dropped, so observeByIds
                    // receives each id once.
                    val ids = selection.items.asSequence()
                        .filter(ItemSelectors.isIncluded)
                        .map(ItemSelectors.toId)
                        .distinct()
                        .toList()
                    // When no ids remain there is nothing to observe, so a single fixed state
                    // carrying the raw items is emitted instead.
                    if (ids.isEmpty()) {
                        flowOf(SelectionState(6, selection.items, null))
                    } else {
                        SelectionFlow(owner.libraryRepository.observeByIds(ids), selection, owner, ids)
                    }
                }
                SelectionResult.None -> flowOf(SelectionState(3, null, null))
            }
            2 -> owner.itemsFlow(value as List<Long>)
            3 -> {
                val ids = value as List<Long>
                if (ids.isEmpty()) {
                    flowOf(emptyList<Any?>())
                } else {
                    owner.categoryRepository.observeByIds(ids).map { items -> ArrayListBuilder.filterItems(items, ids) }
                }
            }
            4 -> {
                val ids = value as List<Long>
                if (ids.isEmpty()) {
                    flowOf(emptyList<Any?>())
                } else {
                    owner.libraryRepository.observeByIds(ids).map { items -> ArrayListBuilder.filterItems(items, ids) }
                }
            }
            else -> owner.itemsFlow(value as List<Long>)
        }
        collector.emitAll(selected)
    }
}
