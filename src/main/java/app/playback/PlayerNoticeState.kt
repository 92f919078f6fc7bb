package app.playback

/**
 * isRetryNotice separates retry notices from other notices.
 */
data class PlayerNoticeState(
    val message: String,
    val recoveryType: ErrorSource,
    val actions: List<PlayerRecoveryAction>,
    val isRetryNotice: Boolean
) {
    /** Where the notice comes from. */
    val source: ErrorSource get() = recoveryType

    /** A retry notice goes once the stream plays. */
    val clearOnReady: Boolean get() = isRetryNotice
}
