package app.brarevel.sync

import app.brarevel.data.local.entity.RecordingStorageEntity
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Provider
import app.brarevel.history.HistorySection
import app.brarevel.history.HistorySectionProvider
import app.brarevel.provider.ProviderContentUiState
import app.brarevel.provider.ProviderContentViewModel
import app.brarevel.recording.RecordingStorageRepository
import app.brarevel.recording.toStorageState
import app.brarevel.update.UpdateChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The screen cases 10, 18, 19 and else of the first commit's FlowStep, an R8-merged collector whose other cases are
 * Compose's, WorkManager's, lifecycle's and kotlinx.coroutines' own operators; they run here unchanged (the history
 * section, the recording storage state, a provider's content load, the daily update check). [kind] picks the
 * behaviour, and target and extra are cast to whatever that kind expects.
 */
@Suppress("UNCHECKED_CAST")
class FlowStepScreenCases(val kind: Int, val target: Any?, val extra: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            10 -> {
                val items = value as List<PlaybackHistory>
                val provider = extra as HistorySectionProvider
                val title = provider.context.getString(2131755510)
                val subtitle = provider.context.getString(2131755541, items.size)
                // The last argument is true only when more than one item is present.
                val section = HistorySection("global", title, subtitle, items, items.size > 1)
                (target as FlowCollector<Any?>).emit(section)
            }
            18 -> {
                val collector = target as FlowCollector<Any?>
                // A null entity is replaced by a newly created default storage, so the downstream
                // always receives a state.
                val entity = (value as RecordingStorageEntity?)
                    ?: (extra as RecordingStorageRepository).createDefaultStorage()
                collector.emit(entity.toStorageState())
            }
            19 -> {
                val provider = value as Provider?
                val viewModel = target as ProviderContentViewModel
                // Any running load is cancelled before the state is reset, so an earlier
                // provider's load cannot write into the new state.
                viewModel.loadJob?.cancel()
                val uiState = viewModel.uiState
                uiState.value = ProviderContentUiState(isLoading = false)
                // A null provider leaves a non-loading state carrying an error and starts no load.
                if (provider == null) {
                    uiState.update { it.copy(isLoading = false, error = "No active provider") }
                } else {
                    viewModel.loadJob = (extra as CoroutineScope).launch { viewModel.loadProvider(provider) }
                }
            }
            else -> {
                val (enabled, lastCheckedAt, showResult) = value as Triple<Boolean, Long?, Boolean>
                if (enabled) {
                    val checker = target as UpdateChecker
                    val now = System.currentTimeMillis()
                    // Check at most once a day
                    if (lastCheckedAt == null || now - lastCheckedAt >= 86400000L) {
                        val scope = extra as CoroutineScope
                        // The started flag lets one checker launch only once, whatever later
                        // triples arrive.
                        if (!checker.started) {
                            checker.started = true
                            scope.launch { checker.check(showResult, scope) }
                        }
                    }
                }
            }
        }
    }
}
