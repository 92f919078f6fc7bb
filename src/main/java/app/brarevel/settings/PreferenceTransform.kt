/*
 * Turns each emitted Preferences snapshot into a single typed setting value and forwards it to a
 * downstream collector. The constructor's kind picks which key is read and which default or
 * normalisation applies, so one class serves many settings. Every branch emits exactly once per
 * snapshot, including null results, so downstream sees one value for each preference change. Some
 * branches clamp, trim or blank-check the raw value, and others hand the stored string to a mode
 * type's fromStorage.
 */
package app.brarevel.settings

import androidx.datastore.preferences.core.Preferences
import app.brarevel.domain.model.AppLandingDestination
import app.brarevel.domain.model.AppTimeFormat
import app.brarevel.domain.model.ChannelNumberingMode
import app.brarevel.domain.model.GroupedChannelLabelMode
import app.brarevel.domain.model.LiveChannelGroupingMode
import app.brarevel.domain.model.LiveVariantPreferenceMode
import app.brarevel.domain.model.VodDuplicateHandlingMode
import app.brarevel.domain.model.VodVariantPreferenceMode
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind is matched against 0 to 28; any other value, negatives included, falls through to the else
 * branch and emits the VOD variant mode.
 */
class PreferenceTransform(
    val downstream: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<Preferences> {
    /**
     * Runs once per snapshot and suspends until downstream.emit returns.
     */
    override suspend fun emit(value: Preferences) {
        when (kind) {
            // A blank override and an absent key both emit null.
            0 -> downstream.emit(value[PreferenceKeys.HOST_OVERRIDE]?.takeIf(String::isNotBlank))
            1 -> downstream.emit(value[PreferenceKeys.SYNC_ON_START] ?: false)
            2 -> downstream.emit(value[PreferenceKeys.PROFILE_NAME].orEmpty())
            3 -> downstream.emit(value[PreferenceKeys.PLAYLIST_URL]?.takeIf(String::isNotBlank))
            4 -> {
                val ts = value[PreferenceKeys.MAINTENANCE_RAN_AT]
                // A snapshot is built only when the run timestamp exists; missing counters or
                // sizes then default to zero rather than making the whole result null.
                downstream.emit(if (ts != null) DatabaseMaintenanceSnapshot(
                    ts,
                    value[PreferenceKeys.MAINTENANCE_DELETED_PROGRAMS] ?: 0,
                    value[PreferenceKeys.MAINTENANCE_DELETED_EXTERNAL_PROGRAMMES] ?: 0,
                    value[PreferenceKeys.MAINTENANCE_DELETED_ORPHAN_EPISODES] ?: 0,
                    value[PreferenceKeys.MAINTENANCE_DELETED_STALE_FAVORITES] ?: 0,
                    value[PreferenceKeys.MAINTENANCE_VACUUM_RAN] ?: false,
                    value[PreferenceKeys.MAINTENANCE_MAIN_DB_BYTES] ?: 0L,
                    value[PreferenceKeys.MAINTENANCE_WAL_BYTES] ?: 0L,
                    value[PreferenceKeys.MAINTENANCE_RECLAIMABLE_BYTES] ?: 0L,
                    value[PreferenceKeys.MAINTENANCE_CHANNEL_ROWS] ?: 0L,
                    value[PreferenceKeys.MAINTENANCE_MOVIE_ROWS] ?: 0L,
                    value[PreferenceKeys.MAINTENANCE_SERIES_ROWS] ?: 0L,
                    value[PreferenceKeys.MAINTENANCE_EPISODE_ROWS] ?: 0L,
                    value[PreferenceKeys.MAINTENANCE_PROGRAM_ROWS] ?: 0L,
                    value[PreferenceKeys.MAINTENANCE_EPG_PROGRAMME_ROWS] ?: 0L,
                    value[PreferenceKeys.MAINTENANCE_PLAYBACK_HISTORY_ROWS] ?: 0L,
                    value[PreferenceKeys.MAINTENANCE_FAVORITE_ROWS] ?: 0L
                ) else null)
            }
            5 -> downstream.emit(value[PreferenceKeys.SHOW_CHANNEL_LOGOS] ?: true)
            6 -> downstream.emit(value[PreferenceKeys.SHOW_FAVORITES] ?: false)
            // Clamped to 0..30: a stored 45 emits 30, a stored -5 emits 0, and an absent key emits
            // 0.
            7 -> downstream.emit((value[PreferenceKeys.SLEEP_TIMER_MINUTES] ?: 0).coerceIn(0, 30))
            8 -> downstream.emit((value[PreferenceKeys.SNOOZE_MINUTES] ?: 0).coerceIn(0, 30))
            // Trimming comes before the blank check, so "  Kids  " emits "Kids" and "   " emits
            // null.
            9 -> downstream.emit(value[PreferenceKeys.CUSTOM_LABEL]?.trim()?.takeIf(String::isNotBlank))
            // No default is applied, so an absent key emits null.
            10 -> downstream.emit(value[PreferenceKeys.LAST_VALUE])
            11 -> downstream.emit(value[PreferenceKeys.WATCH_POSITION] ?: 0L)
            12 -> downstream.emit(value[PreferenceKeys.THEME_MODE] ?: "system")
            // The stored string is passed as is, possibly null, and fromStorage maps it to the
            // enum value.
            13 -> downstream.emit(AppLandingDestination.fromStorage(value[PreferenceKeys.LANDING_DESTINATION]))
            14 -> downstream.emit(AppTimeFormat.fromStorage(value[PreferenceKeys.TIME_FORMAT]))
            15 -> downstream.emit(value[PreferenceKeys.DENSITY] ?: "COMFORTABLE")
            16 -> downstream.emit(value[PreferenceKeys.SHOW_BADGES] ?: false)
            17 -> downstream.emit(value[PreferenceKeys.AUTO_PLAY] ?: true)
            18 -> downstream.emit(value[PreferenceKeys.SUBTITLES_ON] ?: true)
            19 -> downstream.emit(value[PreferenceKeys.HIDE_WATCHED] ?: false)
            20 -> downstream.emit(value[PreferenceKeys.SKIP_INTRO] ?: true)
            21 -> downstream.emit(value[PreferenceKeys.ADULT_FILTER] ?: "hide")
            22 -> downstream.emit(value[PreferenceKeys.SHOW_ARTWORK] ?: true)
            // Like the other mode branches, this leaves missing or unknown stored strings to the
            // mode type's fromStorage.
            23 -> downstream.emit(ChannelNumberingMode.fromStorage(value[PreferenceKeys.CHANNEL_NUMBERING]))
            24 -> downstream.emit(LiveChannelGroupingMode.fromStorage(value[PreferenceKeys.LIVE_GROUPING]))
            25 -> downstream.emit(GroupedChannelLabelMode.fromStorage(value[PreferenceKeys.GROUP_LABEL_MODE]))
            26 -> downstream.emit(LiveVariantPreferenceMode.fromStorage(value[PreferenceKeys.LIVE_VARIANT]))
            27 -> downstream.emit(value[PreferenceKeys.SHOW_EXTRAS] ?: true)
            28 -> downstream.emit(VodDuplicateHandlingMode.fromStorage(value[PreferenceKeys.VOD_DUPLICATES]))
            else -> downstream.emit(VodVariantPreferenceMode.fromStorage(value[PreferenceKeys.VOD_VARIANT]))
        }
    }
}
