package data

import app.brarevel.home.MovieLibraryViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** For each value of the view model's filter, whether it is [filter] (the chip of that filter shows chosen) ([kind] 4, the only one called). */
class LatestTransform(private val kind: Int, continuation: Continuation<*>?, private val filter: Any?, private val viewModel: MovieLibraryViewModel) :
    suspend (FlowCollector<Boolean>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, value: Any?) = collector.emit(value == filter)
}
