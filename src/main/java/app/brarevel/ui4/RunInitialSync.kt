package app.brarevel.ui4

import repository.MovieRepository
import app.brarevel.sync.ProviderRepository
import repository.SeriesRepository
import app.brarevel.sync.SyncMetadataRepository
import browse.CatalogueSource as ProgramDao
import android.app.Application
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Whether the active provider's catalogue was ever indexed: one without sync metadata is still in
 * its first sync, one whose index rebuild is pending is not synced.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun RunInitialSync(
    providerRepository: ProviderRepository,
    syncMetadataRepository: SyncMetadataRepository,
    movieRepository: MovieRepository,
    seriesRepository: SeriesRepository,
    programDao: ProgramDao,
    application: Application,
    collector: MutableStateFlow<MainUiState>
) {
    // map reads the metadata of each newly active profile in turn, so the collector only ever
    // shows status for the latest profile.
    providerRepository.observeActiveProvider()
        .map { profile ->
            profile?.let { it.id to syncMetadataRepository.loadMetadata(it.id) }
        }.collect { status ->
            val metadata = status?.second
            collector.update {
                it.copy(
                    isBootstrapInProgress = status != null && metadata == null,
                    isContentSynced = metadata != null && !metadata.vodIndexRebuildPending,
                )
            }
        }
}
