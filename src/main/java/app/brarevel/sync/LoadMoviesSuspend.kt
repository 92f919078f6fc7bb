/*
 * Streams sorted movie lists for one provider into visitor, sorting again whenever the data flow
 * or settings.sortSwitch emits.
 */
package app.brarevel.sync

import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.domain.model.Movie
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

internal suspend fun LibraryBrowseRepository.loadMoviesSuspend(
    valueType: Long?,
    charType: LibraryBrowseQuery,
    outSize: Int,
    visitor: FlowCollector<List<Movie>>
) {
    // When valueType holds a category id, hydrateMovieCategory is called first, before observation
    // of that category starts.
    if (valueType != null) {
        hydrateMovieCategory(charType.providerId, valueType, true, outSize)
    }
    val settingsFlow = settings.sortSwitch
    val dataFlow = if (valueType == null) {
        movieDao.observeMovies(charType.providerId, outSize)
    } else {
        movieDao.observeMoviesInCategory(charType.providerId, valueType, outSize)
    }

    // combine emits only after both flows have emitted once, and emitAll keeps collecting for as
    // long as the combined flow runs.
    visitor.emitAll(combine(dataFlow, settingsFlow) { data, setting ->
        sortMovies(data, setting)
    })
}
