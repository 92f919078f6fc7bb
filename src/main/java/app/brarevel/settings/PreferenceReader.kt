/*
 * Adapts a stream of DataStore preference snapshots into a stream of one normalized setting. The
 * setting is chosen by caseIndex, which is fixed when the reader is built. On each snapshot, emit
 * reads one key and applies that setting's default, range clamp, positivity or blank filter, or
 * enum lookup. It then forwards the result, which may be null, to the downstream collector.
 * Because emit suspends until the downstream emit returns, a slow consumer also holds back the
 * upstream flow.
 */
package app.brarevel.settings

import androidx.datastore.preferences.core.Preferences
import app.brarevel.domain.model.TimeshiftBackendPreference
import kotlinx.coroutines.flow.FlowCollector

/**
 * Any caseIndex outside 0..28, including a negative one, takes the final else branch.
 */
class PreferenceReader(
    val downstream: FlowCollector<Any?>,
    val caseIndex: Int,
) : FlowCollector<Preferences> {
    /**
     * Results are emitted as Any?, so the consumer must know which type each index produces.
     */
    override suspend fun emit(value: Preferences) {
        when (caseIndex) {
            // The stored value, or 4 when unset, is clamped to the bounds 2 and
            // 60.
            0 -> downstream.emit((value[PreferenceKeys.defaultFourClampedKey] ?: 4).coerceIn(2, 60))
            // This uses the same clamp as case 0 with a default of 6, so a stored 1 becomes 2 and
            // a stored 90 becomes 60.
            1 -> downstream.emit((value[PreferenceKeys.defaultSixClampedKey] ?: 6).coerceIn(2, 60))
            2 -> downstream.emit((value[PreferenceKeys.defaultFifteenClampedKey] ?: 15).coerceIn(2, 60))
            // A stored zero or negative value becomes null, which the consumer cannot tell apart
            // from an unset key.
            3 -> downstream.emit(value[PreferenceKeys.positiveIntLimitKey]?.takeIf { it > 0 })
            4 -> downstream.emit(value[PreferenceKeys.positiveIntCapKey]?.takeIf { it > 0 })
            5 -> downstream.emit(value[PreferenceKeys.optInToggleKey] ?: false)
            // Non-standard values snap to the 15, 30 or 60 step they are closest to
            6 -> downstream.emit(
                (value[PreferenceKeys.minuteStepKey] ?: 30).takeIf { it in listOf(15, 30, 60) }
                    ?: when (value[PreferenceKeys.minuteStepKey] ?: 30) {
                        in Int.MIN_VALUE..22 -> 15
                        in 23..45 -> 30
                        else -> 60
                    }
            )
            // A stored name with no exact, case-sensitive match among the entries falls back to
            // AUTOMATIC, just as an unset key does.
            7 -> downstream.emit((value[PreferenceKeys.timeshiftBackendKey])?.let { name ->
                TimeshiftBackendPreference.entries.find { it.name == name } ?: TimeshiftBackendPreference.AUTOMATIC
            } ?: TimeshiftBackendPreference.AUTOMATIC)

            // An unset timer is passed to snapSleepTimer as 0.
            8 -> downstream.emit(snapSleepTimer((value[PreferenceKeys.sleepTimerKey] ?: 0)))
            9 -> downstream.emit(snapSleepTimer(value[PreferenceKeys.secondarySleepTimerKey] ?: 0))
            10 -> downstream.emit(value[PreferenceKeys.optInSwitchKey] ?: false)

            // Text that is not numeric, or that overflows Long, yields null.
            11 -> downstream.emit(value[PreferenceKeys.numericTextKey]?.let { it.toLongOrNull() })
            12 -> downstream.emit(value[PreferenceKeys.positiveLongLimitKey]?.takeIf { it > 0L })
            13 -> downstream.emit(value[PreferenceKeys.nonBlankTextKey]?.takeIf { it.isNotBlank() })
            14 -> downstream.emit(value[PreferenceKeys.positiveIntSizeKey]?.takeIf { it > 0 })
            15 -> downstream.emit(value[PreferenceKeys.optInOptionKey] ?: false)

            // The default worker count of 2 is raised to 3 unless the flag is set
            16 -> {
                val workers = value[PreferenceKeys.heavyPageWorkersKey] ?: 2
                val flag = value[PreferenceKeys.heavyPageWorkersFlagKey] ?: false
                // With the flag unset, a stored 2 also becomes 3 and a stored 4 stays 4; with the
                // flag set, 2 stays 2.
                downstream.emit(if (!flag && workers == 2) 3 else workers)
            }
            // These opt-out settings count as enabled when their key is absent.
            17 -> downstream.emit(value[PreferenceKeys.optOutToggleKey] ?: true)
            18 -> downstream.emit(value[PreferenceKeys.optOutSwitchKey] ?: true)
            19 -> downstream.emit(value[PreferenceKeys.optOutOptionKey] ?: true)
            20 -> downstream.emit(value[PreferenceKeys.optOutSettingKey] ?: true)
            21 -> downstream.emit(value[PreferenceKeys.optInSettingKey] ?: false)
            22 -> downstream.emit(value[PreferenceKeys.positiveLongCapKey]?.takeIf { it > 0L })
            23 -> downstream.emit(value[PreferenceKeys.positiveLongSizeKey]?.takeIf { it > 0L })
            24 -> downstream.emit(value[PreferenceKeys.nonBlankNameKey]?.takeIf { it.isNotBlank() })
            25 -> downstream.emit(value[PreferenceKeys.nonBlankLabelKey]?.takeIf { it.isNotBlank() })
            26 -> downstream.emit(value[PreferenceKeys.nonBlankTitleKey]?.takeIf { it.isNotBlank() })
            // The stored value is forwarded unchanged, or null when unset.
            27 -> downstream.emit(value[PreferenceKeys.passthroughKey])
            28 -> downstream.emit(value[PreferenceKeys.nonBlankValueKey]?.takeIf { it.isNotBlank() })
            else -> downstream.emit(value[PreferenceKeys.nonBlankEntryKey]?.takeIf { it.isNotBlank() })
        }
    }
}
