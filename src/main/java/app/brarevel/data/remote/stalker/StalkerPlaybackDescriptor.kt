package app.brarevel.data.remote.stalker

import app.brarevel.data.remote.stalker.StalkerLinkStrategy as StalkerPlaybackMode

/**
 * Groups the primary playback mode with the candidate entries and capabilities it is chosen
 * against.
 */
data class StalkerPlaybackDescriptor(
    val primaryMode: StalkerPlaybackMode,
    val candidates: List<StalkerChannelEntry>,
    val capabilities: StalkerPlaybackCapabilities,
) {
    /** The portal's playback traits that the strategy picker weighs (util3/PlaybackStrategyPicker). */
    val portalTraits: StalkerPlaybackCapabilities get() = capabilities
}
