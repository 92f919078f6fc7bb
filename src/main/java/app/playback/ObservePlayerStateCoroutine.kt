package app.playback

/**
 * Collects the service state updates into the view model.
 */
internal suspend fun PlayerViewModel.observePlayerState()
= services.stateUpdates.collect(PlayerStateHandler(this, 21))
