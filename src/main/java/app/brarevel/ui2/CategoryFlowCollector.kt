package app.brarevel.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.brarevel.common.ListStateReader
import app.brarevel.sync.FlowTransform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal class CategoryFlowCollector(private val state: LazyListState, private val flow: MutableState<Any?>, private val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Like the other collector, only distinct snapshots reach the handler, which wraps reducer
    // mode 1 rather than 0; only true passes (sync/ProviderRequestHandler's case 27).
    snapshotFlow(ListStateReader(4, state, flow)).distinctUntilChanged().collect(FlowTransform(HomeStateReducer(viewModel, 1), 27))
  }
}
