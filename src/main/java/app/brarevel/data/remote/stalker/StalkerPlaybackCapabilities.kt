package app.brarevel.data.remote.stalker

/**
 * What a Stalker portal's playback offers, as a [StalkerPlaybackDescriptor] records it: the link servers it is
 * known to use (util3/PlaybackStrategyPicker adds their strategies). Only [usesTempLinks] is recorded, the
 * provider's `stalker_uses_temp_links`; no file records the others.
 */
class StalkerPlaybackCapabilities(
    val usesFlussonic: Boolean = false,
    val usesWowza: Boolean = false,
    val usesNginx: Boolean = false,
    val usesTempLinks: Boolean = false,
)
