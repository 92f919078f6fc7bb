package app.brarevel.ui2

import kotlinx.coroutines.flow.FlowCollector

/** Maps each value through [HomeViewModel] before passing it on to [downstream]. */
class SyncMapCollector(
    val downstream: FlowCollector<Any?>,
    val mapper: HomeViewModel,
    val caseIndex: Int,
) : FlowCollector<Any?> {
    /**
     * The cast depends on caseIndex: index 1 expects a CategoryListState, any other index a List.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            1 -> downstream.emit(HomeViewModel.categoryList(value as CategoryListState))
            else -> downstream.emit(HomeViewModel.mapList(mapper, value as List<*>))
        }
    }
}
