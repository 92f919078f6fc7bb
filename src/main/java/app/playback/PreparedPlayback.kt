package app.playback

import androidx.media3.common.MediaItem

/** A stream prepared to play (PlaybackPreparation): the media item ([PlaybackReady]) or the message of its failure. */
sealed interface PreparedPlayback

class PlaybackReady(val mediaItem: MediaItem) : PreparedPlayback

class PlaybackFailed(val message: String) : PreparedPlayback
