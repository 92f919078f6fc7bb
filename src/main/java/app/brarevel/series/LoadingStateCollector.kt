package app.brarevel.series

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The series library's loading flag as the first commit's ObserveLoadingState reads it (`appComponent.loadingState`;
 * the lost component is in no file): the state's own `isLoading`.
 */
class SeriesLoadingSource(private val owner: SeriesLibraryViewModel) {
    val loadingState: Flow<Boolean> get() = owner.uiState.map { it.isLoading }.distinctUntilChanged()
}

/**
 * The collector ObserveLoadingState hands the loading flag to (kind 4; its other kinds are named nowhere): the flag is
 * the state's already, so nothing else is implied.
 */
class LoadingStateCollector(private val owner: SeriesLibraryViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = Unit
}
