package app.brarevel.multiview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import app.brarevel.multiview.HomeViewModel as MultiViewViewModel

/**
 * Re-applies the slot players whenever either of the two settings flows changes.
 */
internal class ChannelSyncCoroutine(val viewModel: MultiViewViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val viewModel = this.viewModel
        val settings = viewModel.settingsRepository
        // Only the fact that something changed matters; the values are dropped, and StateCallback
        // kind 0 reloads each occupied slot. collect suspends until the scope is cancelled.
        combine(settings.playbackSettings, settings.playerOptions) { _, _ -> }
            .collect(StateCallback(viewModel, 0))
    }
}
