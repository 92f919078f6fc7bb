package app.brarevel.ui4

import app.brarevel.data.SourceRepository
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Suspends while the status flow runs, and a null status is copied through as is.
 */
internal suspend fun SyncStatusCollector(repository: SourceRepository, collector: MutableStateFlow<String?>) {
    repository.observeSyncStatus().collect { status -> collector.value = status }
}
