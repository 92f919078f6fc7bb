package app.playback

import kotlinx.coroutines.delay

/**
 * Polls the EPG for the selected channel every 30 seconds until the selection changes.
 */
internal suspend fun EpgPollingLoop(
    vm: PlayerViewModel,
    selectionHash: Long,
    item: Long,
    login: String,
    observerId: Long,
    currentSelection: EpgRequestKey
) {
    while (true) {
        val nowEpoch = System.currentTimeMillis()
        // Window of one day back and six hours ahead
        val startEpoch = nowEpoch - 86400000L
        // The window spans 30 hours: 86,400,000 ms back (24 h) and 21,600,000 ms ahead (6 h).
        val endEpoch = nowEpoch + 21600000L
        val programs = vm.epgSource.fetchProgramsForChannel(
            selectionHash,
            item,
            login,
            observerId,
            startEpoch,
            endEpoch
        )
        // The fetch suspends, so the selection is checked again to drop programs for a channel no
        // longer selected.
        if (vm.selectedKey != currentSelection) break
        if (programs.isNotEmpty()) {
            vm.applyPrograms(nowEpoch, programs)
        } else {
            // With no programs in the window, timeshift segments are loaded instead, which can
            // also outlast the selection.
            vm.loadSegments(selectionHash, login, observerId, nowEpoch)
            if (vm.selectedKey != currentSelection) break
        }
        delay(30000L)
    }
}
