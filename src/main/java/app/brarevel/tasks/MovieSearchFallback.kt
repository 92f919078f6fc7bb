package app.brarevel.tasks

import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.sync.LibraryBrowseRepository
import kotlinx.coroutines.flow.Flow

/**
 * The movie library search's plain name match, which LibraryBrowseRepository falls back to when the
 * full-text match finds nothing: case 1 of the R8-merged [ActionRunner], moved out unchanged (Room's
 * flow over the movies table written as the DAO's searchMovies, which observes that table).
 */
class MovieSearchFallback(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
) : () -> Flow<List<MovieBrowseEntity>> {
    override fun invoke(): Flow<List<MovieBrowseEntity>> {
                val repository = second as LibraryBrowseRepository
                val providerId = (first as LibraryBrowseQuery).providerId
                // Turns the raw search text into a LIKE pattern that matches it anywhere in a
                // title.
                val queryLike = LibraryBrowseRepository.toLikePattern(third as String)
                val dao = repository.movieDao
                // The query reads the "movies" table, so observers of that table see results again
                // whenever it changes.
                return dao.searchMovies(providerId, queryLike)
    }
}
