package app.guide

import app.ui.login.GuideHandoffCollector

/**
 * The guide takes over a player handed off to it: the hand-off sessions go to [GuideHandoffCollector] until cancelled.
 */
internal suspend fun LiveChannelsViewModel.watchGuideState() {
    livePreviewHandoffManager.sessionState.collect(GuideHandoffCollector(this))
}
