/*
 * Opens a search result and builds a return route that brings the user back to the same query.
 * Each mode reads "query" from the search back-stack entry. A blank query returns to plain
 * "search"; otherwise the route is "search?query=" plus the encoded query, so "star wars" becomes
 * "search?query=star%20wars". Mode 0 plays a channel live, mode 1 opens the movie detail screen,
 * and every other mode opens the series detail screen.
 */
package app.brarevel.navigation

import android.net.Uri
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series

/** Opens search results, returning to the search screen with the current query. */
internal class SearchNavigationHandler(
    private val navController: NavHostController,
    private val backStackEntry: NavBackStackEntry,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (mode) {
            0 -> {
                val channel = param as Channel
                // Fallback category id for channels without a category
                val categoryId: Long? = channel.categoryId ?: -1000000L
                val providerId = channel.providerId
                // Missing arguments or a missing query both become "", which falls back to the
                // plain "search" route.
                val query = backStackEntry.arguments?.getString("query") ?: ""
                val route = PlayerNavigationRequestFactory.createLiveRequest(
                    channel,
                    categoryId,
                    providerId,
                    false,
                    returnRoute = if (query.isBlank()) "search" else "search?query=" + Uri.encode(query),
                )
                navigateToPlayer(navController, route)
            }
            1 -> {
                val movie = param as Movie
                val query = backStackEntry.arguments?.getString("query") ?: ""
                val returnRoute = if (query.isBlank()) "search" else "search?query=" + Uri.encode(query)
                // The movie and series branches repeat the same query lookup, because the route
                // must reflect the query at the moment of the click.
                openMovieDetail(navController, movie, returnRoute)
            }
            else -> {
                val series = param as Series
                val query = backStackEntry.arguments?.getString("query") ?: ""
                val returnRoute = if (query.isBlank()) "search" else "search?query=" + Uri.encode(query)
                openSeriesDetail(navController, series, returnRoute)
            }
        }
    }
}
