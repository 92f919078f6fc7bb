package app.text

/**
 * Progress of the TV input setup: nothing started, scanning, no provider configured, the
 * channels synced, or the sync failed.
 */
enum class SetupStatus {
    IDLE,
    SCANNING,
    NO_PROVIDER,
    SUCCESS,
    ERROR,
}
