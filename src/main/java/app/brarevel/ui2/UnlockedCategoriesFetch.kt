package app.brarevel.ui2

import app.brarevel.sync.SuspendStepCases
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Case 1 of the first commit's SyncFetchLambda (its case 0 is SyncStateFetch), moved unchanged: the category ids
 * unlocked under the shown source's providers (HomeViewModel.categorySource, each provider's unlock entries), their
 * union for a combined source (the left-out app/backup/FlowWrapper kind 5 written as its flowOf; its CombinedFlow
 * (flows, 9) is SuspendStepDispatcher's variant 9, run from sync/SuspendStepCases).
 */
class UnlockedCategoriesFetch(val repository: HomeViewModel) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val selection = value as List<Long>
        val flow: Flow<*> =
            when {
                // An empty selection emits an empty set rather than combining zero flows.
                selection.isEmpty() -> flowOf(emptySet<Any?>())
                // A single id is passed straight through, skipping the combine step.
                selection.size == 1 -> repository.categorySource.singleCategoryListFlow(selection.first())
                else ->
                    SuspendStepCases(
                        selection.map { repository.categorySource.singleCategoryListFlow(it) }.toList().toTypedArray(),
                        9,
                    )
            }
        collector.emitAll(flow)
    }
}
