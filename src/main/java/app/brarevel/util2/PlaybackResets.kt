package app.brarevel.util2

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.ContentType
import app.brarevel.recording.RecordingUtils
import app.playback.PlayerViewModel
import app.playback.SleepTimerUiState
import app.playback.TimeshiftRefreshLambda
import kotlinx.coroutines.launch

/** The player's stop and reset, moved out of the R8-merged [AppUtils] companion. */
object PlaybackResets {
    /** Detiene la reproducción y reinicia el estado del reproductor. */
    fun resetPlayback(host: PlayerViewModel) {
        val cp = host

        // The timeshift refresh is launched only for content that is not live, and it runs
        // before the player is stopped.
        if (cp.contentType != ContentType.LIVE) {
            val refreshAction = TimeshiftRefreshLambda(host, null)
            cp.viewModelScope.launch(
                block = refreshAction
            )
        }
        cp.playerEngine.stop()
        RecordingUtils.releasePlayer(cp, true)
        // The jobs are cancelled before their references are cleared, so no running job is
        // left unreachable.
        cp.progressJob?.cancel(null)
        cp.retryJob?.cancel(null)
        cp.progressJob = null
        cp.retryJob = null
        cp.resumeMs = 0L
        cp.resumeDurationMs = 0L
        cp.isScrubbing = false
        cp.isSeeking = false
        cp.sleepTimerState.value = SleepTimerUiState()
    }
}
