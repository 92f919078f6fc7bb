package app.brarevel.dashboard

import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.VodMovieVariant
import kotlinx.coroutines.flow.FlowCollector

// Filtro que preserva a ordem dos IDs recebidos.
//
// Modo 0: percorre a lista de IDs na ordem dada e devolve os filmes
// correspondentes (por ID bruto das variantes), sem repetir o mesmo filme.
// Outros modos: delega a ordenacao ao HomeViewModel.

class MovieFilterCollector(
    val downstream: FlowCollector<List<*>>,
    val viewModel: HomeViewModel,
    val movieIds: List<Long>,
    val mode: Int,
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val movies = value as List<Movie>
                downstream.emit(
                    if (movieIds.isEmpty()) {
                        // An empty ID list yields an empty result regardless of the incoming
                        // movies.
                        emptyList()
                    } else {
                        // Index by raw ID so each requested ID is a single map lookup.
                        val moviesById = HashMap<Long, Movie>()
                        movies.forEach { movie ->
                            val rawIds = movie.variants.map { variant: VodMovieVariant -> variant.rawMovieId }
                                .ifEmpty { movie.id.rawIdsFromCanonical() }
                            // putIfAbsent keeps the earliest movie in the incoming list for a raw
                            // ID shared by several movies.
                            rawIds.forEach { rawId ->
                                moviesById.putIfAbsent(rawId, movie)
                            }
                        }
                        // Result order follows movieIds, not the incoming list; IDs with no match
                        // are dropped, and distinctBy keeps only the first hit when several
                        // requested raw IDs map to one movie.
                        movieIds
                            .mapNotNull(moviesById::get)
                            .distinctBy { it.id }
                    }
                )
            }
            else -> downstream.emit(viewModel.orderByIds(value, movieIds))
        }
    }
}

// A movie's id as its raw provider ids: a grouped movie stands under the id of its selected copy.
internal fun Long.rawIdsFromCanonical(): List<Long> = listOf(this)
