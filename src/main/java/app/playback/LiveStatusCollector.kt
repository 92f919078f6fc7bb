/*
 * Turns each live timeshift state into the player's timeshift UI state, replacing the owner's
 * previous value. It labels the buffer backend, decides whether timeshift is usable and fills a
 * missing buffer length or message.
 */
package app.playback

import app.timeshift.LiveTimeshiftState
import app.timeshift.TimeshiftStatus
import kotlinx.coroutines.flow.FlowCollector

class LiveStatusCollector(private val owner: PlayerViewModel) : FlowCollector<LiveTimeshiftState> {

    override suspend fun emit(liveTimeshiftState: LiveTimeshiftState) {
        // Label of the buffer backend by its position: none, disk or memory
        val s = when (liveTimeshiftState.backend.ordinal) {
            0 -> ""
            1 -> "Disk"
            2 -> "Memory"
            else -> throw NoWhenBranchMatchedException()
        }
        val timeshiftEnabled = owner.timeshiftConfig.enabled
        val status = liveTimeshiftState.status
        // Usable only when the config enables it and the status is none of disabled, unsupported
        // or failed; any other status counts as usable.
        val available = timeshiftEnabled &&
            status != TimeshiftStatus.DISABLED &&
            status != TimeshiftStatus.UNSUPPORTED &&
            status != TimeshiftStatus.FAILED
        val bufferedDurationMs = liveTimeshiftState.bufferedDurationMs
        // Falls back to the configured duration when the state reports none
        val bufferDurationMs = if (bufferedDurationMs > 0L) bufferedDurationMs else owner.timeshiftConfig.depthMs
        val message = liveTimeshiftState.message ?: ""
        val playerTimeshiftUiState = PlayerTimeshiftUiState(
            available,
            timeshiftEnabled,
            s,
            liveTimeshiftState.liveEdgePositionMs,
            bufferDurationMs,
            liveTimeshiftState.rewindAvailable,
            message,
            liveTimeshiftState
        )
        owner.timeshiftUiState.value = playerTimeshiftUiState
    }
}
