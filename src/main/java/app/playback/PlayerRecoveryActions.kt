package app.playback

import app.brarevel.domain.model.ContentType
import app.playback.ErrorSource as ErrorCategory
import app.playback.PlayerRecoveryAction as RecoveryAction
import channel.ChannelActions
import stream.AlternateStreams

/** What a failure notice offers the viewer; moved, unchanged, out of the R8-merged Preconditions companion. */
object PlayerRecoveryActions {
    fun getAvailableActions(viewModel: PlayerViewModel, category: ErrorCategory): ArrayList<RecoveryAction> {
        val hasAlt = AlternateStreams.hasAlternate(viewModel)
        val canFallback = ChannelActions.hasLastChannel(viewModel)
        val hasEpg = category == ErrorCategory.CATCH_UP && viewModel.contentType == ContentType.LIVE
        // RETRY is always present and first; the other actions follow in a fixed order.
        val actions = arrayListOf(RecoveryAction.RETRY)
        if (hasAlt) actions.add(RecoveryAction.ALTERNATE_STREAM)
        if (canFallback) actions.add(RecoveryAction.LAST_CHANNEL)
        if (hasEpg) actions.add(RecoveryAction.OPEN_GUIDE)
        return actions
    }
}
