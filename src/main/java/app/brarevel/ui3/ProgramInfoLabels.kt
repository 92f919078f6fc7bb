package app.brarevel.ui3

import app.playback.PlayerTimeshiftUiState
import app.playback.SleepTimerUiState
import app.brarevel.playback2.StringResources

/** Info chips shown in a flow row under the program information. */
class ProgramInfoLabels(
    @JvmField val isLive: Boolean,
    @JvmField val archiveDays: Int,
    @JvmField val hasCatchup: Boolean,
    @JvmField val isRecording: Boolean,
    @JvmField val timerState: SleepTimerUiState,
    @JvmField val timeshiftState: PlayerTimeshiftUiState
) : b8.f_2 {

    override fun e(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as d0.q_2
        val changed = o2 as Int
        // When skipping is allowed and nothing changed, the chips are not recomposed.
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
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
            PlayerComponents.InfoChip(A.f_2.h(composer, groupKey, labelRes, composer, false), true, composer, 48, 0)
            val archiveDays = this.archiveDays
            if (archiveDays > 0) {
                // Each optional chip opens a group with its own key, and the empty branch opens
                // the shared key 965136220; each p(false) below closes that group, so every branch
                // leaves the same group nesting.
                composer.b0(999257083)
                PlayerComponents.InfoChip(
                    StringResources.getFormatted(2131756002, arrayOf<Any?>(archiveDays), composer), false, composer, 0, 2
                )
            } else {
                composer.b0(965136220)
            }
            composer.p(false)
            if (hasCatchup) {
                composer.b0(999424080)
                PlayerComponents.InfoChip(StringResources.get(2131755898, composer), false, composer, 0, 2)
            } else {
                composer.b0(965136220)
            }
            composer.p(false)
            if (isRecording) {
                composer.b0(999560914)
                PlayerComponents.InfoChip(StringResources.get(2131756016, composer), false, composer, 0, 2)
            } else {
                composer.b0(965136220)
            }
            composer.p(false)
            val timerState = this.timerState
            // The sleep timer may show a remaining-time chip, an elapsed-time chip, both or
            // neither.
            if (timerState.hasRemainingTime()) {
                composer.b0(999723571)
                PlayerComponents.InfoChip(
                    StringResources.getFormatted(
                        2131756060, arrayOf<Any?>(PlayerComponents.formatDuration(timerState.remainingTime)), composer
                    ),
                    false, composer, 0, 2
                )
            } else {
                composer.b0(965136220)
            }
            composer.p(false)
            if (timerState.hasElapsedTime()) {
                composer.b0(999946771)
                PlayerComponents.InfoChip(
                    StringResources.getFormatted(
                        2131755993, arrayOf<Any?>(PlayerComponents.formatDuration(timerState.elapsedTime)), composer
                    ),
                    false, composer, 0, 2
                )
            } else {
                composer.b0(965136220)
            }
            composer.p(false)
            if (isLive) {
                composer.b0(1000168731)
                val timeshiftState = this.timeshiftState
                val offsetLabel: String
                // Offsets of up to one second are shown with the plain label.
                if (timeshiftState.liveOffset > 1000L) {
                    composer.b0(1000280548)
                    offsetLabel = StringResources.getFormatted(
                        2131756005, arrayOf<Any?>(PlayerComponents.formatOffset(timeshiftState.liveOffset)), composer
                    )
                    // This closes the group opened just above; the other branch opens and closes
                    // its group inside A.f_2.h.
                    composer.p(false)
                } else {
                    offsetLabel = A.f_2.h(composer, 1000527866, 2131756006, composer, false)
                }
                PlayerComponents.InfoChip(offsetLabel, false, composer, 0, 2)
            } else {
                composer.b0(965136220)
            }
            composer.p(false)
        } else {
            composer.V()
        }
        return M7.A_2.a
    }
}
