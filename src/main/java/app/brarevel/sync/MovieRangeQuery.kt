/*
 * Refreshes a movie range, then streams that range from the database, emitting again whenever the
 * movie list, the preference state or the playback state emits.
 */
package app.brarevel.sync

import app.brarevel.domain.model.Movie
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

internal class MovieRangeQuery(
    private val repository: LibraryBrowseRepository,
    private val offset: Long,
    private val limit: Long,
    private val pageSize: Int,
) {
    suspend operator fun invoke(
        emit: FlowCollector<List<Movie>>,
    ) {
        // The two trailing arguments are passed as true and 0 on every call.
        repository.refreshMovies(offset, limit, true, 0)

        val moviesFlow = repository.movieDao.observeMovies(offset, limit, pageSize)
        // Preference state is paired in and then dropped, so it only triggers a new emission and
        // never changes the list.
        val columns = combine(moviesFlow, repository.preferences.state) { movies, state ->
            movies to state
        }.map { (movies, _) -> movies }

        emit.emitAll(
            combine(columns, repository.playbackState) { movies, _ ->
                movies.take(pageSize)
            }
        )
    }
}
