package app.guide

/**
 * This collects the handoff state flow without acting on emissions, suspending until cancelled.
 */
private suspend fun LiveChannelsViewModel.watchGuideState() {
    livePreviewHandoffManager.sessionState.collect {
    }
}
