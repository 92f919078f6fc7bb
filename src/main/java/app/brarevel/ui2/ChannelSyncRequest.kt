/*
 * Collects the player's playback state and hands each value to a LoadErrorSuspend built from the
 * view model, category id and handoff session. collectLatest cancels unfinished handling when a
 * newer state arrives.
 */
package app.brarevel.ui2

import app.brarevel.playback.PlayerEvents
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlaybackState
import app.live.translation.LivePreviewHandoffSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ChannelSyncRequest(private val playerEvents: PlayerEvents, private val viewModel: HomeViewModel, private val categoryId: Long, private val request: LivePreviewHandoffSession) {
  public suspend fun invoke(scope: CoroutineScope) {
    (playerEvents as Media3PlayerEngine).playbackState.collectLatest(LoadErrorSuspend(viewModel, categoryId, request, null) as suspend (PlaybackState) -> Unit)
  }
}
