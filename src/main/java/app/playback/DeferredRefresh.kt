/*
 * Hands every deferred refresh epoch value to an InsertRecordBlock built with the view model and
 * 18.
 */
package app.playback

internal class DeferredRefresh(private val viewModel: PlayerViewModel) {
    suspend fun run() {
        viewModel.settings.deferredRefreshEpoch.collect(InsertRecordBlock(viewModel, 18))
    }
}
