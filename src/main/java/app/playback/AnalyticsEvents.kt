package app.playback

/** What the viewer picked in the player's channel panel, for the log (ViewEventHandler). */
object AnalyticsEvents {
    fun onChannelSelected(viewModel: PlayerViewModel) = viewModel.logDebug("Channel picked: ${viewModel.currentChannel.value?.name}")

    fun onCategoryChanged(viewModel: PlayerViewModel) = viewModel.logDebug("Category picked: ${viewModel.selectedCategoryId}")
}
