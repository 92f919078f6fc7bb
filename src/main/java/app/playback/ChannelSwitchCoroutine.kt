/*
 * Reads the resume position and an optional retry-delay override from the view model, then hands
 * the resolved values to the view model's channel switch.
 */
package app.playback

suspend fun ChannelSwitchCoroutine(
    viewModel: PlayerViewModel,
    delayMs: Long,
    maxRetries: Long,
    retryDelayMs: Long,
    primaryIndex: Int?,
    secondaryIndex: Int?,
) {
    // A missing resume position is passed on as -1.
    val resumePosition = viewModel.resumePosition ?: -1L

    // A non-positive override falls back to the given retry delay
    val adjustedRetryDelayMs =
        viewModel.retryDelayOverride?.takeIf { it > 0L } ?: retryDelayMs

    viewModel.switchChannel(
        delayMs,
        maxRetries,
        resumePosition,
        adjustedRetryDelayMs,
        primaryIndex,
        secondaryIndex,
    )
}
