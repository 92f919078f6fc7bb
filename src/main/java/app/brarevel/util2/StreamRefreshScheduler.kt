package app.brarevel.util2

import androidx.lifecycle.viewModelScope
import app.playback.PlayerViewModel
import app.playback.StreamInfoLoader
import kotlinx.coroutines.launch

/**
 * The refresh of a stream whose signed address expires (StreamInfoLoader), moved out of the R8-merged
 * [AppUtils] companion; its job is the view model's sleepTimerJob.
 */
object StreamRefreshScheduler {
    /** Cancela el trabajo programado anterior y lanza uno nuevo si [afterMs] es positivo. */
    fun scheduleSleepTimer(vm: PlayerViewModel, afterMs: Long?) {
        val cp = vm
        // Any earlier timer is always cancelled first, so a null, zero or negative value
        // simply clears it.
        cp.sleepTimerJob?.cancel(null)
        cp.sleepTimerJob = null
        val ms = afterMs
        if (ms != null && ms > 0) {
            val lambda = StreamInfoLoader(vm, ms, cp.requestVersion)
            cp.sleepTimerJob = cp.viewModelScope.launch { lambda(this) }
        }
    }
}
