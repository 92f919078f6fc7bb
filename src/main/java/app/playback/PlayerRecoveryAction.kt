package app.playback

/** A way out of a playback failure offered on the player's notice. */
enum class PlayerRecoveryAction {
    RETRY,
    ALTERNATE_STREAM,
    LAST_CHANNEL,
    OPEN_GUIDE,
}
