package app.playback

import kotlinx.coroutines.delay

/**
 * Checks the progress once a second and clears it as soon as none is left.
 */
internal suspend fun PlayerViewModel.runTimeshiftTicker(requestId: Int) {
    while (true) {
        val progress = currentProgressState(requestId)
        // Zero or negative progress means nothing is left to show, which also stops the loop.
        if (progress.progress <= 0L) {
            clearTimeshiftInternal()
            return
        }
        delay(1_000L)
    }
}
