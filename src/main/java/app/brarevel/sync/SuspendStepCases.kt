@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import saved.FavoriteSectionUiModel

/**
 * The variant 8 of the first commit's SuspendStepDispatcher, an R8-merged flow that combines an array of flows
 * with kotlinx.coroutines' internal combine and one transform per variant (its transforms are the top-level
 * functions of CombineSuspendLambda.kt); it runs here unchanged with its transform: the latest section of each flow,
 * the sections that hold items, in the order of the flows.
 */
@Suppress("UNCHECKED_CAST")
class SuspendStepCases(
    private val flows: Array<Flow<Any?>>,
    private val variant: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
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

