/*
 * Resolves the stream URL for the current window, then runs caption following and audio chunk
 * collection side by side until both finish or one fails. Any exit through an exception,
 * cancellation included, resets the caption overlay.
 */
package app.live.translation

import app.brarevel.playback.Media3PlayerEngine
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the follower and audio upload loop concurrently until the session ends or errors.
 * On failure, non-cancellation errors are reported and the caption cues are cleared.
 */
internal suspend fun liveTranslationSessionJob(controller: app.live.translation.LiveTranslationSession) {
    try {
        // Resolved before either loop starts, so a failure here skips both loops and goes straight
        // to the catch.
        controller.streamUrl = controller.apiClient.invokeWithContext(
            controller.windowStartMs,
            controller.windowEndMs,
            controller.logicalUrl,
        )
        // coroutineScope waits for the launched follower and the upload loop; an exception in
        // either cancels the other and is rethrown here.
        coroutineScope {
            launch {
                followCaptions(
                    controller.translationUpdates,
                    20_000L,
                    2_200L,
                    1_500L,
                    controller::renderCaption,
                    controller::clearCues,
                )
            }
            controller.collectAudioChunks()
        }
    } catch (e: Throwable) {
        // Cancellation is not reported, but it still falls through to the overlay reset below.
        if (e !is CancellationException) {
            controller.onStatus(
                "Live translation unavailable: " +
                    (e.message?.takeIf { it.isNotBlank() } ?: "service error")
            )
        }
        val engine = controller.playerEngine as Media3PlayerEngine
        val overlay = engine.captionOverlay
        // Emptying the list and re-rendering removes any caption still on screen.
        overlay.captions = emptyList()
        overlay.render(overlay.playerView)
    }
}
