package app.brarevel.player

/** How a detail screen's stream is being played: not yet (NONE), or handed to the app's player. */
enum class PlaybackMode { NONE, PLAYER }
