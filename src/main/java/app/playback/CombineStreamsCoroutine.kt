/*
 * Combines primaryFlow with secondaryFlow, then combines that pair with streamState and collects
 * each result. Nothing is collected until all three flows have emitted at least once.
 */
package app.playback

import app.brarevel.async.EngineSettingPair
import kotlinx.coroutines.flow.combine

internal suspend fun combineStreamsCoroutine(viewModel: PlayerViewModel) {
    val control = viewModel.parentalControl
    combine(
        combine(
            control.primaryFlow,
            control.secondaryFlow,
            EngineSettingPair(14, null)
        ),
        viewModel.streamState,
        EngineSettingPair(15, null)
    ).collect(InsertRecordBlock(viewModel, 13))
}
