package app.live.translation

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Follows a live translation's captions until [updates] closes: each caption is shown ([render]) as it comes; a
 * final one stays [finalHoldMs] and a partial one [partialHoldMs] after its last update, and one chunk's caption,
 * however often updated, no longer than [maxShownMs]; then the cues are cleared ([clear]).
 */
suspend fun followCaptions(
    updates: ReceiveChannel<CaptionTick>,
    maxShownMs: Long,
    finalHoldMs: Long,
    partialHoldMs: Long,
    render: (CaptionTick) -> Unit,
    clear: () -> Unit,
) {
    val next = SourceStartCoroutine(updates)
    var shown: CaptionTick? = null
    var shownSinceMs = 0L
    var holdMs = 0L
    while (true) {
        val current = shown
        val result = if (current == null) {
            next.run()
        } else {
            val leftMs = minOf(holdMs, maxShownMs - (System.nanoTime() / 1_000_000L - shownSinceMs))
            withTimeoutOrNull(leftMs.coerceAtLeast(1L)) { next.run() }
        }
        if (result == null) {
            // The caption shown has had its time.
            clear()
            shown = null
            continue
        }
        val tick = result.getOrNull() ?: return
        if (current == null || current.chunkId != tick.chunkId) shownSinceMs = System.nanoTime() / 1_000_000L
        render(tick)
        shown = tick
        holdMs = if (tick.isFinal) finalHoldMs else partialHoldMs
    }
}
