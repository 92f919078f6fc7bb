/*
 * Signals a playback failure and passes its message to PlaybackError.
 */
package app.brarevel.playback

class PlaybackFailure(
    message: String
) : PlaybackError(message)
