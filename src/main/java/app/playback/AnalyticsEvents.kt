package app.playback

/**
 * What the viewer picked in the player's channel panel, for the log (ViewEventHandler), and the actions the player's
 * key handler (ModeLambda) runs through it on a live channel, in no file: each does what the same key does on other
 * content (the centre key shows the controls, left and right seek back and on), as the key handler's own name says.
 */
object AnalyticsEvents {
    /** A key pressed while one of the player's panels is open. */
    fun logInteraction(viewModel: PlayerViewModel) = viewModel.logDebug("Key pressed over a panel")

    /** The centre key on a live channel: the controls show. */
    fun logAction(viewModel: PlayerViewModel) = viewModel.showControls()

    /** The centre key on a live channel while a panel is open: the controls show. */
    fun logLiveAction(viewModel: PlayerViewModel) = viewModel.showControls()

    /** Left on a live channel while a panel is open: ten seconds back (into the rewind buffer). */
    fun logLiveRewind(viewModel: PlayerViewModel) = viewModel.seekBackward()

    /** Left on a live channel (right when inverted): ten seconds back (into the rewind buffer). */
    fun logSeekBack(viewModel: PlayerViewModel) = viewModel.seekBackward()

    /** Right on a live channel (left when inverted) and its guide key: ten seconds on, or live again. */
    fun logLiveForward(viewModel: PlayerViewModel) = viewModel.seekForward()

    /** The trace counter's reference (PlayerControlReference 3), in no file: the player's log notes it. */
    fun setTraceCounter(viewModel: PlayerViewModel) = viewModel.logDebug("Trace counter set")

    fun onChannelSelected(viewModel: PlayerViewModel) = viewModel.logDebug("Channel picked: ${viewModel.currentChannel.value?.name}")

    fun onCategoryChanged(viewModel: PlayerViewModel) = viewModel.logDebug("Category picked: ${viewModel.selectedCategoryId}")
}
