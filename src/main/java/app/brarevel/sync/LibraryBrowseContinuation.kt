/*
 * Refreshes one provider's movies through the repository, then streams browse results to the given
 * collector. A Room flow over the movies table is combined with the browse settings flow, and each
 * pair is merged by the filter function. Every merged value is emitted through a wrapping
 * collector, and collection starts only after the refresh returns.
 */
package app.brarevel.sync

import androidx.room.coroutines.createFlow
import app.brarevel.sync.AppSettings2 as BrowseListFilter
import app.brarevel.sync.MappingCollector as ErrorHandler
import browse.MediaBrowseQuery
import browse.MovieEntityDao
import app.brarevel.domain.model.LibraryBrowseQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.combine

class LibraryBrowseContinuation(
    val repository: LibraryBrowseRepository,
    val query: LibraryBrowseQuery,
    val cacheWindow: Long,
    val sortOrder: Int
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        repository.refreshMovies(query.providerId, cacheWindow, true, sortOrder)
        val movieSource = repository.database
        val providerId = query.providerId
        val movieDao = movieSource as MovieEntityDao
        val tables = arrayOf("movies")
        val browseQuery = MediaBrowseQuery(sortOrder, 10, providerId, cacheWindow)
        val moviesFlow = createFlow(movieDao.database, false, tables, browseQuery)
        val settingsFlow = repository.preferences.browseSettings
        val filter = BrowseListFilter(3, 6, null)
        // Throws if the coroutine was cancelled during the refresh, so no collection starts.
        kotlinx.coroutines.currentCoroutineContext().ensureActive()
        val adapter = ErrorHandler(collector, 0)
        val flows = arrayOf(moviesFlow, settingsFlow)
        // Combina os filmes com as configurações de navegação e emite no coletor
        combine(moviesFlow, settingsFlow, filter as suspend (Any?, Any?) -> Any?).collect(adapter)
    }

}
