/*
 * Cancelling the calling coroutine during the delay skips IconsProvider.refresh entirely.
 */
package app.playback

import app.brarevel.ui.IconsProvider
import kotlinx.coroutines.delay

// Waits 1.3 s before refreshing.
internal suspend fun delayedRefreshCoroutine(viewModel: PlayerViewModel) {
    delay(1300L)
    IconsProvider.refresh(viewModel)
}
