package app.brarevel.ui4

import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.sync.ItemService as SourceRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** Drops the selected category whenever the live source changes: the new source has other ones. */
internal suspend fun ObserveSyncProgress(repository: SourceRepository, collector: MutableStateFlow<MainUiState>) {
    // Suspends for as long as the source emits; the first source only sets where it starts from.
    var previous: ActiveLiveSource? = null
    var first = true
    repository.activeSource.collect { progress ->
        if (!first && progress != previous) collector.update { it.copy(selectedCategoryId = null, selectedCategoryName = null) }
        first = false
        previous = progress
    }
}
