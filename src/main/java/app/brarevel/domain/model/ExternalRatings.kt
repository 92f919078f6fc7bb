package app.brarevel.domain.model

/** Ratings of a movie or series from outside sources; a source without a rating is null. */
data class ExternalRatings(
    val imdb: ExternalRatingValue? = null,
    val rottenTomatoes: ExternalRatingValue? = null,
    val metacritic: ExternalRatingValue? = null,
    val tmdb: ExternalRatingValue? = null,
) {
    companion object {
        /** No rating from any source. */
        @JvmStatic
        fun unavailable(): ExternalRatings = ExternalRatings()
    }
}
