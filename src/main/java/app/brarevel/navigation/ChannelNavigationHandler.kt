/*
 * Turns a two-argument callback taking a Channel and an optional Long into live-player navigation
 * that returns to "home". Both branches build the same request. They differ only in the fixed Long
 * passed after the channel: mode 0 passes -998L and every other mode passes -999L.
 */
package app.brarevel.navigation

import androidx.navigation.NavHostController
import app.brarevel.domain.model.Channel

/** Opens a channel from the home screen rows, selected by [mode]. */
internal class ChannelNavigationHandler(
    private val navController: NavHostController,
    private val mode: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (mode) {
            0 -> {
                // The casts are unchecked, so a first argument that is not a Channel throws
                // ClassCastException. The second argument may be null and is forwarded as is.
                val channel = first as Channel
                val argument = second as Long?
                val route = PlayerNavigationRequestFactory.createLiveRequest(channel, -998L, channel.providerId, true, argument, returnRoute = "home")
                navigateToPlayer(navController, route)
            }
            else -> {
                val channel = first as Channel
                val argument = second as Long?
                val route = PlayerNavigationRequestFactory.createLiveRequest(channel, -999L, channel.providerId, true, argument, returnRoute = "home")
                navigateToPlayer(navController, route)
            }
        }
    }
}
