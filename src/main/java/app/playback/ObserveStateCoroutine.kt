/*
 * Passes player events through transformLatest into a PlayerStateCollector tagged 16, suspending
 * while it collects.
 */
package app.playback

import kotlinx.coroutines.flow.transformLatest

suspend fun PlayerViewModel.observeStateCoroutine() {
    val events = _playerEvent.transformLatest { event -> emit(event) }
    val collector = PlayerStateCollector(this, 16)
    events.collect(collector)
}
