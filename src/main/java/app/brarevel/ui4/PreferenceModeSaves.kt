package app.brarevel.ui4

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.domain.model.ChannelNumberingMode
import app.brarevel.domain.model.ExternalPlaybackMode
import app.brarevel.domain.model.GroupedChannelLabelMode
import app.brarevel.domain.model.LiveChannelGroupingMode
import app.brarevel.domain.model.LiveVariantPreferenceMode
import app.brarevel.domain.model.VodDuplicateHandlingMode
import app.brarevel.domain.model.VodVariantPreferenceMode
import app.brarevel.settings.PlaybackModeSaver
import app.brarevel.settings.PreferenceKeys
import app.brarevel.settings.dataStore
import app.brarevel.prefs.AppTier
import app.brarevel.prefs.OverlayVisibility
import app.brarevel.prefs.UiStyle

// The saves PreferenceModeSelector launches (lost; written over the first commit's stores of each mode).

internal suspend fun SaveExternalPlaybackMode(viewModel: MainViewModel, mode: ExternalPlaybackMode) {
    viewModel.preferencesRepository.context.dataStore.edit(PlaybackModeSaver(mode, null) as suspend (MutablePreferences) -> Unit)
}

internal suspend fun SaveVodDuplicateHandlingMode(viewModel: MainViewModel, mode: VodDuplicateHandlingMode) =
    DuplicateHandlingUpdater(viewModel, mode).invoke()

internal suspend fun SaveVodVariantPreferenceMode(viewModel: MainViewModel, mode: VodVariantPreferenceMode) =
    VariantPreferenceUpdater(viewModel, mode).invoke()

internal suspend fun SaveChannelNumberingMode(viewModel: MainViewModel, mode: ChannelNumberingMode) =
    viewModel.setChannelNumbering(mode)

internal suspend fun SaveLiveChannelGroupingMode(viewModel: MainViewModel, mode: LiveChannelGroupingMode) =
    viewModel.setChannelGrouping(mode)

internal suspend fun SaveLiveVariantPreferenceMode(viewModel: MainViewModel, mode: LiveVariantPreferenceMode) =
    SetLiveVariantPreference(viewModel, mode).invoke()

/** The label of a grouped channel, under the key the live lists read it from (no writer of it is in the tree). */
internal suspend fun SaveGroupedChannelLabelMode(viewModel: MainViewModel, mode: GroupedChannelLabelMode) {
    viewModel.preferencesRepository.context.dataStore.edit { it[PreferenceKeys.GROUP_LABEL_MODE] = mode.storageValue }
}

/** The browse screens' look, under the key the movie and series libraries read it from. */
internal suspend fun SaveImportPlan(viewModel: MainViewModel, plan: UiStyle) {
    viewModel.preferencesRepository.context.dataStore.edit { it[PreferenceKeys.UI_STYLE] = plan.name }
}

// Kinds 4 and 5 of PreferenceModeSelector pick the licence tier and the player overlay (the first
// commit's DefaultSettingsFactory gives their defaults). No first-commit path opens their dialogs and no
// store key of them is read anywhere, so they store nothing; the tier is never set from settings (no
// purchase is verified in this build).
internal suspend fun SaveSyncCounters(viewModel: MainViewModel, counters: AppTier) = Unit

internal suspend fun SaveProfileSettings(viewModel: MainViewModel, settings: OverlayVisibility) = Unit

// The settings store and keys that ui4 LoadStringCoroutine and LoadChannelCoroutine write.
internal val android.content.Context.getDataStore2 get() = dataStore
internal val PREFERENCE_KEY_DEFAULT_VIDEO_SCALING_MODE = androidx.datastore.preferences.core.stringPreferencesKey("default_video_scaling_mode")
internal val PREFERENCE_KEY_CHANNEL_NUMBER_INPUT_TIMEOUT_MS = androidx.datastore.preferences.core.intPreferencesKey("channel_number_input_timeout_ms")
