package app.brarevel.ui4

import repository.MovieRepository
import app.brarevel.data.ProviderRepository
import repository.SeriesRepository
import app.brarevel.data.SyncMetadataRepository
import app.brarevel.db.ProgramDao
import android.app.Application
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun RunInitialSync(
    providerRepository: ProviderRepository,
    syncMetadataRepository: SyncMetadataRepository,
    movieRepository: MovieRepository,
    seriesRepository: SeriesRepository,
    programDao: ProgramDao,
    application: Application,
    collector: MutableStateFlow<String?>
) {
    // flatMapLatest cancels the diagnostics for the previous profile as soon as a new active
    // profile is emitted, so the collector only ever shows status for the latest profile.
    providerRepository.observeActiveProfile()
        .flatMapLatest { profile ->
            observeSourceDiagnostics(
                profile,
                syncMetadataRepository,
                movieRepository,
                seriesRepository,
                programDao,
                application
            )
        }.collect { status -> collector.value = status }
}
