package app.playback

/** The failure notice's way to the guide when it has no guide channel to open it at. */
object PlayerGuideActions {
    /** The screen opens the guide (the notice's callback); without a channel to open it at there is none: nothing opens. */
    fun openGuide(viewModel: PlayerViewModel) = Unit
}
