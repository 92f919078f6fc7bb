package app.brarevel.playback

/**
 * The engine's playback state, mapped from Media3's Player.STATE_* values; ERROR is set by the
 * engine when a player error is not retried.
 */
enum class PlaybackState {
    IDLE,
    BUFFERING,
    READY,
    ENDED,
    ERROR,
}
