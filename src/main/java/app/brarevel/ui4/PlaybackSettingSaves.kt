package app.brarevel.ui4

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.domain.model.AudioOutputPreference
import app.brarevel.domain.model.DecoderMode
import app.brarevel.domain.model.PlaybackBufferMode
import app.brarevel.domain.model.PlayerSurfaceMode
import app.brarevel.settings.SaveAudioOutputPreferenceSuspend
import app.brarevel.settings.SaveDecoderModeSuspend
import app.brarevel.settings.StorePlaybackBufferModeSetting
import app.brarevel.settings.dataStore
import app.brarevel.settings.SavePlayerSurfaceMode as StorePlayerSurfaceMode

// The playback settings the settings dialogs save, each through its edit block of the settings
// package.

/** Stores the playback buffer mode. */
internal suspend fun SetPlaybackBufferMode(viewModel: MainViewModel, mode: PlaybackBufferMode) {
    viewModel.preferencesRepository.context.dataStore.edit(StorePlaybackBufferModeSetting(mode, null) as suspend (MutablePreferences) -> Unit)
}

/** Stores where the player sends its audio. */
internal suspend fun SaveAudioOutputPreference(viewModel: MainViewModel, preference: AudioOutputPreference) {
    viewModel.preferencesRepository.context.dataStore.edit(SaveAudioOutputPreferenceSuspend(preference, null) as suspend (MutablePreferences) -> Unit)
}

/** Stores the decoder mode of on-demand playback (the live one is [SaveDecoderMode]). */
internal suspend fun SavePlayerDecoderMode(viewModel: MainViewModel, mode: DecoderMode) {
    viewModel.preferencesRepository.context.dataStore.edit(SaveDecoderModeSuspend(mode, null) as suspend (MutablePreferences) -> Unit)
}

/** Stores the surface the player starts on. */
internal suspend fun SavePlayerSurfaceMode(viewModel: MainViewModel, mode: PlayerSurfaceMode) {
    viewModel.preferencesRepository.context.dataStore.edit(StorePlayerSurfaceMode(mode, null) as suspend (MutablePreferences) -> Unit)
}
