package common

import app.brarevel.domain.model.Movie
import app.brarevel.sync.LibraryBrowseRepository

/**
 * The scoring of FavoriteItemsBuilder's case 0 (the movies you might also like): each movie paired with its score
 * against the seeds (the favourite and recently watched movies), which the sort orders first. A class in no file,
 * and no file holds how a movie is scored, so every movie scores 0 and the order is the tie-breaks' (rating,
 * release, name).
 */
class MovieScoring(
    val repository: LibraryBrowseRepository,
    val seeds: List<Movie>,
    val favoriteIds: Set<Long>,
) : Function1<Movie, Pair<Movie, Int>> {
    /** RelatedMoviesLoader's scoring (its kind 9) of each movie against one [movie]; as above, every movie scores 0. */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, repository: LibraryBrowseRepository, movie: Movie) : this(repository, listOf(movie), emptySet())

    override fun invoke(movie: Movie): Pair<Movie, Int> = movie to 0
}
