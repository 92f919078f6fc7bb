package app.playback

/**
 * Collects channel preference changes for the given profile.
 */
internal suspend fun PlayerViewModel.observeChannelPreferences(profileId: Long) =
     settingsRepository.channelPreferences(profileId)
    .collect(PlayerStateHandler(this, 2))
