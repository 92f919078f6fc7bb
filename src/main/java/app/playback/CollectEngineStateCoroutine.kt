/*
 * Collects streamState through transformLatest, so each new state cancels any unfinished transform
 * before results reach InsertRecordBlock.
 */
package app.playback

import kotlinx.coroutines.flow.transformLatest

internal suspend fun collectEngineStateCoroutine(viewModel: PlayerViewModel) {
    viewModel.streamState.transformLatest(PlayerFlowTransforms(3, 0, null)).collect(InsertRecordBlock(viewModel, 3))
}
