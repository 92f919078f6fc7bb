/*
 * Turns each value from an upstream flow into one typed app or playback setting and passes it on,
 * so a single collector class can serve many settings flows. The index fixed at construction picks
 * one branch in emit, and every call on that instance takes the same branch. Most branches read
 * one key from a Preferences snapshot and use a default when the key is absent or its stored text
 * does not parse. Branch 0 instead expects a list of search history rows. Upstream must supply the
 * type that the chosen branch casts to, or the cast throws.
 */
package app.brarevel.settings

import androidx.datastore.preferences.core.Preferences
import app.brarevel.data.local.entity.SearchHistoryEntity
import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.AudioOutputPreference
import app.brarevel.domain.model.DecoderMode
import app.brarevel.domain.model.ExternalPlaybackMode
import app.brarevel.domain.model.LiveStreamFormatMode
import app.brarevel.domain.model.PlaybackBufferMode
import app.brarevel.domain.model.PlayerSurfaceMode
import app.brarevel.domain.model.VodHttpProtocolMode
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream value (mostly stored preferences) to a typed setting and
 * forwards it to [downstream]; [caseIndex] selects which setting is produced.
 */
class PlaybackSettingsMapper(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val caseIndex: Int,
) : FlowCollector<Any?> {
    /**
     * Each upstream value produces exactly one emitted value. Any index not listed falls to the
     * final branch, which clamps the debounce setting: a missing key gives 5, and 90 gives 60.
     */
    override suspend fun emit(value: Any?) = when (caseIndex) {
        // Keeps only the query text, in list order, with duplicates included.
        0 -> downstream.emit((value as List<SearchHistoryEntity>).map(SearchHistoryEntity::query))
        // A null passes through as null; other values are clamped, so 2500 becomes 2000 and -3000
        // becomes -2000.
        1 -> downstream.emit((value as Int?)?.coerceIn(-2000, 2000))
        2 -> downstream.emit((value as Preferences)[PreferenceKeys.DIAGNOSTICS_SHOW_ENABLED])
        3 -> downstream.emit((value as Preferences)[PreferenceKeys.DIAGNOSTICS_ENABLED] ?: false)
        // The key holds an int, and only exactly 1 yields true, so a missing key (read as 0) or a
        // stored 2 yields false.
        4 -> downstream.emit(((value as Preferences)[PreferenceKeys.ENABLED_STATE] ?: 0) == 1)
        5 -> downstream.emit((value as Preferences)[PreferenceKeys.DEFAULT_ON_DEMAND_PROFILE])
        // The stored text is comma-separated, and pieces that don't parse as Long are dropped, so
        // "4,x,7,4" gives {4, 7}. A missing key gives an empty set.
        6 -> downstream.emit(
            (value as Preferences)[PreferenceKeys.ID_LIST]
                ?.split(",")
                ?.mapNotNull { id -> id.toLongOrNull() }
                ?.toSet()
                .orEmpty(),
        )
        7 -> downstream.emit((value as Preferences)[PreferenceKeys.RAW_SETTING])
        8 -> downstream.emit((value as Preferences)[PreferenceKeys.AUTO_SYNC_ON_STARTUP] ?: false)
        9 -> downstream.emit((value as Preferences)[PreferenceKeys.COMBINE_MINI_SERIES] ?: true)
        // Reads both the current key and the legacy key and leaves the choice between them to
        // resolveDecoderMode.
        10 -> downstream.emit(
            resolveDecoderMode((value as Preferences)[PreferenceKeys.DECODER_MODE],
                (value as Preferences)[PreferenceKeys.LEGACY_DECODER_MODE]),
        )
        // Uses the same legacy key as branch 10, paired with the on-demand key.
        11 -> downstream.emit(
            resolveDecoderMode((value as Preferences)[PreferenceKeys.ON_DEMAND_DECODER_MODE],
                (value as Preferences)[PreferenceKeys.LEGACY_DECODER_MODE]),
        )
        // Matches the enum by exact, case-sensitive name, so an unknown or missing name falls back
        // to AUTO instead of failing.
        12 -> downstream.emit(
            ((value as Preferences)[PreferenceKeys.PLAYBACK_BUFFER_MODE])?.let { stored ->
                PlaybackBufferMode.entries.firstOrNull { candidate -> candidate.name == stored }
            } ?: PlaybackBufferMode.AUTO,
        )
        13 -> downstream.emit(
            ((value as Preferences)[PreferenceKeys.PLAYER_SURFACE_MODE])?.let { stored ->
                PlayerSurfaceMode.entries.firstOrNull { candidate -> candidate.name == stored }
            } ?: PlayerSurfaceMode.AUTO,
        )
        14 -> downstream.emit(
            ((value as Preferences)[PreferenceKeys.LIVE_STREAM_FORMAT_MODE])?.let { stored ->
                LiveStreamFormatMode.entries.firstOrNull { candidate -> candidate.name == stored }
            } ?: LiveStreamFormatMode.AUTO,
        )
        // The newer key wins whenever it is present, and the legacy key is read only when it is
        // missing. A name that matches no entry gives COMPATIBILITY_HTTP1.
        15 -> downstream.emit(
            ((value as Preferences)[PreferenceKeys.VOD_HTTP_PROTOCOL_MODE] ?: (value as Preferences)[PreferenceKeys.LEGACY_VOD_HTTP_PROTOCOL_MODE])
                ?.let { stored -> VodHttpProtocolMode.entries.firstOrNull { candidate -> candidate.name == stored } }
                ?: VodHttpProtocolMode.COMPATIBILITY_HTTP1,
        )
        16 -> downstream.emit(
            ((value as Preferences)[PreferenceKeys.AUDIO_OUTPUT_PREFERENCE])
                ?.let { stored -> AudioOutputPreference.entries.firstOrNull { candidate -> candidate.name == stored } }
                ?: AudioOutputPreference.AUTO,
        )
        17 -> downstream.emit((value as Preferences)[PreferenceKeys.LIVE_LOW_RES_FALLBACK_ENABLED] ?: true)
        // The value is stored as text, so "3" clamps to 2.0, while "abc" or a missing key gives
        // 1.0.
        18 -> downstream.emit(
            ((value as Preferences)[PreferenceKeys.LIVE_SPEED_MULTIPLIER])
                ?.toFloatOrNull()
                ?.coerceIn(0.5f, 2.0f)
                ?: 1.0f,
        )
        19 -> downstream.emit(
            (value as Preferences).let { prefs ->
                val selectedId = prefs[PreferenceKeys.ACTIVE_LIVE_SOURCE_ID]
                val selectedType = prefs[PreferenceKeys.ACTIVE_LIVE_SOURCE_TYPE]
                when {
                    // A source is built only when an id and one of these two type strings are both
                    // stored. Any other type, or a missing id, emits null.
                    selectedId != null && selectedType == "provider" -> ActiveLiveSource.ProviderSource(selectedId)
                    selectedId != null && selectedType == "combined_m3u" -> ActiveLiveSource.CombinedM3uSource(selectedId)
                    else -> null
                }
            },
        )
        // Falls back to INTERNAL_PLAYER when the key is absent or when fromStorageValue returns
        // null.
        20 -> downstream.emit(
            ((value as Preferences)[PreferenceKeys.EXTERNAL_PLAYBACK_MODE])?.let(ExternalPlaybackMode.Companion::fromStorageValue)
                ?: ExternalPlaybackMode.INTERNAL_PLAYER,
        )
        // A missing key counts as 0 before the clamp to -2000..2000.
        21 -> downstream.emit(
            ((value as Preferences)[PreferenceKeys.EXTERNAL_VLC_LATENCY_MS] ?: 0).coerceIn(-2000, 2000),
        )
        22 -> downstream.emit((value as Preferences)[PreferenceKeys.EXTERNAL_MPV_TWEAKS_ENABLED] ?: false)
        // Surrounding whitespace is trimmed, and a missing or blank value becomes "auto".
        23 -> downstream.emit(
            ((value as Preferences)[PreferenceKeys.EXTERNAL_MPV_HWDEC])?.trim().orEmpty().ifEmpty { "auto" },
        )
        // "2.0" becomes 1.75, and unparseable or missing text gives 1.0.
        24 -> downstream.emit(
            ((value as Preferences)[PreferenceKeys.fontScale])?.toFloatOrNull()?.coerceIn(0.75f, 1.75f) ?: 1.0f,
        )
        // Missing keys here emit the fixed defaults shown, and stored values are not clamped,
        // unlike branches 1 and 21.
        25 -> downstream.emit((value as Preferences)[PreferenceKeys.AUDIO_DELAY_MS] ?: -1)
        26 -> downstream.emit((value as Preferences)[PreferenceKeys.SUBS_DELAY_MS] ?: Int.MIN_VALUE)
        27 -> downstream.emit((value as Preferences)[PreferenceKeys.HARDWARE_BUTTON_SEEK_XTREAM] ?: false)
        28 -> {
            val prefs = value as Preferences
            val raw = prefs[PreferenceKeys.ACTIVE_SERVER_URL]
            // A blank or whitespace-only URL counts as missing, so the built-in default address is
            // emitted instead.
            val resolved = raw?.trim()?.ifEmpty { null } ?: "http://10.0.2.2:8765"
            downstream.emit(resolved)
        }
        else -> downstream.emit((value as Preferences)[PreferenceKeys.AUTO_SYNC_DEBOUNCE].let { stored -> (stored ?: 5).coerceIn(2, 60) })
    }
}
