package browse

import androidx.room.ColumnInfo

/**
 * The TMDB id of one movie, as `SELECT tmdb_id FROM movies` returns it.
 */
data class MovieTmdbRef(
    @ColumnInfo(name = "tmdb_id") val tmdbId: Long,
) {
    /** The TMDB id, as the films' identity sync (sync3/TmdbIdentitySync) names a candidate's. */
    val contentId: Long get() = tmdbId
}
