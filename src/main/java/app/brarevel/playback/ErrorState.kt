package app.brarevel.playback

/**
 * The kind of a selectable track, and of the track dialog the player has open: audio, video or
 * subtitles.
 */
enum class ErrorState {
    AUDIO,
    VIDEO,
    TEXT,
}
