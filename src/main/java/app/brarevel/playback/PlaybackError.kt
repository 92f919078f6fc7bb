package app.brarevel.playback

/**
 * A playback failure the engine reports to its screens: the message to show and, where one is
 * known, the code it came with (an HTTP status or a Media3 error code; 0 when there is none).
 */
open class PlaybackError(
    val message: String,
    val code: Int = 0,
) {
    /** The failure's text as the player's notices and reports name it. */
    val label: String get() = message
}
