package app.download

/** Where the download of an app update stands. */
enum class UpdateSource {
    Idle,
    Downloading,
    Downloaded,
    Failed,
}
