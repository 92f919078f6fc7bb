package app.brarevel.home

import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Provider
import kotlin.coroutines.Continuation

/** [provider]'s shelves (each a list of movies) less the movies of the categories its content filter hides ([kind] 0, the only one called). */
class ProviderMoviesCombiner(private val provider: Provider, continuation: Continuation<*>?, private val kind: Int) :
    suspend (Any?, Any?, Any?, Any?) -> List<List<Movie>> {
    override suspend fun invoke(hidden: Any?, first: Any?, second: Any?, third: Any?): List<List<Movie>> {
        val hiddenIds = hidden as Set<*>
        return listOf(first, second, third).map { shelf ->
            (shelf as List<*>).filterIsInstance<Movie>().filter { it.providerId == provider.id && it.categoryId !in hiddenIds }
        }
    }
}
