/*
 * Detail destination for one movie, together with the route to return to.
 */
package app.brarevel.navigation

data class MovieDetailRoute(
    val returnRoute: String?,
    val movieId: Long
) : Destination() {
    /**
     * Combines both fields as equals does, so equal routes hash alike; for example, movieId 5 with
     * a null returnRoute gives 5 * 31 + 0 = 155.
     */
    override fun hashCode(): Int = movieId.hashCode() * 31 + (returnRoute?.hashCode() ?: 0)

    override fun toString(): String = "MovieDetail(movieId=$movieId, returnRoute=$returnRoute)"
}
