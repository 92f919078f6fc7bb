/*
 * Fills a player navigation request for the landing screen from the chosen landing destination.
 * Only the two live-TV destinations call their loaders, and every other or null destination gives
 * null.
 */
package app.brarevel.navigation

import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.AppLandingDestination
import app.brarevel.iptv.MainActivity

class LandingDestinationLoader(
    private val destination: AppLandingDestination?,
    private val activity: MainActivity,
) {
    suspend fun load(state: MutableState<PlayerNavigationRequest?>) {
        val next =
            if (destination == AppLandingDestination.FIRST_FAVORITE_LIVE ||
                destination == AppLandingDestination.LAST_WATCHED_LIVE
            ) {
                when (destination) {
                    AppLandingDestination.FIRST_FAVORITE_LIVE -> loadLiveFavorites(activity)
                    AppLandingDestination.LAST_WATCHED_LIVE -> loadLiveHistory(activity)
                    else -> null
                }
            } else {
                null
            }

        // The state is always written, so a destination without a loader clears any earlier
        // request.
        state.value = next
    }
}
