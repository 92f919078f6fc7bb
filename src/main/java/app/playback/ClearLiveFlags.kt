/*
 * Waits the owner's live-flag delay, then sets the live badge, info and controls flags false in
 * one pass.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ClearLiveFlags(private val owner: PlayerViewModel) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        val bool = false
        delay(owner.liveFlagsDelayMs)
        owner.showLiveBadge.value = bool
        owner.showLiveInfo.value = bool
        owner.showLiveControls.value = bool
    }
}
