/*
 * Records the last push and pull times in milliseconds, either may be null, with an optional error
 * message.
 */
package app.backup

data class DriveSyncStatus(
    val lastPushAtMs: Long?,
    val lastPullAtMs: Long?,
    val lastErrorMessage: String? = null,
)
