/*
 * Follows the active provider and switches to that provider's category stream with flatMapLatest,
 * handing categories to CategoriesCollector; collectLatest cancels unfinished handling when a new
 * value arrives.
 */
package app.brarevel.home

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import local.TransformedFlow

internal suspend fun MovieLibraryViewModel.providerLoadTask() {
    val providerFlow = providerRepository.observeActiveProvider()
    val filtered = TransformedFlow(providerFlow, 14).flatMapLatest { movieLoadFlow(it) }
    filtered.collectLatest(CategoriesCollector(this, null))
}
