package app.brarevel.sync

import app.brarevel.domain.model.CombinedCategory
import app.brarevel.domain.model.CombinedM3uProfile
import app.brarevel.ui2.HomeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Loads category items for an M3U profile by combining, in [MultiViewUiState], the flows of the
 * category bindings whose provider is an enabled member of the profile.
 */
class M3uProfileCategoryLoader {

    /**
     * Emits the combined items of the matching bindings, or an empty list when no binding
     * belongs to an enabled member.
     *
     * @param query null or blank browses each category; otherwise searches it, up to 300 results
     */
    suspend fun loadForProfile(
        scope: FlowCollector<Any?>,
        profile: CombinedM3uProfile?,
        category: CombinedCategory,
        query: String?,
        source: ItemService,
    ) {
        // A null profile gives no members, so every binding is dropped and an empty list is
        // emitted.
        val enabledMembers = profile?.members.orEmpty().filter { it.enabled }
        val memberByProvider = enabledMembers.associateBy { it.providerId }
        // Bindings whose provider is not an enabled member of the profile are skipped, even when
        // the category lists them.
        val gridBindings = category.bindings.filter { it.providerId in memberByProvider }

        val requests = gridBindings.map { binding ->
            val flow = if (query.isNullOrBlank()) {
                source.itemRepository.tagWithProvider(
                    source.itemRepository.observeCategoryItems(binding.providerId, binding.categoryId),
                    binding.providerId,
                )
            } else {
                source.itemRepository.tagWithProvider(
                    source.itemRepository.searchCategoryItems(binding.providerId, binding.categoryId, query, 300),
                    binding.providerId,
                )
            }
            BrowseRequest(
                flow,
                memberByProvider,
                binding,
            )
        }

        // With no matching bindings, a single empty list is emitted instead of building
        // MultiViewUiState from an empty array.
        val fanOut: Flow<Any?> = if (requests.isEmpty()) {
            flowOf(emptyList<Any?>())
        } else {
            MultiViewUiState(requests.toTypedArray())
        }
        scope.emitAll(fanOut)
    }

    /**
     * Emits the items of [drillCategory] for the active provider: a blank query browses the
     * category, a query shorter than 2 characters emits an empty list, otherwise it searches.
     */
    suspend fun loadForQuery(
        scope: FlowCollector<Any?>,
        effectiveQuery: String,
        drillCategory: CombinedCategory,
        activeProviderId: Long,
        viewModel: HomeViewModel,
    ) {
        val service = viewModel.itemService
        // Trimming first makes a whitespace-only query browse the category rather than search it.
        val trimmed = effectiveQuery.trim()
        val flow = when {
            trimmed.isBlank() -> service.observeItems(activeProviderId, drillCategory, null)
            // A one-character query emits an empty list without calling the service.
            trimmed.length < 2 -> flowOf(emptyList())
            else -> service.observeItems(activeProviderId, drillCategory, trimmed)
        }
        scope.emitAll(flow)
    }
}
