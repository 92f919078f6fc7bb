package app.playback

/**
 * isRetryNotice separates retry notices from other notices.
 */
data class PlayerNoticeState(
    val message: String,
    val recoveryType: ErrorSource,
    val actions: List<PlayerRecoveryAction>,
    val isRetryNotice: Boolean
)
