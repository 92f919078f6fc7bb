package app.brarevel.domain.model

/** Playback results of one [key]. */
data class PlaybackCompatibilityRecord(
    val key: PlaybackCompatibilityKey,
    val failureType: String,
    val lastFailedAt: Long,
    val lastSucceededAt: Long,
    val failureCount: Int,
    val successCount: Int,
) {
    /** Failed at least three times with no success since the last failure. */
    val isKnownBad: Boolean
        get() = failureCount >= 3 && lastSucceededAt <= lastFailedAt
}
