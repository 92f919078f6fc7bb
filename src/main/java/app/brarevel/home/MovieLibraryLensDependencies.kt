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
) {
    /** The favourite rows as library entries; the written library hides categories, no single movie. */
    val entries: List<LibraryEntry> get() = allFavorites.map { LibraryEntry(it.contentId, isFavorite = true, isHidden = false, updatedAt = it.addedAt) }
}

/** A movie of the library the user marked: favourite or hidden, and when. */
data class LibraryEntry(val mediaId: Long, val isFavorite: Boolean, val isHidden: Boolean, val updatedAt: Long)
