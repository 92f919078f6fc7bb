/*
 * Watches the repository's selected channel id with collectLatest, so each new id cancels the
 * previous LiveStateLambda run and only the latest id updates state.
 */
package app.brarevel.multiview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.brarevel.multiview.HomeViewModel as MultiViewViewModel

internal class RefreshAndObserveLambda(
    private val viewModel: MultiViewViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.selectedChannelId.collectLatest(LiveStateLambda(viewModel))
    }
}
