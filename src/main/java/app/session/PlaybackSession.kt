package app.session

import app.playback.PlayerViewModel

/** Opens the stream that plays again, so the provider's session behind it is renewed. */
fun PlayerViewModel.refreshPlaybackSession() = retry()
