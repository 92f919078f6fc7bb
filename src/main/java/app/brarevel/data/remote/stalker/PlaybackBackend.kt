package app.brarevel.data.remote.stalker

/** A player backend that a [StalkerPlaybackPolicy] is asked about. */
interface PlaybackBackend
