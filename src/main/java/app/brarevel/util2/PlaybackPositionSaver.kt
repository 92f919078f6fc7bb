package app.brarevel.util2

import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Result
import app.playback.PlayerViewModel

/** The player's save of its place, moved out of the R8-merged [AppUtils] companion. */
object PlaybackPositionSaver {
    /** Guarda la posición actual de reproducción en el historial y refresca los repositorios. */
    suspend fun savePlaybackPosition(vm: PlayerViewModel) {
        val cp = vm
        val pos = cp.playerEngine.positionMs.value
        val dur = cp.playerEngine.durationMs.value
        // Nothing is saved until both the position and the duration are positive.
        if (pos <= 0L || dur <= 0L) return

        // A null history entry also skips the save and the refreshes.
        val ph: PlaybackHistory = cp.buildPlaybackHistory(pos, dur) ?: return

        val saveHistory: Result<Unit> = cp.playbackHistoryRepository.recordPlayback(ph)
        // The launcher's Watch Next and recommendation rows are refreshed after the save, even when
        // the result is a failure.
        cp.logIfFailed(saveHistory, "Persist playback resume position")
        runCatching { cp.watchNextManager.refresh() }
        runCatching { cp.launcherRecommendationsManager.publish(false) }
    }
}
