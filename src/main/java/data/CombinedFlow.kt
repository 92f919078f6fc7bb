package data

import app.brarevel.domain.model.Provider
import app.brarevel.home.MovieLibraryViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter

/**
 * The movie library's combines: two flows joined by a combiner each time either emits, or the [count] sources of a
 * provider's library, whose latest values pass (as a list, in the sources' order) while that provider is still the view
 * model's current one.
 */
class CombinedFlow private constructor(private val flow: Flow<Any?>) : Flow<Any?> {
    constructor(first: Flow<*>, second: Flow<*>, combiner: suspend (Any?, Any?) -> Any?) : this(combine(first, second, combiner))

    constructor(sources: Array<Flow<*>>, provider: Provider, viewModel: MovieLibraryViewModel, count: Int) :
        this(combine(sources.take(count)) { values -> values.toList() }.filter { viewModel.currentProviderId == provider.id })

    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(collector)
}
