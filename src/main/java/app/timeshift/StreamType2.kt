package app.timeshift

/**
 * The kind of stream the engine resolved for playback, which separates live from on-demand
 * delivery of the same format (live HLS against an HLS VOD playlist, live DASH against a DASH VOD
 * manifest, a live MPEG-TS feed against a container file).
 */
enum class StreamType2 {
    HLS,
    HLS_VOD,
    DASH_LIVE,
    DASH_VOD,
    SMOOTH_STREAMING,
    RTSP,
    MPEG_TS_LIVE,
    CONTAINER_FILE,
    PROGRESSIVE;

    /** True for the kinds that play a live feed without a fixed end. */
    fun isLiveStream(): Boolean =
        this == HLS || this == DASH_LIVE || this == SMOOTH_STREAMING || this == RTSP || this == MPEG_TS_LIVE
}
