package saved

import A5.ProfileFlowTransforms
import F4.BrowseSettingsCombiner
import F4.DeferredStepRunner
import F4.FlowCollectorAdapter
import F4.TaskFlow
import C5.StateUpdateCollector
import kotlinx.coroutines.CoroutineScope
import p8.CombinedFlow
import p8.combine
import q8.ItemBatch

internal class FavoritesLoadLambda(
    private val repository: TaskFlow,
    private val favoritesFlow: ItemBatch,
    private val groupsFlow: ItemBatch,
    private val stateFlow: CombinedFlow,
    private val settings: FlowCollectorAdapter,
    private val collector: HomeViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Collection suspends until the combined flow completes or the scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val transforms = ProfileFlowTransforms(3, 11, null)
        val stepRunner = DeferredStepRunner(repository, favoritesFlow, transforms)
        val browseSettingsCombiner = BrowseSettingsCombiner(5, 1, null)
        // Four sources feed one combiner, so a new state is produced whenever any of them emits.
        val combined = combine(stepRunner, groupsFlow, stateFlow, settings, browseSettingsCombiner)
        // Each combined value goes to the view model through StateUpdateCollector.
        val stateUpdateCollector = StateUpdateCollector(5, collector)
        combined.collect(stateUpdateCollector)
    }
}
