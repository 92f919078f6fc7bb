/*
 * Hides the live hint once its display duration plus ten seconds has passed.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ExpireLiveHint(private val owner: PlayerViewModel) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        val bool = false
        // A 5000 ms duration gives 15000 ms.
        val delayMs = owner.liveHintDurationMs + 10000L
        delay(delayMs)
        owner.liveHintVisible.value = bool
    }
}
