/*
 * Follows the active provider, restarting loadData whenever it changes, and hands the resulting
 * category lists to StateCollector mode 0.
 */
package app.brarevel.home

import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

suspend fun MovieLibraryViewModel.observeState() {
    providerRepository.observeActiveProvider()
        .flatMapLatest { provider -> provider?.let { loadData(providerConfigId = it.id) } ?: emptyFlow() }
        .collect(StateCollector(this, 0))
}
