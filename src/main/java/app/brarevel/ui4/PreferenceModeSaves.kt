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
import app.brarevel.sync.ImportPlan
import app.brarevel.sync.ProfileSettings
import app.brarevel.sync.SyncCounters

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

// Kinds 1, 4 and 5 of PreferenceModeSelector: their setting is in no file (the classes are written bare),
// so there is nothing to store and no row draws them.
internal suspend fun SaveImportPlan(viewModel: MainViewModel, plan: ImportPlan) = Unit

internal suspend fun SaveSyncCounters(viewModel: MainViewModel, counters: SyncCounters) = Unit

internal suspend fun SaveProfileSettings(viewModel: MainViewModel, settings: ProfileSettings) = Unit
