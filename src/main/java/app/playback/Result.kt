package app.playback

/** The outcome of resolving what to play: [Success] with its stream, or [Failure] with a message. */
sealed interface Result
