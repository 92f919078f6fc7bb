package app.brarevel.data.remote.stalker

/** What a Stalker portal's playback offers, as a [StalkerPlaybackDescriptor] records it. */
class StalkerPlaybackCapabilities
