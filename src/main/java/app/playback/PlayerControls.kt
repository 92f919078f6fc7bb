package app.playback

/**
 * The player's control-row actions that the first commit's `guide/PlayerActionReference` (cases 14, 16, 21, 28)
 * calls, in no file: written over the view model's own.
 */
object PlayerControls {
    /** The picture fit button: the next fit (AspectRatioCycle). */
    @JvmStatic
    fun toggleAspectRatio(viewModel: PlayerViewModel) = AspectRatioCycle.cycleAspectRatio(viewModel)

    /** The mute button (PlayerActionReference 16): the view model's own toggle. */
    @JvmStatic
    fun toggleMute(viewModel: PlayerViewModel) = viewModel.toggleMute()

    /** The controls show, or hide while shown (PlayerActionReference 21). */
    @JvmStatic
    fun toggleControls(viewModel: PlayerViewModel) = if (viewModel.controlsVisible.value) viewModel.hideControls() else viewModel.showControls()

    /** Ten seconds back (PlayerActionReference 28): the view model's own. */
    @JvmStatic
    fun seekBackward(viewModel: PlayerViewModel) = viewModel.seekBackward()
}
