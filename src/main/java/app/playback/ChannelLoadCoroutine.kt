/*
 * Suspends while collecting channel updates into a PlayerStateHandler built with 20.
 */
package app.playback

class ChannelLoadCoroutine(
    private val viewModel: PlayerViewModel,
) {
    suspend operator fun invoke() {
        viewModel.dependencies.channelUpdates.collect(PlayerStateHandler(viewModel, 20))
    }
}
