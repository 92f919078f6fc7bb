package app.playback

import kotlinx.coroutines.flow.combine

/**
 * Collect from settings that are related to player
 */
internal suspend fun PlayerViewModel.collectPlayerSettings()
= combine(settingsRepository.channelPreferencesFlow, playbackFlow) { preferences, engine ->
    engine to preferences.tunnelingEnabled
}.collect(DefaultContext.setTunnelingEnabled)
