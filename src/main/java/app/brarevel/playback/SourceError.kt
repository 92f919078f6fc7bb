package app.brarevel.playback

/**
 * A failure of the stream's source: its server answered with a status that has a source notice (empty link,
 * refused, unavailable, rejected channel). PlaybackAuthRetry opens a refused live stream again from a fresh address.
 */
class SourceError(
    message: String,
    code: Int,
) : PlaybackError(message, code)
