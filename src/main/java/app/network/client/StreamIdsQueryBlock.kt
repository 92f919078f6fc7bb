package app.network.client

/**
 * The kind of playback a stream is prepared for, as [PlaybackModeResolver] picks it: a fast retry
 * (PRELOAD), a live feed, a progressive file, or any other on-demand stream (VOD).
 */
enum class StreamIdsQueryBlock {
    PRELOAD,
    LIVE,
    PROGRESSIVE,
    VOD,
}
