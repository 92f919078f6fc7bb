/*
 * Builds movie and series title searches for one provider. The query is trimmed, turned into a
 * LIKE pattern and passed to the matching DAO, whose result is returned as is.
 */
package app.brarevel.sync

import app.brarevel.sync.LibraryBrowseRepository as MovieRepository

internal class MovieLikeSearch(
    private val movieRepository: MovieRepository,
    private val providerId: Long,
    private val query: String,
) {
    operator fun invoke() =
        movieRepository.movieDao.searchMovies(providerId, MovieRepository.toLikePattern(query.trim()))
}

internal class SeriesLikeSearch(
    private val libraryRepository: LibraryRepository,
    private val providerId: Long,
    private val query: String,
) {
    operator fun invoke() =
        libraryRepository.seriesDao.searchSeries(providerId, LibraryRepository.toLikePattern(query.trim()))
}
