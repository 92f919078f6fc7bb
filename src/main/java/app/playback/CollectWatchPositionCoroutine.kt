package app.playback

private suspend fun collectWatchPositionCoroutine(viewModel: PlayerViewModel) {
    // Suspends for as long as the positions flow emits; cancelling the scope stops it.
    viewModel.parentalControl.watchPositions.collect(InsertRecordBlock(viewModel, 12))
}
