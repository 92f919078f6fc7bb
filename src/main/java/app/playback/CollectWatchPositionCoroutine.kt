/*
 * Hands every watch-position emission from parentalControl to a PlayerStateHandler until
 * cancelled.
 */
package app.playback

internal suspend fun collectWatchPositionCoroutine(viewModel: PlayerViewModel) {
    viewModel.parentalControl.watchPositions.collect(PlayerStateHandler(viewModel, 12))
}
