package app.download

/** What the update screen offers for the latest release. */
enum class StreamInfo2 {
    None,
    DownloadLatest,
    Downloading,
    InstallLatest,
    InstallPermissionRequired,
}
