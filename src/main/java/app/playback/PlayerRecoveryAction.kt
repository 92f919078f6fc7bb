package app.playback

/**
 * A way out of a playback failure offered on the player's notice; in the order the notice's handler
 * (`playback3/PlayerErrorActionHandler`, by ordinal) takes them.
 */
enum class PlayerRecoveryAction {
    RETRY,
    LAST_CHANNEL,
    ALTERNATE_STREAM,
    OPEN_GUIDE,
}
