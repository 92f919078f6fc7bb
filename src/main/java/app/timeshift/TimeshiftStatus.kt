package app.timeshift

/**
 * Lifecycle of a live timeshift session as shown to the player: off, not offered for the stream,
 * being set up, following the live edge, paused or rewound behind live, or failed.
 */
enum class TimeshiftStatus {
    DISABLED,
    UNSUPPORTED,
    PREPARING,
    LIVE,
    PAUSED_BEHIND_LIVE,
    FAILED,
}
