package app.playback

import kotlinx.coroutines.delay

/**
 * Advances the countdown for [itemIndex] once a second and finishes it when no time is left.
 *
 * @param vm The [PlayerViewModel] that holds the countdown state.
 * @param itemIndex The value passed on to each countdown step.
 */
internal suspend fun StatusPoller(vm: PlayerViewModel, itemIndex: Int) {
    while (true) {
        // Each tick reports the remaining time; the loop ends only when it reaches zero or below.
        val currentRetry = StringResources.tickCountdown(vm = vm, nextIndex = itemIndex)

        // Check if the countdown has expired
        if (currentRetry.remaining <= 0L) {
            // finishCountdown runs once, right before the loop exits.
            StringResources.finishCountdown(vm = vm)
            break
        }

        // Delay for one second before the next poll
        delay(timeMillis = 1000L)
    }
}
