package app.playback

/**
 * Feeds the recordings' updates into the same state collector type, tagged 17 instead of 16.
 */
suspend fun PlayerViewModel.observeLoadCoroutine() {
    val updates = recordingManager.getRecordings()
    val collector = PlayerStateCollector(this, 17)
    updates.collect(collector)
}
