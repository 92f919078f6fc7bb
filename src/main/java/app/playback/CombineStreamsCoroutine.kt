package app.playback

import app.brarevel.async.ProfileFlowTransforms
import app.brarevel.sync.DeferredStepRunner
import kotlinx.coroutines.flow.combine

private suspend fun combineStreamsCoroutine(viewModel: PlayerViewModel) {
    val control = viewModel.parentalControl
    // Merges the primary and secondary flows first, then combines that result with the stream
    // state; any one emitting re-runs the transform.
    combine(
        DeferredStepRunner(
            control.primaryFlow,
            control.secondaryFlow,
            ProfileFlowTransforms(3, 14, null)
        ),
        viewModel.streamState,
        ProfileFlowTransforms(3, 15, null)
    ).collect(InsertRecordBlock(viewModel, 13))
}
