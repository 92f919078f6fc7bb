package app.playback

private suspend fun persistTitleCoroutine(
    viewModel: PlayerViewModel,
    source: LanguageOption
) {
    // Stores the option's name, not the option, under this content id.
    viewModel.parentalControl.saveAspectRatio(viewModel.contentId, source.name)
}
