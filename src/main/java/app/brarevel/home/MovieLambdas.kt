package app.brarevel.home

import app.brarevel.domain.model.Movie

/** Lambdas shared by the movie library. */
object MovieLambdas {
    /**
     * Maps a clicked movie to its id.
     */
    val onMovieClick: (Movie) -> Long = { it.id }
    /**
     * Clears loaded items and resets the count to zero; other params are kept.
     */
    val withLatestCategory: (MovieCatalogParams) -> MovieCatalogParams = { params ->
        params.copy(
            loadedItems = emptyList(),
            loadedCount = 0,
        )
    }
}
