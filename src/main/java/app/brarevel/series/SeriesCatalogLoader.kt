/*
 * Builds the series library's reactive pipelines from the active provider: user groups, catalog
 * parameters and their loads, category selection and its pages, and home rows. As a suspend
 * function it also works as a per-value step, where kind picks the pipeline for the incoming value
 * and all of its output goes into the given collector. Each pipeline uses flatMapLatest, so a new
 * provider or request cancels the work started for the previous one. State and repositories come
 * from the owning view model.
 */
package app.brarevel.series

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.CategorySortMode
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Provider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.brarevel.domain.model.Favorite
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
internal class SeriesCatalogLoader(
    private val owner: SeriesLibraryViewModel
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    // The step the pieces chain (transformLatest) this loader as, one value at a time.
    private var kind = 0

    /**
     * Sets which pipeline invoke runs; any kind other than 1, 2, 4 and 5 selects the
     * catalog-update pipeline.
     */
    constructor(continuation: Continuation<*>?, owner: SeriesLibraryViewModel, kind: Int) : this(owner) {
        this.kind = kind
    }

    /**
     * 1 (SeriesCollectorSuspend), a provider: its user groups; 2 (SeriesLoadErrorHandler), a provider: its
     * catalog params; 3, the params: the catalog loaded for them on each refresh.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Each branch wraps the single value in flowOf so the same Flow-based builders serve this
        // per-value step; a value of the wrong type for the kind throws ClassCastException.
        when (kind) {
            1 -> collector.emitAll(customCategories(flowOf(value as Provider)))
            2 -> collector.emitAll(catalogParams(flowOf(value as Provider)))
            // Kind 4 turns a provider into category-selection triples.
            4 -> collector.emitAll(categorySelection(flowOf(value as Provider)))
            // Kind 5 expects a triple from kind 4, which owner.categoryRequest turns into a page
            // request before the page is loaded.
            5 -> collector.emitAll(categoryPages(flowOf(owner.categoryRequest(value as Triple<Provider, SeriesCategorySelectionDependencies, List<Any?>>))))
            else -> collector.emitAll(catalogUpdates(flowOf(value as SeriesCatalogParams)))
        }
    }

    /**
     * Switches to the custom series groups of each new provider, dropping the previous provider's
     * stream.
     */
    fun customCategories(providers: Flow<Provider>) = providers.flatMapLatest { provider ->
        owner.customCategoryRepository.customCategories(provider.id, ContentType.SERIES)
    }

    /**
     * Each emission is a full SeriesCatalogParams; distinctUntilChangedBy compares whole
     * data-class values, so a source re-emitting the same data does not start a new load.
     */
    fun catalogParams(providers: Flow<Provider>) = providers.flatMapLatest { provider ->
        owner.currentProviderId = provider.id
        val type = ContentType.SERIES
        // The seven-source combine passes an array, so the index casts below rely on this argument
        // order; nothing is emitted until every source has emitted at least once.
        combine(
            owner.favoritesRepository.favorites(provider.id, type),
            owner.customCategoryRepository.customCategories(provider.id, type),
            owner.seriesRepository.observeCategories(provider.id),
            owner.seriesRepository.observeCategoryCounts(provider.id),
            owner.seriesRepository.observeCount(provider.id),
            owner.categoryPreferences.hiddenCategoryIds(provider.id, type),
            owner.categoryPreferences.categorySortMode(provider.id, type)
        ) { values -> values.toList() }
            .combine(owner.debouncedQuery) { values, query ->
                SeriesCatalogParams(
                    providerId = provider.id,
                    allFavorites = values[0] as List<Favorite>,
                    customCategories = values[1] as List<Category>,
                    providerCategories = values[2] as List<Category>,
                    providerCategoryCounts = values[3] as Map<String, Int>,
                    libraryCount = values[4] as Int,
                    hiddenCategoryIds = values[5] as Set<Long>,
                    categorySortMode = values[6] as CategorySortMode,
                    query = query
                )
            }
            .distinctUntilChangedBy { it }
    }

    /**
     * For the latest params, every catalogRefresh emission restarts loadCatalog; new params or
     * another refresh cancel the load in progress.
     */
    fun catalogUpdates(params: Flow<SeriesCatalogParams>) = params.flatMapLatest { catalogParams ->
        owner.catalogRefresh.flatMapLatest { owner.loadCatalog(catalogParams) }
    }

    fun categorySelection(providers: Flow<Provider>) = providers.flatMapLatest { provider ->
        val type = ContentType.SERIES
        // History is capped at 100 entries; indices 0 to 5 follow this argument order.
        val dependencies = combine(
            owner.favoritesRepository.favorites(provider.id, type),
            owner.customCategoryRepository.customCategories(provider.id, type),
            owner.seriesRepository.observeCategories(provider.id),
            owner.historyRepository.history(100, provider.id),
            owner.categoryPreferences.hiddenCategoryIds(provider.id, type),
            owner.categoryPreferences.categorySortMode(provider.id, type)
        ) { values -> values.toList() }
        // Mapping state to selectedCategory with distinctUntilChanged keeps unrelated state
        // changes from producing a request, while each page, query, refresh or retry emission
        // does.
        val selection = combine(
            owner.state.map { it.selectedCategory }.distinctUntilChanged(),
            owner.pageRequests,
            owner.debouncedQuery,
            owner.refreshRequests,
            owner.retryRequests
        ) { selected, page, query, refresh, retry -> listOf(selected, page, query, refresh, retry) }
        // Emits a new triple whenever either side changes; index 3 is history, so the positional
        // mapping differs from the constructor's parameter order.
        combine(dependencies, selection) { values, request ->
            Triple(
                provider,
                SeriesCategorySelectionDependencies(
                    allFavorites = values[0] as List<Channel>,
                    history = values[3] as List<Channel>,
                    customCategories = values[1] as List<Category>,
                    providerCategories = values[2] as List<Category>,
                    hiddenCategoryIds = values[4] as Set<Long>
                ),
                request
            )
        }
    }

    /**
     * Each request loads one page once; a newer request cancels a page load still in flight, so
     * only the latest request's page is emitted.
     */
    fun categoryPages(requests: Flow<SelectedSeriesCategoryRequest>) = requests.flatMapLatest { request ->
        flow { emit(owner.loadCategoryPage(request)) }
    }

    /**
     * Pairs the provider with four lists in fixed order: favorites, up to 24 history entries, 18
     * recently added and 18 popular series.
     */
    fun homeRows(providers: Flow<Provider>) = providers.flatMapLatest { provider ->
        combine(
            owner.favoritesRepository.favorites(provider.id, ContentType.SERIES),
            owner.historyRepository.history(24, provider.id),
            owner.seriesRepository.recentlyAdded(18, provider.id),
            owner.seriesRepository.popular(18, provider.id)
        ) { favorites, history, recent, popular ->
            provider to listOf(favorites, history, recent, popular)
        }
    }
}
