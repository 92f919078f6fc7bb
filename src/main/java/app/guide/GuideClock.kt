package app.guide

import browse.EntryStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update

/**
 * Keeps the guide's time on the clock: every five minutes it moves to the current time, which
 * moves the window and reloads the guide, until the user picks another time
 * ([LiveChannelsViewModel.setCurrentTime]); from then on the guide stays at that time.
 */
class ClockTickCollector(private val viewModel: LiveChannelsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var lastTick = viewModel.currentTime.value
        while (true) {
            delay(300_000L)
            if (viewModel.currentTime.value != lastTick) return
            lastTick = System.currentTimeMillis()
            viewModel.currentTime.value = lastTick
        }
    }
}

/**
 * Shows a time the user picked at once: the guide's time and its window (one hour back, six hours
 * ahead) move before the reload for the new window finishes.
 */
class TimeChangedTask(private val viewModel: LiveChannelsViewModel, private val time: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.update {
            it.copy(guideAnchorTime = time, guideWindowStart = time - 3_600_000L, guideWindowEnd = time + 21_600_000L)
        }
    }
}

/**
 * Reloads the guide when its programmes change: a write to the provider guide ("programs") or to
 * the external guide tables ("epg_programmes"), as a sync stores them, counts as a refresh once
 * the writes have settled for a second.
 */
@OptIn(FlowPreview::class)
class GuideProgramCollector(private val viewModel: LiveChannelsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.epgSourceRepository.epgProgrammeDao as EntryStore).database.invalidationTracker
            .createFlow("programs", "epg_programmes")
            // The first value is the tables' state at subscription, not a change.
            .drop(1)
            .debounce(1_000L)
            .collect { viewModel.incrementRefreshCounter() }
    }
}
