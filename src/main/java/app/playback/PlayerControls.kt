package app.playback

/**
 * The player's control-row action that the first commit's `guide/PlayerActionReference` (its case 14 moved to
 * `guide/PlayerControlActionReference`) calls, in no file: written over the view model's own.
 */
object PlayerControls {
    /** The picture fit button: the next fit (AspectRatioCycle). */
    @JvmStatic
    fun toggleAspectRatio(viewModel: PlayerViewModel) = AspectRatioCycle.cycleAspectRatio(viewModel)
}
