package app.playback

/** The player's live translation language and controls (PlayerActionDispatcher). */
object ContentQueries {
    /** The language the live translation hears: none until a new session reports one. */
    fun applySelection(viewModel: PlayerViewModel, language: String?) {
        viewModel.languageFlow.value = language
    }

    fun hideControls(viewModel: PlayerViewModel) = viewModel.hideControls()
}
