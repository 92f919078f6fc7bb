package app.playback

import app.brarevel.playback.Media3PlayerEngine

/**
 * The controls' and the remote's seek forward, moved out of the R8-merged MediaUiUtils companion (DispatchedAction's
 * cases 5 and 6 call it).
 */
object SeekForwardTenSeconds {
    private const val SEEK_STEP_MS = 10000L

    /**
     * Seek 10s forward; in timeshift, reaching the live edge jumps back to live.
     */
    @JvmStatic
    fun seekForwardTenSeconds(vm: PlayerViewModel) {
        StringResources.onUserInteraction(vm)
        val engine = vm.engine as Media3PlayerEngine
        if (engine.isPlayingTimeshift) {
            val token = engine.player ?: return
            val duration = token.duration
            // -9223372036854775807 is the unset-duration sentinel. Without a known duration there
            // is no live edge to test against, so the seek goes forward without a clamp.
            if (duration != -9223372036854775807L && token.currentPosition + SEEK_STEP_MS >= duration) {
                // Once a forward step would reach the end of the timeshift buffer, the player
                // returns to the live stream instead of clamping to the buffer's end.
                engine.jumpToLive()
                return
            }
            val targetPos =
                if (duration != -9223372036854775807L) {
                    (token.currentPosition + SEEK_STEP_MS).coerceAtMost(duration)
                } else {
                    token.currentPosition + SEEK_STEP_MS
                }
            token.seekTo(targetPos)
            return
        }
        val token = engine.player ?: return
        val duration = token.duration
        val targetPos =
            if (duration != -9223372036854775807L) {
                (token.currentPosition + SEEK_STEP_MS).coerceAtMost(duration)
            } else {
                token.currentPosition + SEEK_STEP_MS
            }
        token.seekTo(targetPos)
    }
}
