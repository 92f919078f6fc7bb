package app.brarevel.ui4

import browse.RecordingStorageSource
import browse.RecordingStorageStore
import app.brarevel.flows.RecordingStorageCollector
import app.brarevel.recording2.ProviderRepository
import app.brarevel.repository.RecordingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Loads recording storage records into the UI state.
 */
internal class RecordingStorageLoader(
    private val deps: RecordingRepository,
    private val uiState: MutableStateFlow<MainUiState>
) {
    /**
     * Suspends for as long as the store flow is collected, so the caller's coroutine stays busy
     * until the collection is cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // The casts assume the concrete repository and store types; any other implementation
        // throws ClassCastException here.
        val manager = deps as ProviderRepository
        val store = manager.recordingStorageStore as RecordingStorageStore
        app.core.RoomCompat.createFlow(store.database, arrayOf("recording_storage"), RecordingStorageSource())
            .collect(RecordingStorageCollector(manager) { records ->
                uiState.update { current ->
                    val first = records.firstOrNull()
                    // An empty list clears the selected storage but keeps the last known downloads
                    // path.
                    current.copy(
                        recordingStorage = first,
                        downloadsPath = first?.storagePath ?: current.downloadsPath,
                        recordingStorages = records
                    )
                }
            })
    }
}
