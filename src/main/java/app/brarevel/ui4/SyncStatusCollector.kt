package app.brarevel.ui4

import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.sync.ItemService as SourceRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Suspends while the status flow runs: the name of the active combined profile goes into the
 * state; a single provider as the live source has none.
 */
internal suspend fun SyncStatusCollector(repository: SourceRepository, collector: MutableStateFlow<MainUiState>) {
    repository.activeSource.collect { status ->
        val name = (status as? ActiveLiveSource.CombinedM3uSource)?.let { repository.getProfile(it.profileId)?.name }.orEmpty()
        collector.update { it.copy(name = name) }
    }
}
