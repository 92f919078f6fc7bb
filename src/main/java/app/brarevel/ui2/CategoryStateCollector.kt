/*
 * Collects distinct ListSelection snapshots of the lazy list and its two states and passes each
 * one to a HomeStateReducer in mode 0.
 */
package app.brarevel.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.brarevel.tasks.ListSelection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal class CategoryStateCollector(private val state: LazyListState, private val flowA: MutableState<Any?>, private val flowB: MutableState<Any?>, private val viewModel: HomeViewModel) {
  public suspend fun invoke(scope: CoroutineScope) {
    // distinctUntilChanged drops a snapshot equal to the previous one, so the reducer runs only
    // when the read value changes.
    snapshotFlow(ListSelection(state, flowA, flowB)).distinctUntilChanged().collect(HomeStateReducer(viewModel, 0))
  }
}
