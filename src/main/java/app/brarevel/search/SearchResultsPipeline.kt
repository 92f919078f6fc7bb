/*
 * Produces one of three flows, picked by the mode fixed at construction, and forwards all of its
 * values to the collector. Mode 0 yields a provider's parental-control entry ids, mode 1 yields
 * saved search history for a scope and provider, and any other mode runs a catalog search and
 * yields SearchUiState values. The argument is untyped and each mode casts it, so the caller must
 * pass the matching type or the cast throws.
 */
package app.brarevel.search

import app.commands.SearchFilter as ContentFilterKind
import app.brarevel.search.SearchHistoryRequest as SearchTab
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.SearchHistoryScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

class SearchResultsPipeline(
    private val mode: Int,
    private val viewModel: SearchViewModel
) {
    /**
     * Suspends until the chosen flow completes, because emitAll collects it fully.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, arg: Any?) {
        when (mode) {
            0 -> {
                // Without a provider, a single empty set is emitted so downstream code still
                // receives a value.
                val provider = arg as Provider?
                val concatFlow = if (provider != null)
                    viewModel.parentalControl.observeEntry(provider.id)
                else
                    flowOf(emptySet<Long>())
                collector.emitAll(concatFlow)
            }
            1 -> {
                val (scope, providerId) = arg as Pair<SearchHistoryScope, Long?>
                collector.emitAll(viewModel.preferences.observeSearchHistory(scope, providerId))
            }
            else -> {
                val params = arg as SearchFilterParams
                val provider = params.provider
                val query = params.query
                // The length is counted after trimming, but the untrimmed query is what gets
                // searched: for example, "  ab " counts as 2 and is sent as typed.
                val trimmed = query.trim().length
                val level = params.level
                val unlockedCategories = params.unlockedCategories
                // A search needs a provider and at least two non-blank characters. Otherwise one
                // idle state is emitted, and hasActiveProvider shows which of the two conditions
                // failed.
                val concatFlow = if (provider != null && trimmed >= 2) {
                    // Each tab maps one-to-one onto a search filter kind, and the when has no else
                    // branch, so a new tab value must be added here.
                    val filterKind = when (params.tab) {
                        SearchTab.ALL -> ContentFilterKind.ALL
                        SearchTab.LIVE -> ContentFilterKind.LIVE
                        SearchTab.MOVIES -> ContentFilterKind.MOVIES
                        SearchTab.SERIES -> ContentFilterKind.SERIES
                    }
                    val results = viewModel.mediaSession.search(provider.id, query, filterKind)
                    // Every catalog snapshot is turned into a SearchUiState by the filter
                    // (ChannelCollector), which also clears the loading flag.
                    @Suppress("UNCHECKED_CAST")
                    val filtered = ChannelCollector(results, level, trimmed, unlockedCategories) as Flow<SearchUiState>
                    // Show the loading state before the first results arrive
                    filtered.onStart {
                        emit(
                            SearchUiState(
                                isLoading = true,
                                hasSearched = true,
                                parentalControlLevel = level,
                                hasActiveProvider = true,
                                queryLength = trimmed,
                                unlockedCategoryIds = unlockedCategories
                            )
                        )
                    }
                } else {
                    flowOf(
                        SearchUiState(
                            parentalControlLevel = level,
                            hasActiveProvider = provider != null,
                            queryLength = trimmed,
                            unlockedCategoryIds = unlockedCategories
                        )
                    )
                }
                collector.emitAll(concatFlow)
            }
        }
    }
}
