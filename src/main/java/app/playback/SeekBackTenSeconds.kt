package app.playback

import app.brarevel.playback.Media3PlayerEngine
import kotlinx.coroutines.launch
import app.brarevel.playback.LocalRewindStreamLoader as TimeshiftOpenTask
import app.playback.StringResources as StringResourcesRef

/**
 * The controls' and the remote's seek back, moved out of the R8-merged MediaUiUtils companion (DispatchedAction's
 * case 4 calls it). Its TimeshiftOpenTask is the compiled launch of the engine's LocalRewindStreamLoader (the engine,
 * the stream, the start position, whether live, whether to play on).
 */
object SeekBackTenSeconds {
    private const val SEEK_STEP_MS = 10000L

    /**
     * Seek 10s backward.
     */
        @JvmStatic
        fun seekBackTenSeconds(vm: PlayerViewModel) {
            StringResourcesRef.onUserInteraction(vm)
            val engine = vm.engine as Media3PlayerEngine

            // Timeshift is active, but playback is still on the live stream, so the rewind reopens
            // the timeshift buffer at the earlier offset rather than seeking the live player.
            if (engine.currentStream != null && !engine.isPlayingTimeshift && engine.timeshiftState.value.isActive) {
                val target = engine.timeshiftState.value.positionMs - SEEK_STEP_MS
                // Clamped at 0. For example, at positionMs 4000 the target is -6000, so playback
                // opens at the buffer start.
                val startPosition = if (target >= 0L) target else 0L
                val item = engine.currentStream ?: return
                engine.scope.launch { TimeshiftOpenTask(engine, item, startPosition, false, true).load() }
                return
            }

            val token = engine.player ?: return
            val currentPos = token.currentPosition
            val targetPos = (currentPos - SEEK_STEP_MS).takeIf { it >= 0L } ?: 0L
            // 5: seek inside the current media item
            token.seekTo(targetPos)
        }
}
