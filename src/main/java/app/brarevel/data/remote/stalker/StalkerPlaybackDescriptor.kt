package app.brarevel.data.remote.stalker

/**
 * Groups the primary playback mode with the candidate entries and capabilities it is chosen
 * against.
 */
internal data class StalkerPlaybackDescriptor(
    val primaryMode: StalkerPlaybackMode,
    val candidates: List<StalkerChannelEntry>,
    val capabilities: StalkerPlaybackCapabilities,
)
