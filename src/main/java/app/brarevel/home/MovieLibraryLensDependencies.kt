package app.brarevel.home

import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory

/**
 * Inputs for the movie library view, tied to one provider through providerId.
 */
data class MovieLibraryLensDependencies(
    val providerId: Long,
    val allFavorites: List<Favorite>,
    val history: List<PlaybackHistory>,
    val topRated: List<Movie>,
    val fresh: List<Movie>,
)
