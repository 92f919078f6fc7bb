/*
 * Forwards the sync status of the active provider to the view model, switching streams when the
 * provider changes and cancelling an unfinished onSyncStatus call once a newer status arrives.
 */
package app.brarevel.series

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
internal class SeriesCatalogRefresher(
    private val owner: SeriesLibraryViewModel
) {
    /**
     * The returned Job lets the caller stop this; it also ends with viewModelScope.
     */
    fun start(): Job = owner.viewModelScope.launch {
        owner.providerRepository.observeActiveProvider()
            .filterNotNull()
            .flatMapLatest { provider -> owner.syncRepository.syncStatus(provider.id) }
            .collectLatest { status -> owner.onSyncStatus(status) }
    }
}
