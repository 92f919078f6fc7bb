/*
 * Builds the favourites screen state from chained flow combinations and collects it into the view
 * model while the calling coroutine runs. First the sections and favourites flows are merged into
 * a list of sections. That list is then combined with groups, the history snapshot and the
 * provider into a CatalogSnapshot. Each combine emits only after all of its inputs have emitted
 * once, and again on every later change.
 */
package saved

import app.brarevel.async.ProfileFlowCases
import app.brarevel.domain.model.Provider
import app.brarevel.settings.CatalogSnapshot
import app.brarevel.sync.BrowseSettingsCombiner
import app.ui.login.FavoritesStateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

@Suppress("UNCHECKED_CAST")
internal class FavoritesLoadLambda(
    private val repository: Flow<FavoriteSectionUiModel>,
    private val favoritesFlow: Flow<Any?>,
    private val groupsFlow: Flow<List<*>>,
    private val stateFlow: Flow<SavedHistorySnapshot>,
    private val settings: Flow<Provider?>,
    private val collector: HomeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Selector 11 picks the transform, which is cast unchecked to the two-argument shape
        // combine needs.
        val transforms = ProfileFlowCases(11, null) as suspend (FavoriteSectionUiModel, Any?) -> List<FavoriteSectionUiModel>
        val stepRunner = combine(repository, favoritesFlow, transforms)
        // The snapshot step, the first commit's BrowseSettingsCombiner.combineSnapshot: the sections, the history lists,
        // the groups to manage and the provider in scope.
        val browseSettingsCombiner: suspend (List<FavoriteSectionUiModel>, List<*>, SavedHistorySnapshot, Provider?) -> CatalogSnapshot =
            { sections, managed, history, provider -> BrowseSettingsCombiner.combineSnapshot(sections, history, managed as List<Any>, provider) }
        val combined = combine(stepRunner, groupsFlow, stateFlow, settings, browseSettingsCombiner)
        // Each combined value goes to the view model through FavoritesStateCollector.
        val stateUpdateCollector = FavoritesStateCollector(5, collector)
        // Suspends until every flow completes or the scope is cancelled.
        combined.collect(stateUpdateCollector)
    }
}
