package app.playback

import kotlinx.coroutines.flow.combine

/**
 * Collect the player preferences together with the playback engine
 * @see playbackFlow
 */
internal suspend fun PlayerViewModel.collectPlayerState()
= combine(settingsRepository.playerPreferencesFlow, playbackFlow) { preferences, engine ->
    engine to preferences.muted
}.collect(DefaultContext.setMuted)
