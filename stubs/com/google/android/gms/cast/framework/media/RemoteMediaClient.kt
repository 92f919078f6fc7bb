// Stand-in for the Google Cast remote media client (play-services-cast-framework is not on Maven Central): the
// plain device keeps the media it was last handed and its play state; it decodes and shows nothing.
package com.google.android.gms.cast.framework.media

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData

/** Media control of one cast session's receiver. */
class RemoteMediaClient {
    /** The media the receiver has loaded, or null before the first load and after [stop]. */
    var mediaInfo: MediaInfo? = null
        private set

    var playerState: Int = PLAYER_STATE_IDLE
        private set

    /** Where playback started on the receiver, in ms. */
    var approximateStreamPosition: Long = 0L
        private set

    fun load(request: MediaLoadRequestData) {
        mediaInfo = request.mediaInfo
        approximateStreamPosition = request.currentTime
        playerState = if (request.autoplay) PLAYER_STATE_PLAYING else PLAYER_STATE_PAUSED
    }

    fun stop() {
        mediaInfo = null
        playerState = PLAYER_STATE_IDLE
    }

    val isPlaying: Boolean get() = playerState == PLAYER_STATE_PLAYING

    companion object {
        const val PLAYER_STATE_IDLE = 1
        const val PLAYER_STATE_PLAYING = 2
        const val PLAYER_STATE_PAUSED = 3
    }
}
