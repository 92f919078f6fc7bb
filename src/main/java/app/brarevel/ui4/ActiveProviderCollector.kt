/*
 * Keeps the main UI state's category list in step with the active provider. For each provider id
 * it watches that provider's categories and its hidden set for live content, keeps only the live
 * categories, and writes the visible ones and the hidden count into the shared state flow.
 * transformLatest cancels the previous provider's watch when a new id arrives, so only the newest
 * provider's data reaches the state.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.ContentType
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.CategoryBrowseRepository as CategoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

/**
 * Collector for active provider changes.
 * Re-evaluates the categories whenever the active provider changes and forwards the result into the state flow:
 * the live categories the user did not hide, and how many are hidden.
 */
class ActiveProviderCollector(
    val activeProviderIdFlow: Flow<Long?>,
    val preferencesRepository: ParentalControlRepository,
    val categoryRepository: CategoryRepository,
    val state: MutableStateFlow<MainUiState>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as the id flow runs; the scope parameter is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activeProviderIdFlow
            .transformLatest { providerId ->
                if (providerId == null) {
                    // With no active provider an empty list and an empty hidden set are emitted,
                    // so the collect step clears the categories and leaves the stored counts
                    // untouched.
                    emit(providerId to Pair(emptyList(), emptySet()))
                } else {
                    // combine emits only after both sources have emitted once, then again on every
                    // change to either one, until the next provider id cancels it.
                    emitAll(
                        categoryRepository.observeCategories(providerId)
                            .combine(preferencesRepository.hiddenCategoryStore(providerId, ContentType.LIVE)) { categories, hidden ->
                                providerId to Pair(categories.filter { it.type == ContentType.LIVE }, hidden)
                            }
                    )
                }
            }
            .collect { (providerId, result) ->
                val (categories, hidden) = result
                // Example: 5 live categories with 2 ids in the hidden set give 3 categories and
                // store hiddenCategoryCounts[providerId] = 2, replacing that provider's old count
                // while other providers' counts stay.
                state.update { current ->
                    current.copy(
                        categories = categories.filter { it.id !in hidden },
                        hiddenCategoryCounts = if (providerId == null) current.hiddenCategoryCounts
                        else current.hiddenCategoryCounts + (providerId to categories.count { it.id in hidden }),
                    )
                }
            }
    }
}
