package app.ui.login

import androidx.lifecycle.viewModelScope
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlayerEngine
import app.guide.LiveChannelsViewModel
import app.guide.runGuideRefresh
import app.live.translation.LivePreviewHandoffSession
import app.live.translation.NavTarget
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Case 4 of the R8-merged [StateUpdateCollector], moved here unchanged: the guide's collector of the hand-off
 * sessions ([app.live.translation.LivePreviewHandoffManager.sessionState]).
 */
class GuideHandoffCollector(val target: LiveChannelsViewModel) : FlowCollector<LivePreviewHandoffSession?> {
    override suspend fun emit(value: LivePreviewHandoffSession?) {
        // Takes over a player handed off to the guide: bumping previewGeneration first lets the
        // refresh job tell stale previews apart, the old jobs and engine are stopped before the new
        // engine is installed, and the handoff is put back so a later navigation can take it again.
        // The state update retries until compareAndSet wins.
        val request = value as LivePreviewHandoffSession?; if (request != null) { val guide = NavTarget.GUIDE; if (request.source == guide) { val viewModel = target as LiveChannelsViewModel; val handoff = viewModel.livePreviewHandoffManager.takePendingSession(guide); if (handoff != null) { viewModel.previewGeneration += 1L; val generation = viewModel.previewGeneration; viewModel.previewJob?.cancel(null); viewModel.previewStateJob?.cancel(null); viewModel.previewJob = null; viewModel.previewStateJob = null; val previous = viewModel.previewEngine; if (previous != null) (previous as Media3PlayerEngine).pause(); val previousAgain = viewModel.previewEngine; if (previousAgain != null) (previousAgain as Media3PlayerEngine).detach(); val handedOver = handoff.engine; viewModel.previewEngine = handedOver as PlayerEngine; val media3 = handedOver as? Media3PlayerEngine; if (media3 != null) { media3.setPreviewMode(false); media3.isAttached = true; media3.surfaceState.isActive = true }; val engine = handedOver as Media3PlayerEngine; engine.prepare(); viewModel.livePreviewHandoffManager.setSession(handoff.channelId, handoff.providerId, engine, guide, handoff.streamInfo); val uiState = viewModel.uiState; while (true) { val current = uiState.value; if (uiState.compareAndSet(current, current.copy(previewPlayerEngine = engine, isPreviewLoading = false, previewErrorMessage = null, previewChannelId = handoff.channelId))) { break } }; viewModel.previewJob = viewModel.viewModelScope.launch { viewModel.runGuideRefresh(engine, handoff.channelId, handoff) } } } }
    }
}
