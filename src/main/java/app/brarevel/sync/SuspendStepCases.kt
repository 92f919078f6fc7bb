@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import saved.FavoriteSectionUiModel

/**
 * The variants 8 and 9 of the first commit's SuspendStepDispatcher, an R8-merged flow that combines an array of flows
 * with kotlinx.coroutines' internal combine and one transform per variant (its transforms are the top-level
 * functions of CombineSuspendLambda.kt); they run here unchanged with their transforms: variant 8, the latest section
 * of each flow, the sections that hold items, in the order of the flows; variant 9 (SyncFetchLambda's CombinedFlow 9),
 * the union of the latest sets, in arrays of its factory, PrefetchEffect 10.
 */
@Suppress("UNCHECKED_CAST")
class SuspendStepCases(
    private val flows: Array<out Flow<Any?>>,
    private val variant: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (variant == 9) {
            (collector as FlowCollector<Set<Any?>>).combineInternal(
                flows as Array<Flow<Set<Any?>>>,
                PrefetchEffect(flows, 10) as () -> Array<Set<Any?>?>,
                { values -> combineCase9(values) },
            )
            return
        }
        (collector as FlowCollector<List<FavoriteSectionUiModel>>).combineInternal(
            flows as Array<Flow<FavoriteSectionUiModel>>,
            { arrayOfNulls<FavoriteSectionUiModel>(flows.size) },
            { values -> combineCase8(values as Array<FavoriteSectionUiModel>) },
        )
    }
}

internal suspend fun FlowCollector<List<FavoriteSectionUiModel>>.combineCase8(values: Array<FavoriteSectionUiModel>) {
    val nonEmpty = mutableListOf<FavoriteSectionUiModel>()
    for (section in values) {
        // Sections with no items are dropped; an all-empty input emits an empty list.
        if (section.items.isNotEmpty()) {
            nonEmpty.add(section)
        }
    }
    emit(nonEmpty)
}

internal suspend fun FlowCollector<Set<Any?>>.combineCase9(values: Array<Set<Any?>>) {
    // Duplicates across sources collapse into one set element.
    val merged = values.flatMap { it }.toSet()
    emit(merged)
}
