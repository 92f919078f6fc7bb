package repository

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.MovieDetailPresentationHint
import app.brarevel.domain.model.PagedResult
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.StreamInfo
import I4.BrowseContext
import kotlinx.coroutines.flow.Flow

/**
 * The movies of the providers as the screens read them: shelves, counts, search, one movie's
 * details and its stream. Implemented by [app.brarevel.sync.LibraryBrowseRepository].
 */
interface MovieRepository {
    /** The [limit] movies of [providerId] added last, newest first. */
    fun observeRecentlyAdded(limit: Int, providerId: Long): Flow<List<Movie>>

    /** The [limit] latest movies of [providerId]: those added last. */
    fun observeLatest(limit: Int, providerId: Long): Flow<List<Movie>> = observeRecentlyAdded(limit, providerId)

    /** The [limit] movies of [providerId] watched last, most recent first. */
    fun observeRecentlyWatched(limit: Int, providerId: Long): Flow<List<Movie>>

    /** The [limit] best rated movies of [providerId]. */
    fun observeTopRated(limit: Int, providerId: Long): Flow<List<Movie>>

    /** The movies with these ids, in no set order; unknown ids are left out. */
    fun observeMoviesByIds(ids: List<Long>): Flow<List<Movie>>

    /** How many movies [providerId] has. */
    fun observeMovieCount(providerId: Long): Flow<Int>

    /** The movie categories of [providerId] as stored. */
    suspend fun getCategories(providerId: Long): List<Category>

    /** The movies of [providerId] whose title matches [query]. */
    fun searchMovies(query: String, providerId: Long): Flow<List<Movie>>

    /** One page of the library [query] names (category, filter, order, search), with its total. */
    suspend fun loadPage(query: LibraryBrowseQuery): PagedResult<Movie>

    /** One page of a whole-library search for [normalizedQuery], ranked for [appContext]. */
    suspend fun browseLibrary(query: LibraryBrowseQuery, normalizedQuery: String, appContext: BrowseContext): PagedResult<Movie>

    /** The stored movie [movieId], or null. */
    suspend fun getMovie(movieId: Long): Movie?

    /** The stream to play [movie] with. */
    suspend fun getMovieStream(movie: Movie): Result<StreamInfo>

    /** The stored movie [movieId] without a remote call, or null. */
    suspend fun loadCachedMovie(movieId: Long): Movie?

    /** The details of [movieId], fetched from the provider when the stored ones are stale. */
    suspend fun refreshMovieDetail(providerId: Long, movieId: Long, hint: MovieDetailPresentationHint): Result<Movie>
}
