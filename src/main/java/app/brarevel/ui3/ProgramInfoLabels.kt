package app.brarevel.ui3

import app.playback.PlayerTimeshiftUiState
import app.playback.SleepTimerUiState
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.brarevel.compose.invokeComposable
import app.brarevel.ui3.PlayerOverlays as PlayerComponents

/** Info chips shown in a flow row under the program information. */
class ProgramInfoLabels(
    @JvmField val isLive: Boolean,
    @JvmField val archiveDays: Int,
    @JvmField val hasCatchup: Boolean,
    @JvmField val isRecording: Boolean,
    @JvmField val timerState: SleepTimerUiState,
    @JvmField val timeshiftState: PlayerTimeshiftUiState
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        val changed = o2 as Int
        // When skipping is allowed and nothing changed, the chips are not recomposed.
        if ((changed and 0x11) != 16 || !composer.skipping) {
            val isLive = this.isLive
            val groupKey: Int
            val labelRes: Int
            // Live and non-live chips use different group keys so the composer keeps their slots
            // apart.
            if (isLive) {
                groupKey = 998967419
                labelRes = 2131756007
            } else {
                groupKey = 999069316
                labelRes = 2131756004
            }
            composer.startReplaceGroup(groupKey)
            val stateLabel = composer.invokeComposable(0) { stringResource(labelRes) }
            composer.endReplaceGroup()
            composer.invokeComposable(48) { PlayerComponents.StatusLabel(stateLabel, true) }
            val archiveDays = this.archiveDays
            if (archiveDays > 0) {
                // Each optional chip opens a group with its own key, and the empty branch opens
                // the shared key 965136220; each endReplaceGroup below closes that group, so every branch
                // leaves the same group nesting.
                composer.startReplaceGroup(999257083)
                composer.invokeComposable(0) { PlayerComponents.StatusLabel(stringResource(2131756002, archiveDays)) }
            } else {
                composer.startReplaceGroup(965136220)
            }
            composer.endReplaceGroup()
            if (hasCatchup) {
                composer.startReplaceGroup(999424080)
                composer.invokeComposable(0) { PlayerComponents.StatusLabel(stringResource(2131755898)) }
            } else {
                composer.startReplaceGroup(965136220)
            }
            composer.endReplaceGroup()
            if (isRecording) {
                composer.startReplaceGroup(999560914)
                composer.invokeComposable(0) { PlayerComponents.StatusLabel(stringResource(2131756016)) }
            } else {
                composer.startReplaceGroup(965136220)
            }
            composer.endReplaceGroup()
            val timerState = this.timerState
            // The sleep (stop) timer and the idle standby timer each show their time left while
            // running: one chip, both or neither.
            if (timerState.isStopTimerActive) {
                composer.startReplaceGroup(999723571)
                composer.invokeComposable(0) {
                    PlayerComponents.StatusLabel(stringResource(2131756060, PlayerComponents.formatDuration(timerState.stopRemainingMs)))
                }
            } else {
                composer.startReplaceGroup(965136220)
            }
            composer.endReplaceGroup()
            if (timerState.isIdleTimerActive) {
                composer.startReplaceGroup(999946771)
                composer.invokeComposable(0) {
                    PlayerComponents.StatusLabel(stringResource(2131755993, PlayerComponents.formatDuration(timerState.idleRemainingMs)))
                }
            } else {
                composer.startReplaceGroup(965136220)
            }
            composer.endReplaceGroup()
            if (isLive) {
                composer.startReplaceGroup(1000168731)
                val timeshiftState = this.timeshiftState
                val offsetLabel: String
                // Offsets of up to one second are shown with the plain label.
                if (timeshiftState.liveOffset > 1000L) {
                    composer.startReplaceGroup(1000280548)
                    offsetLabel = composer.invokeComposable(0) { stringResource(2131756005, PlayerComponents.formatClockTime(timeshiftState.liveOffset)) }
                    // This closes the group opened just above; the other branch opens and closes
                    // its own group around the label.
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1000527866)
                    offsetLabel = composer.invokeComposable(0) { stringResource(2131756006) }
                    composer.endReplaceGroup()
                }
                composer.invokeComposable(0) { PlayerComponents.StatusLabel(offsetLabel) }
            } else {
                composer.startReplaceGroup(965136220)
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
