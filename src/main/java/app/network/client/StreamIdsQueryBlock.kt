package app.network.client

/**
 * The kind of playback a stream is prepared for, as [PlaybackModeResolver] picks it: a fast retry
 * (PRELOAD), a live feed, a progressive file, or any other on-demand stream (VOD).
 */
enum class StreamIdsQueryBlock {
    PRELOAD,
    LIVE,
    PROGRESSIVE,
    VOD;

    // The timeouts of this kind's HTTP client (ClientConfigurator), in ms: no file gives a kind its own, so
    // each keeps OkHttp's defaults.
    val callTimeout: Long get() = 0L
    val readTimeout: Long get() = 10_000L
    val writeTimeout: Long get() = 10_000L
}
