package app.playback

/** What a [LiveRecoveryCandidate] of a failing live channel is. */
enum class LiveRecoveryKind {
    /** Another stream variant of the channel (its [LiveRecoveryCandidate.variant]). */
    VARIANT,
}
