package app.brarevel.home

import app.brarevel.domain.model.Movie

/** Lambdas shared by the movie library. */
object MovieLambdas {
    /**
     * Maps a clicked movie to its id.
     */
    val onMovieClick: (Movie) -> Long = { it.id }
    /**
     * Clears the category counts and resets the library count to zero; other params are kept.
     */
    internal val withLatestCategory: (MovieCatalogParams) -> MovieCatalogParams = { params ->
        params.copy(
            providerCategoryCounts = emptyMap(),
            libraryCount = 0,
        )
    }
}
