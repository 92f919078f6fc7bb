package app.brarevel.sync

import browse.MediaBrowseQuery
import browse.MovieEntityDao
import app.brarevel.domain.model.LibraryBrowseQuery
import kotlinx.coroutines.flow.FlowCollector

class LibraryBrowseContinuation(
    val repository: LibraryBrowseRepository,
    val query: LibraryBrowseQuery,
    val cacheWindow: Long,
    val sortOrder: Int
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // The refresh finishes before the query is built, so the flow starts with the refreshed
        // rows.
        repository.refreshMovies(query.providerId, cacheWindow, true, sortOrder)
        val movieSource = repository.database
        val providerId = query.providerId
        val movieDao = movieSource as MovieEntityDao
        val tables = arrayOf("movies")
        val browseQuery = MediaBrowseQuery(sortOrder, 10, providerId, cacheWindow)
        // The flow is tied to the "movies" table, so it emits again whenever that table changes.
        val moviesFlow = R6.a_2.q(movieDao.database, tables, browseQuery)
        val settingsFlow = repository.preferences.browseSettings
        val filter = BrowseListFilter(3, 6, null)
        p8.p_2.r(collector)
        val adapter = ErrorHandler(collector, 0)
        val flows = arrayOf(moviesFlow, settingsFlow)
        // Combina os filmes com as configurações de navegação e emite no coletor
        q8.c_2.a(p8.N_2.m, p8.L_2(filter, null), adapter, flows)
    }

}
