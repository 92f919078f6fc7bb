package app.playback

import app.brarevel.recording2.ProviderRepository

/**
 * Feeds provider updates into the same state collector type, tagged 17 instead of 16.
 */
suspend fun PlayerViewModel.observeLoadCoroutine() {
    val updates = (providerRepository as ProviderRepository).observeUpdates()
    val collector = PlayerStateCollector(this, 17)
    updates.collect(collector)
}
