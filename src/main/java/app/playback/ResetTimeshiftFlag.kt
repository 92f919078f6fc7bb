/*
 * Waits the owner's timeshift flag delay, then sets the timeshift flag false.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetTimeshiftFlag(private val owner: PlayerViewModel) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        val playerViewModel = owner
        delay(playerViewModel.timeshiftFlagDelayMs)
        playerViewModel.timeshiftFlag.value = false
    }
}
