/*
 * Carries a playback probe failure message with its ErrorSource for recovery.
 */
package app.playback

data class PlaybackProbeFailure(
    val message: String,
    val recoveryType: ErrorSource
)
