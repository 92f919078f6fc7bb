package saved

import app.brarevel.async.ProfileFlowCases
import app.brarevel.domain.model.Provider
import app.brarevel.settings.CatalogSnapshot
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
    /**
     * Collection suspends until the combined flow completes or the scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val transforms = ProfileFlowCases(11, null) as suspend (FavoriteSectionUiModel, Any?) -> List<FavoriteSectionUiModel>
        val stepRunner = combine(repository, favoritesFlow, transforms)
        // BrowseSettingsCombiner's case that built the snapshot is lost (the tree's BrowseSettingsCombiner.kt holds
        // other steps): the sections, the groups to manage, the history lists and the provider in scope.
        val browseSettingsCombiner: suspend (List<FavoriteSectionUiModel>, List<*>, SavedHistorySnapshot, Provider?) -> CatalogSnapshot =
            { sections, managed, history, provider -> CatalogSnapshot(sections, history, managed, provider?.id, provider?.name) }
        // Four sources feed one combiner, so a new state is produced whenever any of them emits.
        val combined = combine(stepRunner, groupsFlow, stateFlow, settings, browseSettingsCombiner)
        // Each combined value goes to the view model through FavoritesStateCollector.
        val stateUpdateCollector = FavoritesStateCollector(5, collector)
        combined.collect(stateUpdateCollector)
    }
}
