package app.playback

/** Where a playback failure shown to the viewer came from; it picks the notice's wording and recovery actions. */
enum class ErrorSource {
    NETWORK,
    DECODER,
    SOURCE,
    CATCH_UP,
    UNKNOWN,
}
