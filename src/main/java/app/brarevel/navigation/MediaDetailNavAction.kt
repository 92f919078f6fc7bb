/*
 * Turns a selected Movie or Episode into a player request and navigates to the player, attaching a
 * detail-screen return route so playback can lead back there. Both branches build the request with
 * PlayerNavigationRequestFactory.createRequest, wrap it with
 * PlayerNavigationRequest.withReturnRoute and then call navigateToPlayer on the stored
 * NavHostController.
 */
package app.brarevel.navigation

import androidx.navigation.NavHostController

import android.net.Uri
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Movie

// Mode 0 opens a movie in the player, any other mode a series episode.
// The player returns to the matching detail screen afterwards.
class MediaDetailNavAction(navigator: NavHostController, defaultId: Long, returnRoute: String?, val mode: Int) : (Any?) -> Any?
{
    val navigator: NavHostController
    /**
     * Fallback id put into the return route when the movie id or series id is not positive.
     */
    val defaultId: Long
    /**
     * Encoded into the returnRoute query of the detail route; null becomes the empty string.
     */
    val returnRoute: String?

    init {
        this.navigator = navigator
        this.defaultId = defaultId
        this.returnRoute = returnRoute
    }

    override fun invoke(it: Any?): Any? = when (mode) {
        0 -> {
            val movie = it as Movie
            val p = PlayerNavigationRequestFactory.createRequest(movie.streamUrl,
                movie.name, internalId = movie.id, categoryId = movie.categoryId, providerId = movie.providerId, contentType = "MOVIE",
                artworkUrl = movie.posterUrl ?: movie.backdropUrl)
            // Non-positive ids count as absent: a movie id of 0 gives null here, so the route
            // becomes movie_detail/<defaultId>?returnRoute=....
            val outId = if (movie.id > 0L) movie.id else null
            navigateToPlayer(navigator,
                PlayerNavigationRequest.withReturnRoute(p, "movie_detail/${outId ?: defaultId}?returnRoute=${Uri.encode(returnRoute ?: "")}"))
            Unit
        }
        else -> {
            val episode = it as Episode
            // Title "Pilot", season 1, episode 2 gives "Pilot - S1E2", and the numbers are not
            // zero-padded.
            val p = PlayerNavigationRequestFactory.createRequest(episode.streamUrl,
                episode.title + " - S" + episode.seasonNumber + "E" + episode.episodeNumber,
                internalId = episode.id, providerId = episode.providerId, contentType = "SERIES_EPISODE", artworkUrl = episode.coverUrl,
                seriesId = if (episode.seriesId > 0L) episode.seriesId else null,
                seasonNumber = episode.seasonNumber, episodeNumber = episode.episodeNumber,
                episodeId = if (episode.episodeId > 0L) episode.episodeId else null)
            val outId = if (episode.seriesId > 0L) episode.seriesId else null
            navigateToPlayer(navigator,
                PlayerNavigationRequest.withReturnRoute(p, "series_detail/${outId ?: defaultId}?returnRoute=${Uri.encode(returnRoute ?: "")}"))
            Unit
        }
    }
}
