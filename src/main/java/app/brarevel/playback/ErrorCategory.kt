package app.brarevel.playback

/** What a player error is about, which decides whether the engine retries it and how. */
enum class ErrorCategory {
    NETWORK,
    HTTP,
    LIVE_WINDOW,
    SOURCE,
    DECODER,
    FORMAT_UNSUPPORTED,
    DRM,
    UNKNOWN,
}
