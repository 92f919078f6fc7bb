package app.brarevel.ui4

import app.brarevel.data.SourceRepository
import kotlinx.coroutines.flow.MutableStateFlow

/** Mirrors the repository's sync progress into [collector]. */
internal suspend fun ObserveSyncProgress(repository: SourceRepository, collector: MutableStateFlow<SyncProgress?>) {
    // Suspends for as long as syncProgress emits, and null progress is passed through unchanged.
    repository.syncProgress.collect { progress -> collector.value = progress }
}
