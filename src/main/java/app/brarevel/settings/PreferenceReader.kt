package app.brarevel.settings

import androidx.datastore.preferences.core.Preferences
import app.brarevel.domain.model.TimeshiftBackendPreference
import app.brarevel.sync2.MathUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * caseIndex picks which preference is read. Downstream receives Any?, so collectors must cast to
 * that case's type. Any index not listed, including negatives, reaches the else branch.
 */
class PreferenceReader(
    val downstream: FlowCollector<Any?>,
    val caseIndex: Int,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        when (caseIndex) {
            // The stored value, or 4 when unset, is passed to MathUtils.clamp with bounds 2 and
            // 60.
            0 -> downstream.emit(MathUtils.clamp(value[delegates.defaultFourClampedKey] ?: 4, 2, 60))
            1 -> downstream.emit(MathUtils.clamp(value[delegates.defaultSixClampedKey] ?: 6, 2, 60))
            2 -> downstream.emit(MathUtils.clamp(value[delegates.defaultFifteenClampedKey] ?: 15, 2, 60))
            // Zero or negative limits become null, the same as an unset value.
            3 -> downstream.emit(value[delegates.positiveIntLimitKey]?.takeIf { it > 0 })
            4 -> downstream.emit(value[delegates.positiveIntCapKey]?.takeIf { it > 0 })
            5 -> downstream.emit(value[delegates.optInToggleKey] ?: false)
            // Non-standard values snap to the 15, 30 or 60 step they are closest to
            6 -> downstream.emit(
                (value[delegates.minuteStepKey] ?: 30).takeIf { it in listOf(15, 30, 60) }
                    ?: when (value[delegates.minuteStepKey] ?: 30) {
                        in Int.MIN_VALUE..22 -> 15
                        in 23..45 -> 30
                        else -> 60
                    }
            )
            // A missing name, or one matching no entry, falls back to AUTOMATIC. Renaming an entry
            // therefore resets everyone who had saved it.
            7 -> downstream.emit((value[delegates.timeshiftBackendKey])?.let { name ->
                TimeshiftBackendPreference.entries.find { it.name == name } ?: TimeshiftBackendPreference.AUTOMATIC
            } ?: TimeshiftBackendPreference.AUTOMATIC)

            // An unset timer is handed to snapSleepTimer as 0.
            8 -> downstream.emit(snapSleepTimer((value[delegates.sleepTimerKey] ?: 0)))
            9 -> downstream.emit(snapSleepTimer(value[delegates.secondarySleepTimerKey] ?: 0))
            10 -> downstream.emit(value[delegates.optInSwitchKey] ?: false)

            11 -> downstream.emit(value[delegates.numericTextKey]?.let { j8.q_2.v0(it) })
            12 -> downstream.emit(value[delegates.positiveLongLimitKey]?.takeIf { it > 0L })
            13 -> downstream.emit(value[delegates.nonBlankTextKey]?.takeIf { it.isNotBlank() })
            14 -> downstream.emit(value[delegates.positiveIntSizeKey]?.takeIf { it > 0 })
            15 -> downstream.emit(value[delegates.optInOptionKey] ?: false)

            // The default worker count of 2 is raised to 3 unless the flag is set
            16 -> {
                val workers = value[delegates.heavyPageWorkersKey] ?: 2
                val flag = value[delegates.heavyPageWorkersFlagKey] ?: false
                // Stored values are read as-is, so an explicitly saved 2 looks the same as a
                // missing one. With the flag unset, both become 3: stored 2 gives 3, stored 5
                // gives 5. With the flag true, 2 stays 2.
                downstream.emit(if (!flag && workers == 2) 3 else workers)
            }
            // These options default to true when nothing has been stored.
            17 -> downstream.emit(value[delegates.optOutToggleKey] ?: true)
            18 -> downstream.emit(value[delegates.optOutSwitchKey] ?: true)
            19 -> downstream.emit(value[delegates.optOutOptionKey] ?: true)
            20 -> downstream.emit(value[delegates.optOutSettingKey] ?: true)
            21 -> downstream.emit(value[delegates.optInSettingKey] ?: false)
            22 -> downstream.emit(value[delegates.positiveLongCapKey]?.takeIf { it > 0L })
            23 -> downstream.emit(value[delegates.positiveLongSizeKey]?.takeIf { it > 0L })
            24 -> downstream.emit(value[delegates.nonBlankNameKey]?.takeIf { it.isNotBlank() })
            25 -> downstream.emit(value[delegates.nonBlankLabelKey]?.takeIf { it.isNotBlank() })
            26 -> downstream.emit(value[delegates.nonBlankTitleKey]?.takeIf { it.isNotBlank() })
            // Emitted unchanged, so this is null when unset.
            27 -> downstream.emit(value[delegates.passthroughKey])
            28 -> downstream.emit(value[delegates.nonBlankValueKey]?.takeIf { it.isNotBlank() })
            else -> downstream.emit(value[delegates.nonBlankEntryKey]?.takeIf { it.isNotBlank() })
        }
    }
}
